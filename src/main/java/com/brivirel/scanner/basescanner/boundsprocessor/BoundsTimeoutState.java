/*
 * Pipeline step that passes any non-null bounds and, when bounds are missing, picks one event from
 * how long ago bounds were last seen. For example, with bounds at t=0, a miss at 1000 ms gives
 * onMove, the first miss at 2000 ms clears the stored bounds and gives onIdle, a miss at 2500 ms
 * gives onIdle, and one at 3500 ms gives onTimeout.
 */
package com.brivirel.scanner.basescanner.boundsprocessor;

import com.airbnb.lottie.model.animatable.g_2;

import java.util.concurrent.TimeUnit;

public final class BoundsTimeoutState extends g_2 {

    public static final long holdTimeoutMillis = TimeUnit.SECONDS.toMillis(3L);

    public long lastUpdateTime;

    public float[] lastBounds;

    public BoundsTimeoutState(ListenerForwarder listenerForwarder) {
        super(listenerForwarder);
    }

    @Override
    public final boolean do_(int width, int height, float[] floatArray) {

        if (floatArray != null) {

            lastBounds = floatArray;
            lastUpdateTime = System.currentTimeMillis();

            return true;
        } else {
            // Bounds were seen less than 1.5 s ago
            if (lastUpdateTime + 1500L > System.currentTimeMillis()) {
                ((BoundsListener) final_).onMove();
            } else if (lastBounds != null) {
                lastBounds = null;
                ((BoundsListener) final_).onIdle();
            } else if (lastUpdateTime + holdTimeoutMillis < System.currentTimeMillis()) {
                ((BoundsListener) final_).onTimeout();
            } else {
                ((BoundsListener) final_).onIdle();
            }

            return false;
        }
    }

    @Override
    public final void extends_() {
        // Restarts both time windows but keeps the stored bounds.
        lastUpdateTime = System.currentTimeMillis();
    }
}
