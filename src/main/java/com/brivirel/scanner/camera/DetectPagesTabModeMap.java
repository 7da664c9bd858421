/*
 * Builds an array indexed by DetectPagesTabMode ordinal, once when the class loads, that gives
 * Book through QRCode the fixed numbers 1 to 5, independent of declaration order.
 */
package com.brivirel.scanner.camera;

import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode;

public abstract class DetectPagesTabModeMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$detector$bounds$detectStrategy$DetectPagesTabMode;

    static {
        // Sized to all constants; any constant not set below keeps 0.
        int[] mapping = new int[DetectPagesTabMode.values().length];
        // Each slot has its own try, so a constant missing at runtime throws NoSuchFieldError and
        // leaves only its own slot at 0 while the rest still fill.
        try {
            mapping[DetectPagesTabMode.Book.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectPagesTabMode.BusinessCard.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectPagesTabMode.Multi.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectPagesTabMode.Single.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectPagesTabMode.QRCode.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$detector$bounds$detectStrategy$DetectPagesTabMode = mapping;
    }
}
