/*
 * A LiveData that carries the image filter only while it has active observers. onActive seeds the
 * value from AppSettings and then registers a SettingsCallback of kind 1; onInactive removes that
 * callback.
 */
package com.brivirel.scanner.camera.tools;

import androidx.lifecycle.MutableLiveData;

import com.brivirel.scanner.settings.AppSettings;
import com.brivirel.scanner.settings.SettingsDefaults;

/**
 * Follows the image filter setting through a SettingsCallback of kind 1. The settings must be an
 * AppSettings, or the casts fail.
 */
public final class FilterLiveData extends MutableLiveData {
    public final SettingsDefaults settings;
    public final SettingsCallback observer;

    public FilterLiveData(SettingsDefaults settings) {
        super();
        this.settings = settings;
        // One callback is built per instance, so removeListener gets the same object that
        // addListener received.
        observer = new SettingsCallback(this, 1);
    }

    @Override
    public final void onActive() {
        AppSettings appSettings;
        setValue(
                ((AppSettings) this.settings).getImageFilter().getFilter()
        );
        // The value was set before this registration, so a newly active observer gets the current
        // filter at once.
        appSettings = (AppSettings) this.settings;
        appSettings.addListener(this.observer);
    }

    @Override
    public final void onInactive() {
        AppSettings appSettings = (AppSettings) this.settings;
        appSettings.removeListener(this.observer);
    }
}
