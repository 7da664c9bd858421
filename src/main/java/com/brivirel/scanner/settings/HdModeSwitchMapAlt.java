/*
 * Holds the same HDMode ordinal-to-case table as HdModeSwitchMap: LOW 1, MEDIUM 2, HIGH 3, HD 4.
 * Unlisted constants keep 0, and a missing constant is skipped through NoSuchFieldError.
 */
package com.brivirel.scanner.settings;

import com.brivirel.scanner.camera.tools.HDMode;

public abstract class HdModeSwitchMapAlt {
    public static final int[] $SwitchMap$com$brivirel$scanner$camera$tools$HDMode;

    static {
        int[] is = new int[HDMode.values().length];
        try {
            is[HDMode.LOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[HDMode.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[HDMode.HIGH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[HDMode.HD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$camera$tools$HDMode = is;
    }
}
