package com.brivirel.scanner.bsplibs.oracle

/**
 * The app's Oracle settings: fetched once on app start, awaited by the start collector and read by
 * the paywall resolver.
 */
interface OracleStore {
    fun initialize()

    suspend fun tryAwait(): OracleSettings?
}
