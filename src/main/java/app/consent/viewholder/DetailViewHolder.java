/*
 * RecyclerView row holder whose public view fields all start null. The constructor looks none of
 * them up, so other code must assign them from the item view before binding reads them.
 */
package app.consent.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public LinearLayout containerLayout;
    public TextView valueView;
    public LinearLayout footerLayout;
    public TextView linkView;
    public LinearLayout detailsLayout;
    public TextView descriptionView;
    public TextView dateView;
    public TextView statusView;
    public LinearLayout expandLayout;
    public TextView subtitleView;
    public TextView countView;
    public TextView titleView;
    /**
     * Nested list shown inside this row.
     */
    public RecyclerView recyclerView;
    public LinearLayout actionLayout;

    public DetailViewHolder(View itemView) {
        super(itemView);
    }
}
