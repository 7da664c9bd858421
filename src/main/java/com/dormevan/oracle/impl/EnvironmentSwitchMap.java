/*
 * Builds a lookup from OracleService$Environment ordinals to switch case numbers, DEVELOPMENT to 1
 * and PRODUCTION to 2, leaving any other entry at 0 and skipping a constant missing at run time.
 */
package com.dormevan.oracle.impl;

import com.dormevan.oracle.OracleService$Environment;

public abstract class EnvironmentSwitchMap {
    public static final int[] $SwitchMap$com$dormevan$oracle$OracleService$Environment;

    static {
        int[] mapping = new int[OracleService$Environment.values().length];
        try {
            mapping[OracleService$Environment.DEVELOPMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OracleService$Environment.PRODUCTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dormevan$oracle$OracleService$Environment = mapping;
    }
}
