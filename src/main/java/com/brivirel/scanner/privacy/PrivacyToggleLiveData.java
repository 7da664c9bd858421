package com.brivirel.scanner.privacy;

import androidx.lifecycle.LiveData;

import com.brivirel.scanner.camera.tools.CameraListener;
import com.brivirel.scanner.settings.AppSettings;
import com.brivirel.scanner.settings.SettingsDefaults;

import kotlin.reflect.KProperty;

public final class PrivacyToggleLiveData extends LiveData {

    public final SettingsDefaults settingsProvider;
    public final CameraListener observer;

    public PrivacyToggleLiveData(SettingsDefaults settingsProvider) {
        this.settingsProvider = settingsProvider;
        this.observer = new CameraListener(this, 4);
    }

    @Override
    public final void onActive() {
        // The current privacyPolicyAccepted value goes to const_ before the listener is added.
        // onInactive removes that same listener, so it is registered only while active.
        AppSettings settings = (AppSettings) settingsProvider;
        settings.getClass();
        // Passed as the property metadata to the delegate's getValue.
        KProperty property = AppSettings.delegatedProperties[12];
        const_(((Boolean) settings.privacyPolicyAccepted.getValue(settings, property)).booleanValue());
        settings.addListener(observer);
    }

    @Override
    public final void onInactive() {
        ((AppSettings) settingsProvider).removeListener(observer);
    }
}
