/*
 * Declares an empty public interface with no methods for the oracle package.
 */
package com.dormevan.oracle;

public interface OracleListener {
}
