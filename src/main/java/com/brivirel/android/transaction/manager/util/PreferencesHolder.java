/*
 * Keeps a lock object and a lazily opened private SharedPreferences file named
 * "platforms_st_customprop", which is created from AppContext.app on first access.
 */
package com.brivirel.android.transaction.manager.util;

import android.content.Context;

import com.brivirel.android.AppContext;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PreferencesHolder {
    public final Object lock = new Object();
    public final Lazy sharedPreferences = LazyKt.lazy(() -> AppContext.app.getSharedPreferences("platforms_st_customprop", Context.MODE_PRIVATE));
}
