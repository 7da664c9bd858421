/*
 * Verifies that NoCreative turns a tracked impression into a local broadcast. A receiver is
 * registered for the impression action, and two events from different pushes are tracked. Only the
 * impression, with its link, may be delivered.
 */
package com.brivirel.braze

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brivirel.android.AppContext
import com.brivirel.android.SavedStatics
import com.brivirel.braze.nocreative.NoCreative
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoCreativeTest {

    @get:Rule val statics = SavedStatics()

    /** A push without a creative reports its impression as a local broadcast that carries the push's link. */
    @Test
    fun impressionIsBroadcast() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.app = app
        val received = mutableListOf<Intent>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received.add(intent) }
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter("com.brivirel.braze.nocreative.ACTION_NC_IMPRESSION"))

        try {
            NoCreative(BrazePushNoCreativeSource("pdfscannerfree://buy_subs_1")).trackEvent("impression")
            // The "shown" event from a second link is the negative case: it must not produce a
            // second broadcast.
            NoCreative(BrazePushNoCreativeSource("pdfscannerfree://buy_subs_2")).trackEvent("shown")
            // LocalBroadcastManager delivers through the main looper, so the looper is idled
            // before counting what arrived.
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(1, received.size)
            // The extra holds the NoCreative itself as a Parcelable, so its url is compared after
            // the round trip.
            val reported = received[0].getParcelableExtra<NoCreative>("extra_no_creative")!!
            assertEquals("pdfscannerfree://buy_subs_1", reported.url)
        } finally {
            // LocalBroadcastManager is a process-wide singleton, so unregistering in finally keeps
            // this receiver out of later tests.
            LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver)
        }
    }
}
