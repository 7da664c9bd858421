/*
 * Caches a group row's name text and its layout container from the inflated row view, so that a
 * RecyclerView adapter can bind each group without repeating the lookups.
 */
package app.consent.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.d;

public final class GroupViewHolder3 extends RecyclerView.ViewHolder {

    @NonNull
    public final TextView groupName;
    @NonNull
    public final LinearLayout groupLayout;

    /**
     * The lookups run once for each inflated row, and recycled holders keep these references.
     */
    public GroupViewHolder3(@NonNull View itemView) {
        super(itemView);

        this.groupName = itemView.findViewById(d.tv_grp_name);
        this.groupLayout = itemView.findViewById(d.tv_grp_layout);
    }

}
