package com.brivirel.scanner.basescanner.boundsprocessor;

/**
 * One step of {@link BoundsDispatcher}: it passes or stops the bounds of a frame and reports to
 * the dispatcher's listener through the shared {@link ForwardingListener}.
 */
public abstract class AbstractBoundsProcessor {
    public final BoundsCallback listener;

    public AbstractBoundsProcessor(ForwardingListener listener) {
        this.listener = listener;
    }

    /** Returns true when the bounds (null when no page was found) may go on to the next step. */
    public abstract boolean process(int width, int height, float[] bounds);

    /** Forgets what this step has seen. */
    public abstract void reset();
}
