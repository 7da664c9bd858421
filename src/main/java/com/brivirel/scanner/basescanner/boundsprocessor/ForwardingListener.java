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
     * The owner's listener is read on every callback, so a listener set or replaced after
     * construction is still reached.
     */
    public final BoundsDispatcher owner;

    public ForwardingListener(BoundsDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onReset() {
        // With no listener, the callback is dropped without error.
        BoundsCallback listener = owner.listener;
        if (listener != null) {
            listener.onReset();
        }
    }

    @Override
    public void onStart() {
        BoundsCallback listener = owner.listener;
        if (listener != null) {
            listener.onStart();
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
    public void onTriggered() {
        BoundsCallback listener = owner.listener;
        if (listener != null) {
            listener.onTriggered();
        }
    }

    @Override
    public void onComplete() {
        BoundsCallback listener = owner.listener;
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public void onPending() {
        BoundsCallback listener = owner.listener;
        if (listener != null) {
            listener.onPending();
        }
    }

}
