/*
 * Pairs a LiveData with an int tag as a SettingsMarker; the settings LiveData classes here pass
 * tags 0, 2 and 3.
 */
package com.brivirel.scanner.camera.tools;

import androidx.lifecycle.LiveData;

import com.brivirel.scanner.settings.SettingsMarker;

public final class SettingsCallback implements SettingsMarker {
    public final int index;
    public final LiveData liveData;

    public SettingsCallback(LiveData liveData, int index) {
        this.index = index;
        this.liveData = liveData;
    }
}
