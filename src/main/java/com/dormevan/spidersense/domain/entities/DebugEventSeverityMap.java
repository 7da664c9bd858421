/*
 * Builds a lookup table once, when the class loads, from each DebugEvent.Severity ordinal to a
 * fixed case number, so code can pick a branch by severity using a plain integer: CRITICAL gives
 * 1, ERROR 2, WARNING 3, INFO 4.
 */
package com.dormevan.spidersense.domain.entities;

import com.dormevan.spidersense.logger.DebugEvent;

public abstract class DebugEventSeverityMap {
    public static final int[] $SwitchMap$com$dormevan$spidersense$logger$DebugEvent$Severity;

    static {
        // Sized from the enum as it exists at run time, so any constant not listed below keeps the
        // default 0.
        int[] mapping = new int[DebugEvent.Severity.values().length];
        // Each store is guarded on its own, so a constant missing at run time only leaves its
        // entry at 0 instead of failing class initialization.
        try {
            mapping[DebugEvent.Severity.CRITICAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DebugEvent.Severity.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DebugEvent.Severity.WARNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DebugEvent.Severity.INFO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dormevan$spidersense$logger$DebugEvent$Severity = mapping;
    }
}
