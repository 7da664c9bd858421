/*
 * Row holder that looks up its single purpose text view once in the constructor; the field is null
 * if the item view lacks that id.
 */
package app.consent.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PurposeViewHolder extends RecyclerView.ViewHolder {
    public final TextView purposeView;

    public PurposeViewHolder(View itemView) {
        super(itemView);
        this.purposeView = (TextView) itemView.findViewById(com.lansano.otpublishers.headless.d.tv_vd_purpose_item);
    }
}
