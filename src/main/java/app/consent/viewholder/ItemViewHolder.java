/*
 * The constructor leaves all three views null, so they must be assigned before either listener
 * paints them.
 */
package app.consent.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView descriptionView;
    public TextView nameView;

    public ItemViewHolder(View view) {
        super(view);
    }
}
