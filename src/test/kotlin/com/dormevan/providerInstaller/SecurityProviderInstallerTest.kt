package com.dormevan.providerInstaller

import android.app.Application
import com.brivirel.scanner.waitFor
import com.dormevan.oracle.OracleSetupTest
import com.dormevan.spidersense.logger.DebugEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The security provider update (run when the Oracle store starts) reports its outcome to SpiderSense. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecurityProviderInstallerTest {
    @Test
    fun updateOutcomeIsReported() {
        val app = RuntimeEnvironment.getApplication()
        val before = synchronized(OracleSetupTest.events) { OracleSetupTest.events.size }
        fun reported(): DebugEvent? = synchronized(OracleSetupTest.events) {
            OracleSetupTest.events.drop(before).firstOrNull { "updateSecurityProvider" in it.category }
        }

        SecurityProviderInstaller.installSecurityProvider(app, OracleSetupTest.spiderSense)
        waitFor(500) { reported() != null }

        // This host has no Play services: the update fails, and the report says the user can resolve that (by installing them).
        val event = reported()
        assertNotNull(event)
        assertEquals(true, event!!.info.values["isUserResolvable"])
    }
}
