/*
 * Builds, once when the class loads, a table that gives each ActionType ordinal a case number from
 * 1 to 14 in the order listed below, for example WEB_VIEW to 13 and MODULE_TRIGGER to 14. Any
 * constant not listed keeps 0.
 */
package com.brivirel.am4.action;

import com.brivirel.am4.core.model.ActionType;

/**
 * Ordinal lookup table for switches over ActionType.
 */
public abstract class ActionTypeSwitchMap {
    public static final int[] $SwitchMap$com$brivirel$am4$core$model$ActionType;

    static {
        // Sized by values().length, so every ordinal has a slot even for constants not given a
        // number here.
        int[] is = new int[ActionType.values().length];
        // Each assignment has its own NoSuchFieldError catch, so one constant missing at run time
        // leaves only its slot at 0 and the others still get their numbers.
        try {
            is[ActionType.ALERT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionType.RATE_REVIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionType.OPEN_URL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionType.SUB_SCREEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionType.INTERSTITIAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionType.USER_PROPERTY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionType.SPOT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionType.MARKER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionType.LOG_EVENT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionType.GROUP_VARIANT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionType.TARGETING_VARIANT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionType.ACTION_VARIANT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionType.WEB_VIEW.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionType.MODULE_TRIGGER.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        // The static field is set only after the whole table is filled.
        $SwitchMap$com$brivirel$am4$core$model$ActionType = is;
    }
}
