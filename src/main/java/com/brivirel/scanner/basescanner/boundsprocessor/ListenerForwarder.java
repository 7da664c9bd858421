/*
 * Relays each of the six bounds events to the pipeline's listener field. The field is read at call
 * time, so a listener set or swapped after the steps are built still gets events, and with no
 * listener the event is dropped.
 */
package com.brivirel.scanner.basescanner.boundsprocessor;

public final class ListenerForwarder implements BoundsListener {
    public final BoundsPipeline pipeline;

    public ListenerForwarder(BoundsPipeline pipeline) {
        this.pipeline = pipeline;
    }

    @Override
    public void onIdle() {
        // Read once into a local so the null check and the call see the same listener.
        final BoundsListener listener = pipeline.listener;
        if (listener != null) listener.onIdle();
    }

    @Override
    public void onStart() {
        final BoundsListener listener = pipeline.listener;
        if (listener != null) listener.onStart();
    }

    @Override
    public void onChange() {
        final BoundsListener listener = pipeline.listener;
        if (listener != null) listener.onChange();
    }

    @Override
    public void onTimeout() {
        final BoundsListener listener = pipeline.listener;
        if (listener != null) listener.onTimeout();
    }

    @Override
    public void onReset() {
        final BoundsListener listener = pipeline.listener;
        if (listener != null) listener.onReset();
    }

    @Override
    public void onMove() {
        final BoundsListener listener = pipeline.listener;
        if (listener != null) listener.onMove();
    }
}
