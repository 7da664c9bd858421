/*
 * Case table for switches over SessionTracker$SessionType: COLD maps to 1 and every other ordinal
 * stays 0, the default branch. If COLD is missing at run time, the NoSuchFieldError is caught.
 */
package com.brivirel.bigfoot.configuration;

import com.brivirel.android.sessiontracker.SessionTracker$SessionType;

/**
 * Ordinal lookup table for switches over session types.
 */
public abstract class SessionTypeMap {
    public static final int[] $SwitchMap$com$brivirel$android$sessiontracker$SessionTracker$SessionType;

    static {
        int[] map = new int[SessionTracker$SessionType.values().length];
        try {
            map[SessionTracker$SessionType.COLD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$android$sessiontracker$SessionTracker$SessionType = map;
    }
}
