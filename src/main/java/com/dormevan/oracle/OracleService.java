/*
 * Interface with one constant, defaultValue, set to zero; Oracle.getService returns this type.
 */
package com.dormevan.oracle;

public interface OracleService {
    public static final int defaultValue = 0;
}
