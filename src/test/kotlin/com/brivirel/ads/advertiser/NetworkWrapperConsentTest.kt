/*
 * Checks that the consent banner's answer reaches the Facebook Audience Network settings: a
 * refusal sets the LDU data processing option and an acceptance clears it. The hub, Facebook's
 * options and the Rx hooks are process-wide, so each test builds its own hub and @After puts back
 * the app-start hub, empties the options and resets Rx.
 */
package com.brivirel.ads.advertiser

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.ads.OptimizerHub
import com.brivirel.android.restartSessionTracker
import com.brivirel.android.startConsent
import com.brivirel.android.SavedStatics
import com.brivirel.consent.ConsentManager
import com.facebook.ads.AdSettings
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NetworkWrapperConsentTest {

    @get:Rule val statics = SavedStatics()

    /** The hub that the app's start brought up: later tests' screens need it. */
    private val startHub: OptimizerHub? = OptimizerHub.instance

    @After
    fun reset() {
        OptimizerHub.instance = startHub
        // Facebook's data processing options are process-wide, so they are emptied here and later
        // tests start without LDU.
        AdSettings.setDataProcessingOptions(arrayOf())
        RxJavaPlugins.reset()
    }

    /** The user's answer on the consent banner, in a screen of the app. */
    private fun answerConsentBanner(button: Int) {
        // use closes the activity controller, so each answer is given on a fresh screen that is
        // torn down afterwards.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().use {
            ConsentManager.showConsentScreen()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            // Idling the main looper lets the answer reach the network wrapper before the caller
            // asserts on Facebook's options.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The optimizer loads the maker's Facebook wrapper, which limits the network's data use while consent is refused. */
    @Test
    fun theConsentAnswerReachesTheFacebookNetwork() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val app = RuntimeEnvironment.getApplication()
        // Consent and the session tracker start before the hub is built, so the hub is created
        // against them.
        startConsent(app)
        restartSessionTracker()
        OptimizerHub.instance = OptimizerHub(app, "unused", "adv_config.json", emptySet())

        // The refusal comes first and must set LDU; the acceptance after it must clear LDU, which
        // shows the option follows each new answer instead of staying set.
        answerConsentBanner(DialogInterface.BUTTON_NEGATIVE)
        assertArrayEquals(arrayOf("LDU"), AdSettings.getDataProcessingOptions())

        answerConsentBanner(DialogInterface.BUTTON_POSITIVE)
        assertArrayEquals(arrayOf<String>(), AdSettings.getDataProcessingOptions())
    }
}
