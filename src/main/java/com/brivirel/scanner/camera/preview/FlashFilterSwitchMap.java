/*
 * Builds two tables indexed by ordinal. Flash modes ON, OFF and AUTO map to 1, 2 and 3, and
 * filters ORIGINAL, AUTO, BLACK_WHITE and GRAYSCALE map to 1 to 4. A switch can branch on these
 * fixed numbers. Any ordinal not set here, including a constant missing at run time, reads 0. The
 * flash table is published before the Filter table is built.
 */
package com.brivirel.scanner.camera.preview;

import com.brivirel.imagefilter.gpu.Filter;
import com.brivirel.scanner.camera.AndroidCamera$Flash;

// Ordinal lookup tables for switches over the camera flash mode and Filter.
public abstract class FlashFilterSwitchMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$camera$AndroidCamera$Flash;
    public static final int[] $SwitchMap$com$brivirel$imagefilter$gpu$Filter;

    static {
        int[] is = new int[AndroidCamera$Flash.values().length];
        try {
            is[AndroidCamera$Flash.ON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AndroidCamera$Flash.OFF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[AndroidCamera$Flash.AUTO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$camera$AndroidCamera$Flash = is;
        int[] is1 = new int[Filter.values().length];
        try {
            is1[Filter.ORIGINAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[Filter.AUTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[Filter.BLACK_WHITE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[Filter.GRAYSCALE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$imagefilter$gpu$Filter = is1;
    }
}
