/*
 * Accepts one bounds update for a frame size and reports whether it passed.
 */
package com.brivirel.scanner.basescanner.boundsprocessor;

public interface BoundsStep {
    boolean updateBounds(int width, int height, float[] floatArray);
}
