/*
 * Runs each camera bounds update through a fixed chain of steps and returns true only if every
 * step accepts it. All steps share one ListenerForwarder, which relays their events to the
 * pipeline's current listener. When a step rejects the frame, the chain stops and each later step
 * is reset.
 */
package com.brivirel.scanner.basescanner.boundsprocessor;

import com.airbnb.lottie.model.animatable.g_2;
import com.brivirel.scanner.camera.CameraBoundsListener;

public final class BoundsPipeline implements CameraBoundsListener, BoundsStep {

    /**
     * Can stay null or be replaced at any time, because the forwarder reads it for each event.
     */
    public BoundsListener listener;

    public final ThresholdBoundsProcessor processor;
    public final g_2[] processors;
    {
        ListenerForwarder forwarder = new ListenerForwarder(this);
        this.processor = new ThresholdBoundsProcessor(forwarder);
        this.processor.threshold = 0.5F;
        BoundsTimeoutState timeoutState = new BoundsTimeoutState(forwarder);
        timeoutState.lastUpdateTime = System.currentTimeMillis();
        processors =
            new g_2[] {
                timeoutState,
                this.processor,
                new StabilityProcessor(forwarder),
            };
    }

    @Override
    public final boolean updateBounds(int width, int height, float[] bounds) {

        int stage = 0;

        for (g_2 processor : processors) {
            if (processor.do_(width, height, bounds)) {
                stage++;
            } else {
                // Reset every step after the one that failed
                int skip = stage + 1;
                for (int i = skip; i < processors.length; i++) {
                    processors[i].extends_();
                }
                return false;
            }
        }

        return true;
    }

    public final void resetAll(){
        for (g_2 processor : processors) {
            processor.extends_();
        }
    }

}
