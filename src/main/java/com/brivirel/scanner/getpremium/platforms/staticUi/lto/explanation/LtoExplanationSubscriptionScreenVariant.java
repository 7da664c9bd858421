/*
 * Binds the configurable offer launch to LtoExplanationSubscriptionActivity, so this variant opens
 * that screen and passes the given params as intent extras.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.lto.explanation;

import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant;

import unnamed.Configurator;

public final class LtoExplanationSubscriptionScreenVariant extends ParamsActivityScreenVariant {

    public LtoExplanationSubscriptionScreenVariant(Configurator params) {
        super(LtoExplanationSubscriptionActivity.class, params);
    }
}
