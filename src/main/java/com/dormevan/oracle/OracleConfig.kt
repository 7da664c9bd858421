package com.dormevan.oracle

/**
 * Configuration contract for Oracle: where its backend is.
 */
interface OracleConfig {
    /** The base URL of the Oracle backend. */
    suspend fun get(): String
}
