/*
 * Builds the same SpiderSenseError.Severity lookup as SpiderSenseErrorSeverityMap, for code in
 * this package: CRITICAL gives 1, WARNING 2, NOTICE 3, filled once when the class loads.
 */
package com.dormevan.spidersense.domain.internal;

import com.dormevan.spidersense.domain.entities.SpiderSenseError;

public abstract class SpiderSenseErrorSeverityMapping {
    public static final int[] $SwitchMap$com$dormevan$spidersense$domain$entities$SpiderSenseError$Severity;

    static {
        // Sized by the enum's current constant count, so any unlisted constant maps to 0.
        int[] mapping = new int[SpiderSenseError.Severity.values().length];
        // Each store catches NoSuchFieldError on its own, so a constant absent at run time leaves
        // only its slot at 0 instead of breaking class initialization.
        try {
            mapping[SpiderSenseError.Severity.CRITICAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SpiderSenseError.Severity.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SpiderSenseError.Severity.NOTICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dormevan$spidersense$domain$entities$SpiderSenseError$Severity = mapping;
    }
}
