package com.brivirel.scanner.premium

import com.brivirel.android.verification.VerificationCallback
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.logger.CompositeLogger
import com.brivirel.bigfoot.logger.EventLogger
import com.brivirel.bigfoot.model.events.BigFootEvent
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// F5: the app's verification callbacks include the canceled-trial handler: stored trials that a verification no longer
// lists count as canceled: they are dropped and reported as "Trial Cancelled"; the user stays unpaid.
@RunWith(RobolectricTestRunner::class)
class CanceledTrialTest {

    @Test
    fun trialMissingFromVerificationIsReportedCanceled() {
        val trials = RuntimeEnvironment.getApplication().getSharedPreferences("not_canceled_trials", 0)
        trials.edit().putStringSet("not_canceled_trials_set", setOf("premium_1w", "premium_1m")).commit()
        val received = CopyOnWriteArrayList<String>()
        val field = CompositeLogger::class.java.getDeclaredField("loggers").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val loggers = field.get(BigFoot.logger) as MutableSet<EventLogger>
        val recorder = object : EventLogger {
            override fun logEvent(bigFootEvent: BigFootEvent) { received.add(bigFootEvent.name) }
            override fun logProperty(str: String, obj: Any?) {}
        }
        loggers.add(recorder)
        try {
            GlobalContext.get().get<VerificationCallback>().onResult(VerificationResult(Status.VALID))

            assertTrue(received.toString(), "Trial Cancelled" in received)
            assertEquals(emptySet<String>(), trials.getStringSet("not_canceled_trials_set", null))
            assertFalse(GlobalContext.get().get<PremiumStatusWatcher>().isPremiumAccessible())
        } finally {
            loggers.remove(recorder)
            trials.edit().clear().commit()
        }
    }
}
