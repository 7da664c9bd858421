/*
 * Binds the configurable offer launch to PreSaleV54SubscriptionActivity, so this variant opens
 * that screen and passes the given params as intent extras.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.lto;

import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant;

import unnamed.Configurator;

public final class PreSaleV54SubscriptionScreenVariant extends ParamsActivityScreenVariant {

    public PreSaleV54SubscriptionScreenVariant(Configurator params) {
        super(PreSaleV54SubscriptionActivity.class, params);
    }
}
