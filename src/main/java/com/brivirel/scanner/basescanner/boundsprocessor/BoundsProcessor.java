package com.brivirel.scanner.basescanner.boundsprocessor;

/**
 * Decides whether the given bounds may go on to the next step.
 *
 * @see BoundsDispatcher
 */
public interface BoundsProcessor {
    /**
     * Returning false stops the bounds at this step. Returning true lets them go on.
     */
    boolean process(int width, int height, float[] bounds);
}
