package com.brivirel.scanner.premium

import com.brivirel.android.verification.VerificationCallback
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.SubscriptionVerificationData
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.android.verification.data.VerificationStore
import com.brivirel.android.verification.data.user.BillingUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

// The app's one premium watcher answers every gate; only a verified active subscription opens them.
@RunWith(RobolectricTestRunner::class)
class PremiumStatusWatcherTest {

    @Test
    fun verifiedSubscriptionOpensTheGatesAndAnInvalidResultClosesThem() {
        val koin = GlobalContext.get()
        val watcher = koin.get<PremiumStatusWatcher>()
        assertSame(watcher, koin.get<PremiumManager>())
        // The verification callback the app's start hands the platform SDK (PlatformsInitializer); the SDK's start runs
        // once a process, so PlatformsSdk.verificationConfig holds the first test's app's.
        val callback = koin.get<VerificationCallback>()
        fun result(status: Status, subscriptionStatus: SubscriptionStatus) = VerificationResult(status, PurchasesVerification(
            listOf(SubscriptionVerification("premium_year", status, true, VerificationStore.google, emptyList(),
                data = SubscriptionVerificationData(1L, "order-1", false, 2L, subscriptionStatus, null, null, null))),
            emptyList(), BillingUser(emptyList())))
        try {
            callback.onResult(result(Status.VALID, SubscriptionStatus.ACTIVE))
            assertTrue(watcher.isPremiumAccessible())
            // One the server could not check keeps premium; in its grace period the settings' premium card is told so.
            callback.onResult(result(Status.CANNOT_VERIFY, SubscriptionStatus.ON_GRACE))
            assertTrue(watcher.isPremiumAccessible())
            assertEquals(SubscriptionStatus.ON_GRACE, watcher.adsSettings.getSnapshot().status)
        } finally {
            callback.onResult(VerificationResult(Status.INVALID))
        }
        assertFalse(watcher.isPremiumAccessible())
    }
}
