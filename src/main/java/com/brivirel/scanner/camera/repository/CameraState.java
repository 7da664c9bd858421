/*
 * A mutable holder of three camera flags, an optional scan mode and an untyped list. Its fields
 * are public and start as false, null and empty.
 */
package com.brivirel.scanner.camera.repository;

import com.brivirel.scanner.analytics.event.enum_.ScanMode;

import java.util.ArrayList;

public final class CameraState {
    public boolean isBurst;
    public boolean isRecording;
    public boolean isLocked;

    public ScanMode scanMode = null;

    public final ArrayList items;

    {
        items = new ArrayList<>();
    }

    public CameraState() {}
}
