package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder for vendor detail items.
 */
public final class DetailViewHolder extends RecyclerView.ViewHolder {

    /** ImageView for the item icon. */
    public ImageView icon;

    /** TextView for the item title. */
    public TextView titleText;

    /** TextView for the item description. */
    public TextView descText;

    /** SwitchCompat toggle for the item. */
    public SwitchCompat toggle;

    /** TextView for additional detail text. */
    public TextView detailText;

    public View rowView;

    /**
     * Constructor for DetailViewHolder.
     *
     * @param view The inflated view for the detail item.
     */
    public DetailViewHolder(View view) {
        // No views are looked up here; every field stays null until the code creating this holder
        // assigns it.
        super(view);
    }
}
