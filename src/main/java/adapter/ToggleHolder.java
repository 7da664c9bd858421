/*
 * Recycler row holder for a vendor list entry, like SimpleToggleHolder but also storing an enabled
 * flag given at construction. It keeps the binding, list data, configuration and two callbacks;
 * CheckChangeListener kind 2 invokes onChange with the vendor id and then applyState with the new
 * checked value.
 */
package adapter;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ViewStyler;
import app.consent.databinding.VendorListItemBinding;
import app.model.VendorListData;

import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleHolder extends RecyclerView.ViewHolder {
    public static final int POSITION = 0;
    public final VendorListItemBinding binding;
    public final VendorListData item;
    public final OTConfiguration config;
    public final boolean enabled;
    public final Function2 onChange;
    public final Function1 onClick;

    public final void applyState(boolean isOn) {
        SwitchCompat aSwitchButton;
        aSwitchButton = this.binding
                .switchButton;

        String colorKey;
        // The track colour is the same in both states; only the thumb colour key switches between
        // the on and off keys of the held data.
        if (isOn) {
            colorKey = item
                    .toggleThumbOnColor;
        } else {
            colorKey = item
                    .toggleThumbOffColor;
        }
        ViewStyler.applyToggleStyle(aSwitchButton, item
                .toggleTrackColor, colorKey);
    }
    public ToggleHolder(VendorListItemBinding b, VendorListData i, OTConfiguration cfg, boolean en, Function2 on, Function1 click) {
        super(b.rootView);
        this.binding = b;
        this.item = i;
        this.config = cfg;
        this.enabled = en;
        this.onChange = on;
        this.onClick = click;
    }
}
