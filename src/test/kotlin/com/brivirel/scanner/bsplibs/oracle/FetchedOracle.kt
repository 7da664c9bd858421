package com.brivirel.scanner.bsplibs.oracle

import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/** The app's remote settings once the start's fetch of them is over, so that a test's own settings stay. */
internal fun fetchedOracle(): GetOracleSettingsUseCaseImpl {
    val oracle = GlobalContext.get().get<OracleStore>() as GetOracleSettingsUseCaseImpl
    oracle.initialize()
    runBlocking { oracle.tryAwait() }
    return oracle
}
