/*
 * Before the base offer update runs, refreshes the current offer when it is a trial offer whose
 * trialEnabled value is false; any other offer goes straight to the base update.
 */
package com.brivirel.scanner.getpremium.platforms;

import com.brivirel.sos.variant.wa.VariantWaOfferActivity;

import unnamed.TrialWaOffer;
import unnamed.WaOffer;

public final class SubscriptionActivity extends VariantWaOfferActivity {

    @Override
    public final void updateOffer() {
        WaOffer offer = this.getOffer();
        if (!(offer instanceof TrialWaOffer)) {
            offer = null;
        }

        TrialWaOffer trialOffer = (TrialWaOffer) offer;
        if (trialOffer != null) {
            // The value is cast and unboxed directly, so a null LiveData value throws
            // NullPointerException here.
            boolean trialEnabled = ((Boolean) trialOffer.trialEnabled.getValue()).booleanValue();
            if (!trialEnabled) {
                trialOffer.refresh();
            }
        }

        super.updateOffer();
    }
}
