/*
 * Binds the configurable offer launch to FileLimitSubscriptionActivity, so this variant opens that
 * screen and passes the given params as intent extras.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.limit;

import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant;

import unnamed.Configurator;

public final class FileLimitScreenSubscriptionVariant extends ParamsActivityScreenVariant {

    public FileLimitScreenSubscriptionVariant(Configurator params) {
        super(FileLimitSubscriptionActivity.class, params);
    }
}
