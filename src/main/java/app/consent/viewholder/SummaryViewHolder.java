/*
 * Row holder with four text view fields that the constructor leaves null, so other code must set
 * them before use.
 */
package app.consent.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SummaryViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView valueView;
    public TextView dateView;
    public TextView statusView;

    public SummaryViewHolder(View itemView) {
        super(itemView);
    }
}
