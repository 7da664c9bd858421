/*
 * Holds direct references to one row's header layout, divider and text views, looked up once by id
 * so that binding does not search the view tree again.
 */
package adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.R;

public final class IabItemViewHolder extends RecyclerView.ViewHolder {

    public final TextView purposeItemText;
    public final TextView descriptionText;
    public final TextView sdkListTitle;
    public final RelativeLayout headerLayout;
    public final TextView poweredByLogo;
    public final View dividerView;


    /**
     * findViewById returns null for any id missing from the inflated layout, and the matching
     * field then stays null.
     */
    public IabItemViewHolder(@NonNull View view) {
        super(view);
        purposeItemText = view.findViewById(R.id.iab_illustration_purpose_item);
        headerLayout = view.findViewById(R.id.iab_illustration_item_header);
        dividerView = view.findViewById(R.id.iab_illustration_purpose_item_divider);
        descriptionText = view.findViewById(R.id.general_vendor_description);
        sdkListTitle = view.findViewById(R.id.general_vendor_sdk_list_title);
        poweredByLogo = view.findViewById(R.id.view_powered_by_logo);
    }
}
