/*
 * Gives each BigFootLifecycle.State ordinal a case number: STARTED 1, MAY_STOP 2, STOPPED 3, and
 * any other ordinal 0.
 */
package com.brivirel.bigfoot;

import com.brivirel.bigfoot.configuration.BigFootLifecycle;

/**
 * Ordinal lookup table for switches over lifecycle states.
 */
public abstract class BigFootLifecycleStateMap {
    public static final int[] $SwitchMap$com$brivirel$bigfoot$configuration$BigFootLifecycle$State;

    static {
        int[] map = new int[BigFootLifecycle.State.values().length];
        // NoSuchFieldError is caught per constant, so a constant missing at run time leaves its
        // slot at 0 instead of failing class initialization.
        try {
            map[BigFootLifecycle.State.STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[BigFootLifecycle.State.MAY_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[BigFootLifecycle.State.STOPPED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$bigfoot$configuration$BigFootLifecycle$State = map;
    }
}
