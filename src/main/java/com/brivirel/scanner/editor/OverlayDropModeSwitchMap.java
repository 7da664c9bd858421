/*
 * Maps each OverlayDropMode ordinal to a switch case number: Crop is 1 and Rotating is 2. Slots
 * for any other constant stay 0.
 */
package com.brivirel.scanner.editor;

import com.brivirel.scanner.editor.state.OverlayDropMode;

public abstract class OverlayDropModeSwitchMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$editor$state$OverlayDropMode;

    static {
        int[] map = new int[OverlayDropMode.values().length];
        // A missing constant leaves 0 instead of breaking static initialization.
        try {
            map[OverlayDropMode.Crop.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[OverlayDropMode.Rotating.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$brivirel$scanner$editor$state$OverlayDropMode = map;
    }
}
