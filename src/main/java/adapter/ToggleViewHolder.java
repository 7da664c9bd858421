/*
 * Holds a row created through VendorDetailBinding, together with the VendorListData that supplies
 * its toggle colors, a configuration and two callbacks. applyToggleState restyles the switch for a
 * given checked state.
 */
package adapter;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;

import app.callbacks.ViewStyler;
import app.consent.databinding.VendorDetailBinding;
import app.model.VendorListData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.o;

/**
 * ViewHolder for items with a toggle switch.
 */
public final class ToggleViewHolder extends RecyclerView.ViewHolder {

    public final VendorDetailBinding binding;

    public final VendorListData model;

    public final o onToggle;

    public final Function1 onChange;

    public final OTConfiguration otConfig;

    public static final int viewType = 0;

    /**
     * The thumb tint follows the state, using the on or the off color, while the track color is
     * the same in both states.
     */
    public final void applyToggleState(boolean isChecked) {
        SwitchCompat toggle = this.binding.toggle;
        String tintColor = isChecked ? model.toggleThumbOnColor : model.toggleThumbOffColor;
        ViewStyler.applyToggleStyle(toggle, model.toggleTrackColor, tintColor);
    }

    public ToggleViewHolder(VendorDetailBinding viewHolder, VendorListData model, OTConfiguration oTConfiguration, o onToggle, Function1 onChange) {
        // The root view of the binding becomes the holder's itemView.
        super(viewHolder.rootView);
        this.binding = viewHolder;
        this.model = model;
        this.otConfig = oTConfiguration;
        this.onToggle = onToggle;
        this.onChange = onChange;
    }
}
