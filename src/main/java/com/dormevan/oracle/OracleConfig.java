/*
 * Empty interface that declares no members or contract of its own.
 */
package com.dormevan.oracle;

public interface OracleConfig {
}
