package com.brivirel.scanner.privacy;

import androidx.lifecycle.MutableLiveData;

import com.brivirel.scanner.camera.tools.SettingsCallback;
import com.brivirel.scanner.settings.AppSettings;
import com.brivirel.scanner.settings.SettingsDefaults;


public final class PrivacyToggleLiveData extends MutableLiveData {

    public final SettingsDefaults settingsProvider;
    public final SettingsCallback observer;

    public PrivacyToggleLiveData(SettingsDefaults settingsProvider) {
        this.settingsProvider = settingsProvider;
        this.observer = new SettingsCallback(this, 4);
    }

    @Override
    public final void onActive() {
        // The current privacyPolicyAccepted value goes to setValue before the listener is added.
        // onInactive removes that same listener, so it is registered only while active.
        AppSettings settings = (AppSettings) settingsProvider;
        setValue(settings.isPrivacyPolicyAccepted());
        settings.addListener(observer);
    }

    @Override
    public final void onInactive() {
        ((AppSettings) settingsProvider).removeListener(observer);
    }
}
