/*
 * Relays each bounds callback from the processors that BoundsDispatcher builds to whatever
 * listener the dispatcher holds at that moment. Every method reads owner.listener at call time
 * instead of caching it. A listener set or cleared on the dispatcher after construction therefore
 * takes effect on the next callback, and a null listener silently drops the event.
 */
package com.brivirel.scanner.basescanner.boundsprocessor;

/**
 * {@link ForwardingListener} forwards the processor callbacks to the listener of the owner
 * class {@link BoundsDispatcher}.
 *
 * @see BoundsProcessor
 * @see BoundsCallback
 */
public final class ForwardingListener implements BoundsCallback {

    /**
     * Shared by all processors of one dispatcher, which passes itself here from its own
     * constructor.
     */
    public final BoundsDispatcher owner;

    public ForwardingListener(BoundsDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onBoundsSearching() {
        // Copied to a local once so the null check and the call use the same reference.
        BoundsCallback listener = owner.listener;
        if (listener != null) {
            listener.onBoundsSearching();
        }
    }

    @Override
    public void onBoundsLost() {
        BoundsCallback listener = owner.listener;
        if (listener != null) {
            listener.onBoundsLost();
        }
    }

    @Override
    public void onDocumentMissing() {
        BoundsCallback listener = owner.listener;
        if (listener != null) {
            listener.onDocumentMissing();
        }
    }

    @Override
    public void onPutDocument() {
        BoundsCallback listener = owner.listener;
        if (listener != null) {
            listener.onPutDocument();
        }
    }

    @Override
    public void onIdle() {
        BoundsCallback listener = owner.listener;
        if (listener != null) {
            listener.onIdle();
        }
    }

    @Override
    public void onCaptureStart() {
        BoundsCallback listener = owner.listener;
        if (listener != null) {
            listener.onCaptureStart();
        }
    }

    @Override
    public void onHoldStill() {
        BoundsCallback listener = owner.listener;
        if (listener != null) {
            listener.onHoldStill();
        }
    }

}
