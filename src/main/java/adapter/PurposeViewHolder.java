package adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder for OT UC purposes list items.
 */
public final class PurposeViewHolder extends RecyclerView.ViewHolder {

    /** TextView for the purpose name/title. */
    public TextView titleText;

    /** TextView for the purpose status. */
    public TextView statusText;

    /** Main layout container for the purpose item. */
    public LinearLayout mainLayout;

    /**
     * Constructor for PurposeViewHolder.
     *
     * @param view The inflated view for the purpose item.
     */
    public PurposeViewHolder(View view) {
        // No views are looked up here; the adapter assigns titleText, statusText and mainLayout
        // right after construction, so they are null until then.
        super(view);
    }
}
