package com.brivirel.scanner.basescanner.boundsprocessor;


import java.util.concurrent.TimeUnit;

/**
 * Passes bounds through as soon as they arrive. While no bounds arrive, it reports pending,
 * reset or triggered, depending on the time since the last bounds.
 *
 * @see BoundsDispatcher
 * @see BoundsProcessor
 */
public final class HoldGestureProcessor extends AbstractBoundsProcessor {

    /**
     * Bounds must have been missing for longer than this before onTriggered fires. The 1.5 s
     * pending window in do_ is shorter than this.
     */
    public static final long HOLD_DURATION_MILLIS = TimeUnit.SECONDS.toMillis(3);

    public float[] lastValues;
    public long lastUpdateTime;

    /**
     * Returns true only when bounds arrive. Every frame without bounds returns false, so the
     * dispatcher resets the processors after this one. Example with bounds at t=0 ms: a null frame
     * at t=1000 gets pending, at t=2000 reset, at t=2500 reset, and at t=3100 or later triggered
     * on every null frame.
     */
    @Override
    public final boolean process(int strategy, int level, float[] crop) {
        if (crop != null) {
            lastValues = crop;
            lastUpdateTime = System.currentTimeMillis();
            return true;
        } else if (lastUpdateTime + 1500 > System.currentTimeMillis()) {
            // Less than 1.5 s since the last bounds
            listener.onBoundsSearching();
            return false;
        } else if (lastValues != null) {
            // We reset bounds and the UI state, if there is something there before
            lastValues = null;
            listener.onBoundsLost();
            // Only the first null frame after the pending window clears lastValues. Later null
            // frames fall through to the time check below.
            return false;
        } else if (lastUpdateTime + HOLD_DURATION_MILLIS < System.currentTimeMillis()) {
            listener.onDocumentMissing();
        } else {
            // Too early to trigger
            listener.onBoundsLost();
        }
        return false;
    }

    // Restarts the timer
    @Override
    public final void reset() {
        // Without this call, a lastUpdateTime of 0 would make the first null frame trigger at
        // once.
        lastUpdateTime = System.currentTimeMillis();
    }

    public HoldGestureProcessor(ForwardingListener listener) {
        super(listener);
    }

}
