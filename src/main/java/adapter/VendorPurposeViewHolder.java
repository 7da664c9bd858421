package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder for vendor purposes items in the OT vendor details screen.
 */
public final class VendorPurposeViewHolder extends RecyclerView.ViewHolder {

    /** TextView for the vendor purpose description. */
    public TextView purposeText;

    /**
     * Constructor for VendorPurposeViewHolder.
     *
     * @param view The inflated view for the vendor purpose item.
     */
    public VendorPurposeViewHolder(View view) {
        // purposeText is not looked up here; VendorDetailsAdapter assigns it right after
        // construction, so it is null until then.
        super(view);
    }
}
