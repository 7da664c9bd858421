/*
 * Builds a SettingsStoreImpl whose data store sits behind a Kotlin Lazy created from the given
 * Context, so it is not built during this call.
 */
package com.dormevan.spidersense.domain.network.internal;

import android.content.Context;

import kotlin.LazyKt;

public final class SettingsStoreFactory {

    public static SettingsStoreImpl create(Context context) {
        return new SettingsStoreImpl(LazyKt.lazy(new SpiderSenseSettingsDataStore$Companion$create$1(context)));
    }
}
