/*
 * Builds a lookup from each SpiderSenseError.Severity ordinal to a switch case number: CRITICAL 1,
 * WARNING 2, NOTICE 3.
 */
package com.dormevan.spidersense.domain.internal;

import com.dormevan.spidersense.domain.entities.SpiderSenseError;

public abstract class SeverityOrdinalMap {
    public static final int[] $SwitchMap$com$dormevan$spidersense$domain$entities$SpiderSenseError$Severity;

    static {
        int[] ordinals = new int[SpiderSenseError.Severity.values().length];
        // Each assignment is guarded so that a constant missing at run time raises
        // NoSuchFieldError, which is skipped, and its slot stays 0.
        try {
            ordinals[SpiderSenseError.Severity.CRITICAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SpiderSenseError.Severity.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SpiderSenseError.Severity.NOTICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dormevan$spidersense$domain$entities$SpiderSenseError$Severity = ordinals;
    }
}
