package com.brivirel.android.billing.abstraction.init.api;

import java.util.Arrays;

import java.util.List;

/**
 * Fully qualified names of the store-specific TMServerApi classes.
 */
public final class ServerApiNames {

    /**
     * Held as text, so a package move or rename of either class must be copied here.
     */
    public static final List CLASS_NAMES = Arrays.asList(new String[]{
            "com.brivirel.android.billing.gp.init.api.TMServerApi",
            "com.brivirel.android.billing.hw.init.api.TMServerApi"
    });
}
