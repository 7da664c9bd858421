package com.brivirel.scanner.premium

import com.brivirel.android.verification.VerificationCallback
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.scanner.recordBigFootEvents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The app's verification callbacks include the canceled-trial handler: stored trials that a verification no longer
// lists count as canceled: they are dropped and reported as "Trial Cancelled"; the user stays unpaid.
@RunWith(RobolectricTestRunner::class)
class CanceledTrialTest {

    @Test
    fun trialMissingFromVerificationIsReportedCanceled() {
        val trials = RuntimeEnvironment.getApplication().getSharedPreferences("not_canceled_trials", 0)
        trials.edit().putStringSet("not_canceled_trials_set", setOf("premium_1w", "premium_1m")).commit()
        try {
            recordBigFootEvents { events ->
                GlobalContext.get().get<VerificationCallback>().onResult(VerificationResult(Status.VALID))

                val received = events.map { it.name }
                assertTrue(received.toString(), "Trial Cancelled" in received)
                assertEquals(emptySet<String>(), trials.getStringSet("not_canceled_trials_set", null))
                assertFalse(GlobalContext.get().get<PremiumStatusWatcher>().isPremiumAccessible())
            }
        } finally {
            trials.edit().clear().commit()
        }
    }
}
