package com.brivirel.scanner.basescanner.boundsprocessor;

/**
 * What the bounds processors report about the page the camera sees: searching, lost, missing,
 * too small, still, detected long enough to capture, and still for long.
 *
 * @see ForwardingListener
 */
public interface BoundsCallback {
    void onBoundsSearching();

    void onBoundsLost();

    void onDocumentMissing();

    void onPutDocument();

    void onIdle();

    void onCaptureStart();

    void onHoldStill();
}
