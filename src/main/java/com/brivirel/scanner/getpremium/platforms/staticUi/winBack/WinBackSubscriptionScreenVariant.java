/*
 * Ties WinBackSubscriptionActivity to the given Configurator through the
 * ParamsActivityScreenVariant constructor, adding no behaviour of its own.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.winBack;

import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant;

import unnamed.Configurator;

public final class WinBackSubscriptionScreenVariant extends ParamsActivityScreenVariant {

    public WinBackSubscriptionScreenVariant(Configurator config) {
        super(WinBackSubscriptionActivity.class, config);
    }
}
