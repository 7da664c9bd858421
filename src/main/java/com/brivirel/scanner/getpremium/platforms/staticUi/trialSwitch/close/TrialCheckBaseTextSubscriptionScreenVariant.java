/*
 * Ties TrialCheckBaseTextSubscriptionActivity to the supplied Configurator through the
 * ParamsActivityScreenVariant constructor, with no further state or behaviour here.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.close;

import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant;

import unnamed.Configurator;

public final class TrialCheckBaseTextSubscriptionScreenVariant extends ParamsActivityScreenVariant {

    public TrialCheckBaseTextSubscriptionScreenVariant(Configurator config) {
        super(TrialCheckBaseTextSubscriptionActivity.class, config);
    }
}
