/*
 * Maps OracleService$Environment ordinals to switch case numbers: DEVELOPMENT gives 1, PRODUCTION
 * gives 2, and any other constant keeps 0. The array is sized to values(), and each entry is
 * guarded against NoSuchFieldError so a missing constant leaves its slot at 0.
 */
package com.dormevan.oracle.impl;

import com.dormevan.oracle.OracleService$Environment;

public abstract class OracleEnvironmentSwitch {
    public static final int[] $SwitchMap$com$dormevan$oracle$OracleService$Environment;

    static {
        int[] map = new int[OracleService$Environment.values().length];
        try {
            map[OracleService$Environment.DEVELOPMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[OracleService$Environment.PRODUCTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dormevan$oracle$OracleService$Environment = map;
    }
}
