/*
 * Ties TrialCheckPlanWithCloseActivity to the given Configurator through the
 * ParamsActivityScreenVariant constructor, adding no behaviour of its own.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchWithPlan;

import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant;

import unnamed.Configurator;

public final class TrialCheckPlanWithCloseScreenVariant extends ParamsActivityScreenVariant {

    public TrialCheckPlanWithCloseScreenVariant(Configurator config) {
        super(TrialCheckPlanWithCloseActivity.class, config);
    }
}
