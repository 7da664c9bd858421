/*
 * Binds the configurable offer launch to ExplanationSubscriptionWithoutCloseActivity, so this
 * variant opens that screen and passes the given params as intent extras.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.explanationOffer;

import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant;

import unnamed.Configurator;

public final class ExplanationSubscriptionWithoutCloseScreenVariant extends ParamsActivityScreenVariant {

    public ExplanationSubscriptionWithoutCloseScreenVariant(Configurator params) {
        super(ExplanationSubscriptionWithoutCloseActivity.class, params);
    }
}
