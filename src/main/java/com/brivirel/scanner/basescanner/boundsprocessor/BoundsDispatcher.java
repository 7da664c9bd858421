package com.brivirel.scanner.basescanner.boundsprocessor;


/**
 * BoundsDispatcher runs the bounds through a chain of processors. When one of them rejects
 * the bounds, the processors after it are reset. The processors report to the
 * {@link #listener} through a {@link ForwardingListener}.
 *
 * @see BoundsProcessor
 * @see ForwardingListener
 */
public final class BoundsDispatcher implements BoundsProcessor {

    public final ThresholdBoundsProcessor thresholdProcessor;
    public final AbstractBoundsProcessor[] processors;

    /**
     * Receives the callbacks forwarded from the processors; may be null.
     */
    public BoundsCallback listener;

    public BoundsDispatcher() {
        ForwardingListener forwardingListener = new ForwardingListener(this);

        thresholdProcessor = new ThresholdBoundsProcessor(forwardingListener);
        // Threshold given to the threshold processor before any frame runs.
        thresholdProcessor.threshold = 0.5F;

        HoldGestureProcessor holdProcessor = new HoldGestureProcessor(forwardingListener);
        // Starts the hold timer at construction. A zero start time would make the first frame
        // without bounds trigger at once.
        holdProcessor.lastUpdateTime = System.currentTimeMillis();

        // Order matters. A rejection resets only the processors after the rejecting one, so the
        // hold processor is reset only by reset().
        processors = new AbstractBoundsProcessor[]{
                holdProcessor,
                thresholdProcessor,
                new StableBoundsProcessor(forwardingListener)
        };
    }

    @Override
    public boolean process(int strategy, int level, float[] crop) {
        for (int processorIdx = 0; processorIdx < processors.length; processorIdx++) {
            AbstractBoundsProcessor processor = processors[processorIdx];
            // The first rejection ends the pass. Later processors do not see this frame and are
            // reset instead.
            if (!processor.process(strategy, level, crop)) {
                // Example: if the threshold processor at index 1 rejects, only the stable
                // processor at index 2 is reset.
                for (int resetIdx = processorIdx + 1; resetIdx < processors.length; resetIdx++) {
                    AbstractBoundsProcessor resetProcessor = processors[resetIdx];
                    resetProcessor.reset();
                }
                return false;
            }
        }
        // True only when every processor accepted the bounds.
        return true;
    }

    /**
     * Resets every processor, which also restarts the hold timer.
     */
    public void reset() {
        for (AbstractBoundsProcessor processor : processors) {
            processor.reset();
        }
    }

}
