/*
 * Ties TrialCheckRightSubscriptionActivity to the supplied Configurator through the
 * ParamsActivityScreenVariant constructor, with no further state or behaviour here.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.close;

import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant;

import unnamed.Configurator;

public final class TrialCheckRightSubscriptionScreenVariant extends ParamsActivityScreenVariant {

    public TrialCheckRightSubscriptionScreenVariant(Configurator config) {
        super(TrialCheckRightSubscriptionActivity.class, config);
    }
}
