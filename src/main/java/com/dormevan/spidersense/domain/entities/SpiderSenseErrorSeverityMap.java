/*
 * Builds a table once, when the class loads, from each SpiderSenseError.Severity ordinal to a case
 * number: CRITICAL gives 1, WARNING 2, NOTICE 3. This lets code branch on severity using a plain
 * integer.
 */
package com.dormevan.spidersense.domain.entities;

public abstract class SpiderSenseErrorSeverityMap {
    public static final int[] $SwitchMap$com$dormevan$spidersense$domain$entities$SpiderSenseError$Severity;

    static {
        // Any constant not assigned below keeps the value 0.
        int[] mapping = new int[SpiderSenseError.Severity.values().length];
        // Each store is guarded on its own, so a constant missing at run time leaves only that
        // entry at 0 and class loading still succeeds.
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
