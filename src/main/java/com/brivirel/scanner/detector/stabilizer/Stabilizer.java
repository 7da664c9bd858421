/*
 * Keeps a window of four value arrays plus a smoothed array. seed clears the history, fills every
 * slot with copies of one array and resets the smoothed values.
 */
package com.brivirel.scanner.detector.stabilizer;

import java.util.ArrayList;
import java.util.Arrays;

public final class Stabilizer {
    public final int windowSize = 4;
    public float[] smoothed;
    public boolean initialized = true;
    public final ArrayList<float[]> history = new ArrayList<float[]>();

    public final void seed(float[] values) {
        history.clear();
        for (int i = 0; i < windowSize; ++i) {
            // Each slot gets its own copy, so later edits to the caller's array or to one slot
            // leave the others unchanged.
            history.add(Arrays.copyOf(values, values.length));
        }
        smoothed = Arrays.copyOf(values, values.length);
    }

}
