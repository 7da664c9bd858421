/*
 * Pushes getValue() from an AppSettings on activation and keeps a SettingsCallback tagged 2
 * registered only while observers are active.
 */
package com.brivirel.scanner.camera.tools;

import androidx.lifecycle.LiveData;

import com.brivirel.scanner.settings.AppSettings;
import com.brivirel.scanner.settings.SettingsDefaults;

public final class SettingValueLiveData extends LiveData {
    public final SettingsDefaults settings;
    public final SettingsCallback callback;

    public SettingValueLiveData(SettingsDefaults settings) {
        this.settings = settings;
        this.callback = new SettingsCallback(this, 2);
    }

    @Override
    public final void onActive() {
        // Adding here and removing in onInactive both use the one callback instance created in the
        // constructor, so each pair matches.
        setValue(((AppSettings)this.settings).getValue());
        ((AppSettings)this.settings).addListener(this.callback);
    }

    @Override
    public final void onInactive() {
        ((AppSettings) this.settings).removeListener(this.callback);
    }
}
