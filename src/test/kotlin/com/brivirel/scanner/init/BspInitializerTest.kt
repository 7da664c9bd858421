package com.brivirel.scanner.init

import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.scanner.bsplibs.oracle.OracleStore
import com.brivirel.scanner.waitFor
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BspInitializerTest {

    /** The BSP initializer (from the app's initializer list) collects the session start; its collector fetches the Oracle settings that the paywall resolver reads. */
    @Test
    fun theSessionStartFetchesTheOracleSettings() {
        SessionTracker.getInstance().sessionState.onNext(101)
        val store = GlobalContext.get().get<OracleStore>()
        // The main looper runs between short waits: the Oracle store posts its answer there.
        val settings = { runBlocking { withTimeoutOrNull(10) { store.tryAwait() } } }
        waitFor(1000) { settings() != null }
        assertNotNull(settings())
    }
}
