/*
 * Ties TrialCheckPopupPlanActivity to the given Configurator through the
 * ParamsActivityScreenVariant constructor, adding no behaviour of its own.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchWithPlan.popup;

import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant;

import unnamed.Configurator;

public final class TrialCheckPopupPlanScreenVariant extends ParamsActivityScreenVariant {

    public TrialCheckPopupPlanScreenVariant(Configurator config) {
        super(TrialCheckPopupPlanActivity.class, config);
    }
}
