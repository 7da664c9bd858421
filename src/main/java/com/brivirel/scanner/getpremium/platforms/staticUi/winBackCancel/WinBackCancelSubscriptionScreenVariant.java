/*
 * Ties WinBackCancelSubscriptionActivity to the given Configurator through the
 * ParamsActivityScreenVariant constructor, adding no behaviour of its own.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.winBackCancel;

import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant;

import unnamed.Configurator;

public final class WinBackCancelSubscriptionScreenVariant extends ParamsActivityScreenVariant {

    public WinBackCancelSubscriptionScreenVariant(Configurator config) {
        super(WinBackCancelSubscriptionActivity.class, config);
    }
}
