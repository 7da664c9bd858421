/*
 * Wraps a purpose header row; the constructor only hands the root view to RecyclerView, so the
 * three view fields stay null until something assigns them.
 */
package adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PurposeHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView descriptionView;
    public LinearLayout sdkListContainer;
    public TextView titleView;

    public PurposeHeaderViewHolder(View banner_logo) {
        super(banner_logo);
    }
}
