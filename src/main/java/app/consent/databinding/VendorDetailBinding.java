/*
 * Holds eight views of one vendor detail row with a RelativeLayout root, each set once in the
 * constructor.
 */
package app.consent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class VendorDetailBinding implements ViewBinding {
    @NonNull
    public final SwitchCompat consentSwitch;
    @NonNull
    public final TextView detailsLayout;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final View v_divider;
    @NonNull
    public final ImageView vl_item_layout;
    @NonNull
    public final RelativeLayout vl_items;
    @NonNull
    public final SwitchCompat vl_show_more_switch;
    @NonNull
    public final TextView vl_vendor_name;

    /**
     * Types and names differ here as well: detailsLayout is a TextView and vl_item_layout is an
     * ImageView. vl_items is a second RelativeLayout, distinct from rootView, and rootView is the
     * one getRoot returns.
     */
    public VendorDetailBinding(@NonNull RelativeLayout rootView, @NonNull SwitchCompat consentSwitch, @NonNull ImageView vl_item_layout, @NonNull SwitchCompat vl_show_more_switch, @NonNull TextView vl_vendor_name, @NonNull View v_divider, @NonNull TextView detailsLayout, @NonNull RelativeLayout vl_items) {
        this.rootView = rootView;
        this.consentSwitch = consentSwitch;
        this.vl_item_layout = vl_item_layout;
        this.vl_show_more_switch = vl_show_more_switch;
        this.vl_vendor_name = vl_vendor_name;
        this.v_divider = v_divider;
        this.detailsLayout = detailsLayout;
        this.vl_items = vl_items;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
