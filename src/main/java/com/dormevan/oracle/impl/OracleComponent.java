package com.dormevan.oracle.impl;

/**
 * Component contract for Oracle; no members are declared here.
 */
public interface OracleComponent {
}
