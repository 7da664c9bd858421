/*
 * Holds the nine views of one purpose row, rooted at a FrameLayout, all passed in ready-made and
 * returned unchanged.
 */
package app.consent.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class PurposeItemBinding implements ViewBinding {
    @NonNull
    public final SwitchCompat consentSwitch;
    @NonNull
    public final RelativeLayout detailsLayout;
    @NonNull
    public final TextView legIntSwitch;
    @NonNull
    public final TextView legitimateInterestText;
    @NonNull
    public final TextView purposeName;
    @NonNull
    public final View vendorCountText;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView view5;
    @NonNull
    public final SwitchCompat view6;

    /**
     * Field types do not follow the names: legIntSwitch is a TextView and vendorCountText is a
     * plain View, while the two switches are consentSwitch and view6. Check a field's type before
     * using it by its name.
     */
    public PurposeItemBinding(@NonNull FrameLayout rootView, @NonNull TextView purposeName, @NonNull RelativeLayout detailsLayout, @NonNull SwitchCompat consentSwitch, @NonNull TextView legitimateInterestText, @NonNull TextView legIntSwitch, @NonNull SwitchCompat view6, @NonNull View vendorCountText, @NonNull TextView view5) {
        this.rootView = rootView;
        this.purposeName = purposeName;
        this.detailsLayout = detailsLayout;
        this.consentSwitch = consentSwitch;
        this.legitimateInterestText = legitimateInterestText;
        this.legIntSwitch = legIntSwitch;
        this.view6 = view6;
        this.vendorCountText = vendorCountText;
        this.view5 = view5;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
