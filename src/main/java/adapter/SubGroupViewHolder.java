/*
 * Holds the views of one sub-group row and finds each of them by id once, when the holder is
 * created. Binding and click handling then reuse the same references. ItemClickListener reads
 * consentToggle for type 0 clicks and consentToggleNonIab for type 1 clicks.
 */
package adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.R;

public final class SubGroupViewHolder extends RecyclerView.ViewHolder
{
    public final TextView alwaysActiveChild;

    public final TextView alwaysActiveNonIab;

    public final TextView consentLabel;

    public final SwitchCompat consentToggle;

    public final SwitchCompat consentToggleNonIab;

    public final View divider;

    public final TextView illustrationText;

    public final TextView legIntLabel;

    public final SwitchCompat legIntToggle;
    /**
     * Each lookup searches only the inflated row. An id absent from the layout leaves that field
     * null, and the casts assume the layout uses these exact view types.
     */
    public SubGroupViewHolder(View view)
    {
        super(view);
        this.nameText = (TextView) view.findViewById(R.id.sub_group_name);
        this.vendorCountText = (TextView) view.findViewById(R.id.pc_details_group_vendor_count);
        this.descText = (TextView) view.findViewById(R.id.sub_group_desc);
        this.illustrationText = (TextView) view.findViewById(R.id.view_iab_illustration);
        this.consentToggle = (SwitchCompat) view.findViewById(R.id.consent_toggle);
        this.legIntToggle = (SwitchCompat) view.findViewById(R.id.legitInt_toggle);
        this.consentLabel = (TextView) view.findViewById(R.id.tv_consent);
        this.legIntLabel = (TextView) view.findViewById(R.id.tv_legit_Int);
        this.alwaysActiveChild = (TextView) view.findViewById(R.id.alwaysActiveTextChild);
        this.alwaysActiveNonIab = (TextView) view.findViewById(R.id.alwaysActiveText_non_iab);
        this.consentToggleNonIab = (SwitchCompat) view.findViewById(R.id.consent_toggle_non_iab);
        this.divider = view.findViewById(R.id.item_divider);
        this.groupNameLayout = (LinearLayout) view.findViewById(R.id.group_name_layout);
    }

    public final TextView nameText;

    public final LinearLayout groupNameLayout;

    public final TextView vendorCountText;

    public final TextView descText;
}
