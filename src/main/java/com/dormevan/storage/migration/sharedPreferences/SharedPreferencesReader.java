/*
 * Holds the SharedPreferences handed to a migrate function so that function can read the stored
 * values; the class has no methods.
 */
package com.dormevan.storage.migration.sharedPreferences;

import android.content.SharedPreferences;

import java.util.Set;

public final class SharedPreferencesReader {
    public final SharedPreferences preferences;
    public final Set<String> keys = null;

    public SharedPreferencesReader(final SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
