/*
 * Binds the configurable offer launch to ExplanationSubscriptionActivity, so this variant opens
 * that screen and passes the given params as intent extras.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.explanationOffer;

import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant;

import unnamed.Configurator;

public final class ExplanationSubscriptionScreenVariant extends ParamsActivityScreenVariant {

    public ExplanationSubscriptionScreenVariant(Configurator params) {
        super(ExplanationSubscriptionActivity.class, params);
    }
}
