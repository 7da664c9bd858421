/*
 * Case table over BigFootEventType for a switch that handles only CHANGE_CONTEXT, CHANGE_PROPERTY,
 * ATTRIBUTION and PERMISSION, as cases 1 to 4. These numbers differ from EventTypeMap, where
 * CHANGE_CONTEXT is 2, and every other type stays 0.
 */
package com.brivirel.bigfoot.local;

import com.brivirel.bigfoot.model.events.BigFootEventType;

/**
 * Ordinal lookup table for switches over event types.
 */
public abstract class LocalEventTypeMap {
    public static final int[] $SwitchMap$com$brivirel$bigfoot$model$events$BigFootEventType;

    static {
        int[] map = new int[BigFootEventType.values().length];
        // A NoSuchFieldError leaves that slot at 0 instead of aborting initialization.
        try {
            map[BigFootEventType.CHANGE_CONTEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[BigFootEventType.CHANGE_PROPERTY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[BigFootEventType.ATTRIBUTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[BigFootEventType.PERMISSION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$bigfoot$model$events$BigFootEventType = map;
    }
}
