/*
 * Ties TrialCheckPlanActivity to the given Configurator through the ParamsActivityScreenVariant
 * constructor, adding no behaviour of its own.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchWithPlan;

import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant;

import unnamed.Configurator;

public final class TrialCheckPlanScreenVariant extends ParamsActivityScreenVariant {

    public TrialCheckPlanScreenVariant(Configurator config) {
        super(TrialCheckPlanActivity.class, config);
    }
}
