/*
 * Recycler row holder for a vendor list entry that keeps the row binding, list data, configuration
 * and two callbacks, and recolours the row's switch on request. CheckChangeListener kind 3 invokes
 * onChange with the vendor id and then calls applyState with the same checked value.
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

public final class SimpleToggleHolder extends RecyclerView.ViewHolder {
    public static final int POSITION = 0;
    public final VendorListItemBinding binding;
    public final VendorListData item;
    public final OTConfiguration config;
    public final Function2 onChange;
    public final Function1 onClick;

    public final void applyState(boolean isOn) {
        SwitchCompat aSwitchButton;
        aSwitchButton = this.binding
                .switchButton;

        String colorKey;
        // The colour key comes from the held list data and the argument, not from the switch, so
        // passing false for a checked switch still paints it with the off thumb colour.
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

    public SimpleToggleHolder(VendorListItemBinding b, VendorListData i, OTConfiguration cfg, Function2 on, Function1 click) {
        super(b.rootView);
        this.binding = b;
        this.item = i;
        this.config = cfg;
        this.onChange = on;
        this.onClick = click;
    }
}
