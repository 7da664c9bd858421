/*
 * Handles a toggle for a single vendor: mode 0 writes vendor consent and every other mode writes
 * legitimate interest to otPublishersHeadlessSDK, keyed by the trimmed "id" from vendorData. If
 * the matching events flag is on, it then sends a ConsentRecord with the vendor id and 1 or 0 to
 * uiEventListener, or logs an error when no listener is set.
 */
package app.dispatch;

import android.widget.CompoundButton;

import app.consent.model.ConsentRecord;
import app.consent.model.UiEventListener;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

/** Forwards vendor consent (mode 0) or legitimate interest toggles to the SDK and the UI event listener. */
public final class VendorConsentListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final MraidCommandExecutor owner;

    public VendorConsentListener(MraidCommandExecutor owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MraidCommandExecutor mraidCommandExecutor = this.owner;
        // Trimming makes a padded id such as " 123 " reach both the SDK and the event as "123".
        String vendorId = mraidCommandExecutor.vendorData.optString("id").trim();
        if (this.mode != 0) {
            mraidCommandExecutor.otPublishersHeadlessSDK.updateVendorLegitInterest(vendorId, isChecked);
            if (mraidCommandExecutor.legitInterestEventsEnabled) {
                // The SDK update has already run at this point, so a missing listener loses only
                // the callback, not the stored choice.
                ConsentRecord consentRecord = new ConsentRecord(16);
                consentRecord.itemId = vendorId;
                consentRecord.consentStatus = isChecked ? 1 : 0;
                UiEventListener uiEventListener = mraidCommandExecutor.uiEventListener;
                if (uiEventListener != null) {
                    uiEventListener.onUiEvent(consentRecord);
                } else {
                    OTLogger.do_(6, "OneTrust",
                            "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                }
                // Returning here means the legitimate-interest path never reaches the vendorHelper
                // check at the end.
                return;
            }
            return;
        }
        mraidCommandExecutor.otPublishersHeadlessSDK.updateVendorConsent(vendorId, isChecked);
        // Consent events are gated by consentEventsEnabled, independent of
        // legitInterestEventsEnabled, so either kind can be reported without the other.
        if (mraidCommandExecutor.consentEventsEnabled) {
            ConsentRecord consentRecord = new ConsentRecord(15);
            consentRecord.itemId = vendorId;
            consentRecord.consentStatus = isChecked ? 1 : 0;
            UiEventListener uiEventListener = mraidCommandExecutor.uiEventListener;
            if (uiEventListener != null) {
                uiEventListener.onUiEvent(consentRecord);
            } else {
                OTLogger.do_(6, "OneTrust",
                        "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
            }
        }
        // Fails fast when the helper is missing.
        mraidCommandExecutor.vendorHelper.getClass();
    }
}
