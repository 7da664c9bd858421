package com.brivirel.android.transaction.manager.util;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Pairs a lock object with shared preferences that are created lazily on first access.
 */
public final class PreferencesHolder {
    public final Object lock = new Object();
    public final Lazy sharedPreferences = LazyKt.lazy(CustomProperties$sharedPreferences$2.INSTANCE);
}
