/*
 * Ties TrialCheckSubscriptionActivity to the given Configurator by passing both to the
 * ParamsActivityScreenVariant constructor, adding no behaviour of its own.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch;

import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant;

import unnamed.Configurator;

public final class TrialCheckSubscriptionScreenVariant extends ParamsActivityScreenVariant {

    public TrialCheckSubscriptionScreenVariant(Configurator config) {
        super(TrialCheckSubscriptionActivity.class, config);
    }
}
