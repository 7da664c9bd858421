/*
 * Table from InterstitialType ordinal to a case number: CACHED gives 1, INSTANT gives 2 and any
 * other type 0. A constant missing at run time is skipped instead of failing class initialization.
 */
package com.brivirel.am4.action.display;

import com.brivirel.am4.core.model.InterstitialType;

public abstract class InterstitialTypeSwitchMap {
    public static final int[] $SwitchMap$com$brivirel$am4$core$model$InterstitialType;

    static {
        int[] map = new int[InterstitialType.values().length];
        try {
            map[InterstitialType.CACHED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[InterstitialType.INSTANT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$am4$core$model$InterstitialType = map;
    }
}
