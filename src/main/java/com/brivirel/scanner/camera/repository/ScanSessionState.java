/*
 * Mutable scan-session state: an untyped list of pending items and two flags.
 */
package com.brivirel.scanner.camera.repository;

import java.util.ArrayList;

public final class ScanSessionState {
    public final ArrayList pendingItems = new ArrayList();

    public boolean multiPageEnabled;

    public boolean autoCaptureEnabled;
}
