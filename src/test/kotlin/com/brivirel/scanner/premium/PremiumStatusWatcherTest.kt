package com.brivirel.scanner.premium

import com.brivirel.android.verification.VerificationCallback
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.scanner.abTest.SegmentConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

// F1: the app's one premium watcher answers every gate; a verification that finds no subscription leaves them all closed.
@RunWith(RobolectricTestRunner::class)
class PremiumStatusWatcherTest {

    @Test
    fun unpaidVerificationLeavesEveryGateClosed() {
        val koin = GlobalContext.get()
        val watcher = koin.get<PremiumStatusWatcher>()
        assertSame(watcher, koin.get<PremiumManager>())

        koin.get<VerificationCallback>().onResult(VerificationResult(Status.INVALID))
        koin.get<VerificationCallback>().onResult(VerificationResult(Status.VALID))

        assertFalse(koin.get<SegmentConfig>().featureFree)
        assertFalse(watcher.isPremium)
        assertFalse(watcher.isPremiumAccessible())
        assertFalse(watcher.premiumState.value)
        assertFalse(watcher.observeWithTimeout().blockingFirst())
    }
}
