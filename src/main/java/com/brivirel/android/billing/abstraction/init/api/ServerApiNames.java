package com.brivirel.android.billing.abstraction.init.api;

import com.bumptech.glide.e_2;

import java.util.List;

/**
 * Fully qualified names of the store-specific TMServerApi classes.
 */
public final class ServerApiNames {

    /**
     * Held as text, so a package move or rename of either class must be copied here.
     */
    public static final List CLASS_NAMES = e_2.j(new String[]{
            "com.brivirel.android.billing.gp.init.api.TMServerApi",
            "com.brivirel.android.billing.hw.init.api.TMServerApi"
    });
}
