/*
 * Mirrors the flag from an AppSettings as LiveData, registering its SettingsCallback (tagged 3)
 * only while observers are active.
 */
package com.brivirel.scanner.camera.tools;

import androidx.lifecycle.LiveData;

import com.brivirel.scanner.settings.AppSettings;
import com.brivirel.scanner.settings.SettingsDefaults;

public final class FlagLiveData extends LiveData {
    public final SettingsDefaults settings;
    public final SettingsCallback callback;

    public FlagLiveData(SettingsDefaults settings) {
        this.settings = settings;
        this.callback = new SettingsCallback(this, 3);
    }

    @Override
    public final void onActive() {
        // Seeds the current flag before listening; settings must be an AppSettings at runtime or
        // this cast throws ClassCastException.
        setValue(((AppSettings)this.settings).getFlag());
        ((AppSettings)this.settings).addListener(this.callback);
    }

    @Override
    public final void onInactive() {
        ((AppSettings) this.settings).removeListener(this.callback);
    }
}
