package com.dormevan.providerInstaller

import android.app.Application
import com.brivirel.scanner.waitFor
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.DebugEvent
import com.dormevan.spidersense.logger.extensions.failableOperation.FailableOperation
import com.dormevan.spidersense.logger.extensions.failableOperation.internal.FailableOperationStorage
import com.dormevan.spidersense.logger.extensions.failableOperation.internal.OperationHandle
import java.util.concurrent.CopyOnWriteArrayList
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
        val logged = CopyOnWriteArrayList<DebugEvent>()
        val operations = object : FailableOperation {
            override fun getDelegate(): FailableOperationStorage = object : FailableOperationStorage {
                override fun store(operationId: String?, keyFragments: List<String>?) = EitherSuccess(Unit)
                override fun remove(operationId: String?, keyFragments: List<String>?) = EitherSuccess(Unit)
            }
            override fun begin(event: DebugEvent, operationId: String?) = OperationHandle(event, operationId, this)
            override fun logFailure(event: DebugEvent, operationId: String?) { logged += event }
            override fun logSuccess(event: DebugEvent, operationId: String?) { logged += event }
            override fun logDebug(event: DebugEvent, operationId: String?) { logged += event }
        }
        val spiderSense = object : SpiderSense {
            override fun setCallback(callback: Function1<*, *>) = Unit
            override fun setEnabled(enabled: Boolean) = Unit
            override fun setEvents(events: ArrayList<*>) = Unit
            override fun setLogger(logEvent: DebugEvent) { logged += logEvent }
            override fun getOperationHandler(): FailableOperation = operations
        }
        fun reported(): DebugEvent? = logged.firstOrNull { "updateSecurityProvider" in it.category }

        SecurityProviderInstaller.installSecurityProvider(app, spiderSense)
        waitFor(500) { reported() != null }

        // This host has no Play services: the update fails, and the report says the user can resolve that (by installing them).
        val event = reported()
        assertNotNull(event)
        assertEquals(true, event!!.info.values["isUserResolvable"])
    }
}
