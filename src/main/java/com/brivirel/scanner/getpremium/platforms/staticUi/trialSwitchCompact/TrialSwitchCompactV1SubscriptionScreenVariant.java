/*
 * Ties TrialSwitchCompactV1SubscriptionActivity to the given configurator by handing both to the
 * ParamsActivityScreenVariant constructor; the class adds nothing beyond that pairing.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchCompact;

import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant;

import unnamed.Configurator;

public final class TrialSwitchCompactV1SubscriptionScreenVariant extends ParamsActivityScreenVariant {

    public TrialSwitchCompactV1SubscriptionScreenVariant(Configurator configurator) {
        super(TrialSwitchCompactV1SubscriptionActivity.class, configurator);
    }

}
