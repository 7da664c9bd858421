/*
 * Opens a private SharedPreferences file by name, lazily, from the application held by AppHolder.
 */
package com.brivirel.bigfoot.util;

import android.content.SharedPreferences;

import android.content.Context;

import com.brivirel.bigfoot.AppHolder;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class Prefs {
    public final Lazy lazyPrefs;

    public Prefs(String prefsName) {
        // Deferring the lookup means AppHolder.application must be set only by the first getPrefs
        // call, not at construction. After that, the Lazy returns the same instance on every call.
        lazyPrefs = LazyKt.lazy(() -> AppHolder.application.getSharedPreferences(prefsName, Context.MODE_PRIVATE));
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) lazyPrefs.getValue();
    }
}
