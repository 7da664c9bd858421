package com.brivirel.android.billing.abstraction.init.client;

import java.util.Arrays;

import java.util.List;

/**
 * Fully qualified names of the store-specific billing client factory classes.
 */
public final class BillingClientFactoryNames {

    /**
     * Class names are text, so renaming either factory class needs a matching edit here or the
     * entry goes stale.
     */
    public static final List CLASS_NAMES = Arrays.asList(new String[]{
            "com.brivirel.android.billing.gp.init.client.GooglePlayBillingClientFactory",
            "com.brivirel.android.billing.hw.init.client.HuaweiBillingClientFactory"
    });
}
