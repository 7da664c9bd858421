/*
 * Lookup tables mapping the ordinals of the page-detection tab mode and the HD mode to case
 * numbers starting at 1, built once in a static initializer. Each table is sized to its enum's
 * constant count at run time, so any constant not listed keeps the value 0.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.scanner.camera.tools.HDMode;
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$brivirel$scanner$detector$bounds$detectStrategy$DetectPagesTabMode;
    public static final int[] $SwitchMap$com$brivirel$scanner$camera$tools$HDMode;

    static {
        int[] tabModes = new int[DetectPagesTabMode.values().length];
        // Each assignment has its own try, so a constant missing at run time raises a
        // NoSuchFieldError that is swallowed, leaving that slot 0 while the remaining entries
        // still fill.
        try {
            tabModes[DetectPagesTabMode.Book.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tabModes[DetectPagesTabMode.BusinessCard.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            tabModes[DetectPagesTabMode.Single.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            tabModes[DetectPagesTabMode.Multi.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            tabModes[DetectPagesTabMode.QRCode.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$detector$bounds$detectStrategy$DetectPagesTabMode = tabModes;
        // For example, if HIGH has ordinal 2, hdModes[2] becomes 3.
        int[] hdModes = new int[HDMode.values().length];
        try {
            hdModes[HDMode.LOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            hdModes[HDMode.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            hdModes[HDMode.HIGH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            hdModes[HDMode.HD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$camera$tools$HDMode = hdModes;
    }
}
