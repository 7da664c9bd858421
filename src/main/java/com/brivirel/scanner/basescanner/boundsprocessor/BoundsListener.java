/*
 * Callbacks for bounds-tracking events: idle, start, change, timeout, reset and move.
 */
package com.brivirel.scanner.basescanner.boundsprocessor;

public interface BoundsListener {
    void onIdle();

    void onStart();

    void onChange();

    void onTimeout();

    void onReset();

    void onMove();
}
