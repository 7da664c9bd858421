/*
 * Exposes five untyped LiveData streams of export state: actions, overlay, progress, receiver and
 * result.
 */
package com.brivirel.scanner.export.common;

import androidx.lifecycle.LiveData;

public interface ExportLiveData {
    LiveData getActions();

    LiveData getOverlayVisible();

    LiveData getProgress();

    LiveData getSelectedReceiver();

    LiveData getResult();
}
