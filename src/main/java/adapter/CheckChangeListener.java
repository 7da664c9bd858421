/*
 * Routes a checked-state change from a compound button to one of several handlers chosen by an
 * integer kind fixed at construction. The target and payload are stored as plain Objects and cast
 * inside onCheckedChanged, so each kind must be paired with the matching holder or screen and data
 * item. Kinds 0 to 3 forward the item id and new state to a callback held by the target and then
 * update the target's switch. Kinds 4 and 5 hand the state to a filter host or an event logger,
 * and any other kind relabels a checkbox and updates a screen's prices.
 */
package adapter;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.banner.ui.EventLogger;
import app.banner.ui.FilterHost;
import app.callbacks.ViewStyler;
import app.model.SdkItem;
import app.model.SdkListData;
import app.model.VendorItem;
import app.model.VendorListData;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.TrialCheckSubscriptionActivity;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import kotlin.jvm.functions.Function2;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Selects the branch in onCheckedChanged; values 0 to 5 have their own cases and every other
     * value falls to the checkbox case.
     */
    public final int theKind;
    /**
     * Cast to the holder, host, logger or checkbox type that theKind expects; a mismatch fails
     * with ClassCastException when the button is toggled, not at construction.
     */
    public final Object theTarget;
    /**
     * Item whose id or data is handed to the handler, or the activity in the default case.
     */
    public final Object thePayload;

    public CheckChangeListener(Object target, Object payload, int kind) {
        theKind = kind;
        theTarget = target;
        thePayload = payload;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // theKind tells which holder or screen (target) and which item (payload) this listener serves
        switch (theKind) {
            case 0: {
                // Reports the SDK item first, then recolours the holder's own switch, e.g.
                // checked=true picks toggleThumbColorOn.
                ConfigHolder2 holder = (ConfigHolder2) theTarget;
                SdkItem sdkItem = (SdkItem) thePayload;
                // Boolean.valueOf boxes the state because Function2.invoke takes Object arguments.
                holder.onChange.invoke(sdkItem.id, Boolean.valueOf(checked));
                SwitchCompat toggle = holder.binding.switchButton;
                SdkListData data = holder.item;
                String colorKey;
                if (checked) {
                    colorKey = data.toggleThumbColorOn;
                } else {
                    colorKey = data.toggleThumbColorOff;
                }
                ViewStyler.applyToggleStyle(toggle, data.toggleTrackColor, colorKey);
                break;
            }
            case 1: {
                VendorViewHolder holder = (VendorViewHolder) theTarget;
                VendorItem vendor = (VendorItem) thePayload;
                int position = VendorViewHolder.POSITION;
                Function2 cb = holder.onToggle;
                cb.invoke(vendor.id, Boolean.valueOf(checked));
                holder.applyToggleState(checked);
                break;
            }
            case 2: {
                // Same flow as kind 1, but ToggleHolder.applyState picks the thumb colour from its
                // vendor list data.
                ToggleHolder holder = (ToggleHolder) theTarget;
                VendorItem data = (VendorItem) thePayload;
                int position = ToggleHolder.POSITION;
                Function2 cb = holder.onChange;
                cb.invoke(data.id, Boolean.valueOf(checked));
                holder.applyState(checked);
                break;
            }
            case 3: {
                // Same flow for SimpleToggleHolder.
                SimpleToggleHolder holder = (SimpleToggleHolder) theTarget;
                VendorItem data = (VendorItem) thePayload;
                int position = SimpleToggleHolder.POSITION;
                Function2 cb = holder.onChange;
                cb.invoke(data.id, Boolean.valueOf(checked));
                holder.applyState(checked);
                break;
            }
            case 4: {
                FilterHost host = (FilterHost) theTarget;
                SdkListData data = (SdkListData) thePayload;
                int defaultState = FilterHost.DEFAULT_STATE;
                // The host receives the state and the whole SDK list data; no id is extracted
                // here.
                host.onFilterToggled(checked, data);
                break;
            }
            case 5: {
                EventLogger logger = (EventLogger) theTarget;
                VendorListData data = (VendorListData) thePayload;
                com.google.firebase.perf.logging.b consentHelper = EventLogger.consentHelper;
                // Logs the new state at level 3 before the logger handles it.
                com.lansano.otpublishers.headless.Internal.Log.OTLogger.do_(
                        3,
                        "OneTrust",
                        "onCreateViewSetOnCheckedChangeListener " + checked
                );
                logger.logVendorToggle(checked, data);
                break;
            }
            default: {
                // Reached for any kind outside 0 to 5; the label switches between the enabled and
                // disabled free-trial strings, then the activity recalculates its price labels.
                TextView view = (MaterialCheckBox) theTarget;
                TrialCheckSubscriptionActivity activity = (TrialCheckSubscriptionActivity) thePayload;
                int msgRes = TrialCheckSubscriptionActivity.DEFAULT_CODE;
                if (checked) {
                    view.setText(R.string.free_trial_enabled);
                } else {
                    view.setText(R.string.free_trial_disabled);
                }
                activity.updatePriceLabels(checked);
                break;
            }
        }
    }
}
