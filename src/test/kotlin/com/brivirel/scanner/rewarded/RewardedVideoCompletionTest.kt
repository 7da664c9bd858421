package com.brivirel.scanner.rewarded

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.ads.MaxRewardedAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RewardedVideoCompletionTest {

    @Test
    fun theCompleteActionRunsOnlyWhenThePlaceholderVideoIsWatchedToItsEnd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var started = 0
        var completed = 0
        val ad = MaxRewardedAd.getInstance("rewarded-unit", activity)
        ad.setListener(RewardedCallbackListener({ started++; Unit }, { completed++; Unit }))

        // Closed after two seconds of the video: started, but no completion.
        ad.loadAd()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ad.isReady)
        ad.showAd()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.window!!.decorView.findViewWithTag<View>("placeholder_ad_close").performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(1, started)
        assertEquals(0, completed)

        // Watched to the end: completion once.
        ad.loadAd()
        shadowOf(Looper.getMainLooper()).idle()
        ad.showAd()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(2, started)
        assertEquals(1, completed)
        ad.destroy()
    }
}
