/*
 * Holds the four text views of a vendor detail row. Each is looked up by id once, when the holder
 * is created, so binding code can set them without repeated findViewById calls. The fields are
 * final, so a holder stays tied to the one view it was built with.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class VendorViewHolder extends RecyclerView.ViewHolder {
    public final TextView purposeItem;
    public final TextView vendorDescription;
    public final TextView vendorSdkListTitle;
    public final TextView poweredByLogo;

    public VendorViewHolder(View view) {
        super(view);
        this.purposeItem = (TextView) view.findViewById(com.lansano.otpublishers.headless.d.vd_purpose_item);
        this.vendorDescription = (TextView) view.findViewById(com.lansano.otpublishers.headless.d.general_vendor_description);
        this.vendorSdkListTitle = (TextView) view.findViewById(com.lansano.otpublishers.headless.d.general_vendor_sdk_list_title);
        this.poweredByLogo = (TextView) view.findViewById(com.lansano.otpublishers.headless.d.view_powered_by_logo);
    }
}
