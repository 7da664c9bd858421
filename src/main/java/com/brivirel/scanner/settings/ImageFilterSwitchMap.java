/*
 * Maps each ImageFilter ordinal to a fixed case number: NONE 1, AUTO 2, BLACK_WHITE 3, GRAYSCALE
 * 4. Unlisted constants stay 0, and a constant absent at run time is skipped through the caught
 * NoSuchFieldError.
 */
package com.brivirel.scanner.settings;

public abstract class ImageFilterSwitchMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$settings$ImageFilter;

    static {
        int[] is = new int[ImageFilter.values().length];
        try {
            is[ImageFilter.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ImageFilter.AUTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ImageFilter.BLACK_WHITE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ImageFilter.GRAYSCALE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$settings$ImageFilter = is;
    }
}
