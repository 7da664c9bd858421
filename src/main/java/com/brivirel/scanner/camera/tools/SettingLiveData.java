/*
 * Mirrors getValue() of an AppSettings as LiveData, listening through its SettingsCallback (tagged
 * 0) only between onActive and onInactive.
 */
package com.brivirel.scanner.camera.tools;

import androidx.lifecycle.LiveData;

import com.brivirel.scanner.settings.AppSettings;
import com.brivirel.scanner.settings.SettingsDefaults;

public final class SettingLiveData extends LiveData {
    public final SettingsDefaults settings;
    public final SettingsCallback callback;

    public SettingLiveData(SettingsDefaults settings) {
        this.settings = settings;
        this.callback = new SettingsCallback(this, 0);
    }

    @Override
    public final void onActive() {
        // Seeds the current value before adding the listener, so a newly active observer gets a
        // value even if no settings change follows.
        setValue(((AppSettings)this.settings).getValue());
        ((AppSettings)this.settings).addListener(this.callback);
    }

    @Override
    public final void onInactive() {
        ((AppSettings) this.settings).removeListener(this.callback);
    }
}
