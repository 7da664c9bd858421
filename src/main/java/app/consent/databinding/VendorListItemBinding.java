/*
 * Binds one vendor list row. inflate builds the row from its layout, finds six child views by id
 * and wraps them, together with the row root, in a new binding, and getRoot hands that root back.
 * A missing child stops creation with a NullPointerException that names the first id not found.
 */
package app.consent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.lansano.otpublishers.headless.R;

public final class VendorListItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView vendorIcon;
    @NonNull
    public final SwitchCompat switchButton;
    @NonNull
    public final TextView vendorName;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView poweredByLogo;
    @NonNull
    public final RelativeLayout itemLayout;

    public VendorListItemBinding(@NonNull RelativeLayout root, @NonNull ImageView vendorIcon, @NonNull SwitchCompat switchButton, @NonNull TextView vendorName, @NonNull View divider, @NonNull TextView poweredByLogo, @NonNull RelativeLayout itemLayout) {
        this.root = root;
        this.vendorIcon = vendorIcon;
        this.switchButton = switchButton;
        this.vendorName = vendorName;
        this.divider = divider;
        this.poweredByLogo = poweredByLogo;
        this.itemLayout = itemLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static VendorListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent, which may be null, only supplies layout parameters,
        // and the caller must attach the returned root itself.
        View inflate = inflater.inflate(R.layout.ot_google_vendor_list_item, parent, false);
        // i always holds the id currently being looked up, so when a lookup returns null the throw
        // below names that id. For example, if switchButton is absent, i is R.id.switchButton when
        // control falls through.
        int i = R.id.gv_show_more;
        ImageView imageView = (ImageView) inflate.findViewById(i);
        if (imageView != null) {
            i = R.id.switchButton;
            SwitchCompat switchCompat = (SwitchCompat) inflate.findViewById(i);
            if (switchCompat != null) {
                i = R.id.vendor_name;
                TextView textView = (TextView) inflate.findViewById(i);
                if (textView != null) {
                    i = R.id.view3;
                    View findViewById = inflate.findViewById(i);
                    if (findViewById != null) {
                        i = R.id.view_powered_by_logo;
                        TextView textView2 = (TextView) inflate.findViewById(i);
                        if (textView2 != null) {
                            i = R.id.vl_items;
                            RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(i);
                            if (relativeLayout != null) {
                                // Ids map to fields by position: gv_show_more becomes vendorIcon,
                                // view3 becomes divider, view_powered_by_logo becomes
                                // poweredByLogo and vl_items becomes itemLayout. The inflated root
                                // is cast to RelativeLayout, so a layout with another root type
                                // throws ClassCastException.
                                return new VendorListItemBinding((RelativeLayout) inflate, imageView, switchCompat, textView, findViewById, textView2, relativeLayout);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null; the nested ifs skip every lookup
        // after the first miss.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
