/*
 * Gives each HDMode constant, LOW through HD, a fixed number from 1 to 4 in an array indexed by
 * ordinal, filled once when the class loads.
 */
package com.brivirel.scanner.camera;

import com.brivirel.scanner.camera.tools.HDMode;

public abstract class HDModeMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$camera$tools$HDMode;

    static {
        int[] mapping = new int[HDMode.values().length];
        // A constant missing at runtime throws NoSuchFieldError here and leaves its slot at 0.
        try {
            mapping[HDMode.LOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HDMode.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HDMode.HIGH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HDMode.HD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$camera$tools$HDMode = mapping;
    }
}
