package com.dormevan.oracle

import android.os.Looper
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
class OracleKoinTest {

    @Test
    fun theAppsOracleListenerDownloadsAndStoresTheSetup() = runBlocking {
        val koin = GlobalContext.get()
        val listener = koin.get<OracleListener>() as OracleResponseStoreImpl
        assertSame(listener, koin.get<OracleListener>())

        val result = listener.tryRefresh(retry = 1, delay = 1.seconds)

        assertEquals("local-user", (result as EitherSuccess).value.me.id)
        val deadline = System.currentTimeMillis() + 10_000
        while (listener.stateFlow.first() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("local-1", listener.stateFlow.first()?.settingsHash)
    }
}
