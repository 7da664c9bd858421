/*
 * Holds the single shared PreferencesStore, which stays empty until PreferencesStore.init runs.
 */
package com.brivirel.android.event.prefs;

import androidx.annotation.NonNull;

public abstract class PreferencesHolder {

    @NonNull
    public static final PreferencesStore instance;

    static {
        instance = new PreferencesStore();
    }
}
