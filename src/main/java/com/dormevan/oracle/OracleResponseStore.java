/*
 * Empty interface; Oracle.getResponseStore casts the objects it builds to this type.
 */
package com.dormevan.oracle;

public interface OracleResponseStore {
}
