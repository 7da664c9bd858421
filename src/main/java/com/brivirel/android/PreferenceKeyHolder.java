/*
 * Base type that holds one DataStore preferences key for its subtypes.
 */
package com.brivirel.android;

import androidx.datastore.preferences.core.Preferences;

public abstract class PreferenceKeyHolder {
    public final Preferences.Key key;

    public PreferenceKeyHolder(Preferences.Key key) {
        this.key = key;
    }
}
