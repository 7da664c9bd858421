/*
 * Builds a table indexed by CameraQuality ordinal that gives Low 1, Medium 2, High 3 and HD 4, so
 * a switch can branch on small fixed numbers. A constant missing at run time leaves its slot at 0.
 */
package com.brivirel.scanner.camera;

// Ordinal lookup table for switches over CameraQuality.
public abstract class CameraQualitySwitchMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$camera$CameraQuality;

    static {
        int[] is = new int[CameraQuality.values().length];
        try {
            is[CameraQuality.Low.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CameraQuality.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[CameraQuality.High.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[CameraQuality.HD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$camera$CameraQuality = is;
    }
}
