package com.brivirel.consent

import com.brivirel.android.restartSessionTracker
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.ads.OptimizerConsentManager
import android.content.Context
import com.brivirel.am4.SessionManager
import com.brivirel.am4.consent.ConsentProxyImpl
import com.brivirel.scanner.waitFor
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.startConsent
import com.brivirel.android.SavedStatics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConsentManagerTest {

    @get:Rule val statics = SavedStatics()

    /** The consent module starts from the bundled config; the banner's "accept all" gives the consent the ads read. */
    @Test
    fun acceptedBannerGivesConsent() {
        val app = RuntimeEnvironment.getApplication()
        startConsent(app)
        assertFalse(OptimizerConsentManager.canCollectInformation())
        restartSessionTracker()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        controller.setup()

        ConsentManager.showConsentScreen()
        val banner = ShadowDialog.getLatestDialog() as AlertDialog
        banner.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(OptimizerConsentManager.canCollectInformation())
    }

    /** A promotional push consent saved in the consent SDK reaches the app's listeners through its receiver. */
    @Test
    fun promotionalPushConsentReachesListeners() {
        startConsent(RuntimeEnvironment.getApplication())
        val heard = mutableListOf<Boolean>()
        val listener = object : PromotionalConsentListener {
            override fun onPromotionalEmailConsentChanged(granted: Boolean) {}
            override fun onPromotionalPushConsentChanged(granted: Boolean) { heard += granted }
        }
        ConsentManager.promotionalListeners.add(listener)
        try {
            ConsentManager.sdk!!.updateUCPurposeConsent("52f6c1e4-e984-4ca8-a699-8c33efe9f8d9", true)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(true), heard)
        } finally {
            ConsentManager.promotionalListeners.remove(listener)
        }
    }

    /** A promotional e-mail consent refused in the consent SDK reaches AM4 as its user property, through AM4's consent proxy. */
    @Test
    fun promotionalEmailConsentBecomesAm4UserProperty() {
        val app = RuntimeEnvironment.getApplication()
        startConsent(app)
        assertTrue(ConsentManager.promotionalListeners.any { it is ConsentProxyImpl })
        // An app session starts an AM4 session, which applies the user properties it is given.
        SessionTracker.getInstance().sessionState.onNext(101)
        try {
            waitFor(2000) { SessionManager.isActive() }
            assertTrue(SessionManager.isActive())

            ConsentManager.sdk!!.updateUCPurposeConsent("373a8060-4a93-432c-9c6e-e565733938f6", false)
            shadowOf(Looper.getMainLooper()).idle()
            val properties = app.getSharedPreferences("user_properties_storage", Context.MODE_PRIVATE)
            waitFor { properties.getString("promotional_email_consent", null) == "denied" }
            assertEquals("denied", properties.getString("promotional_email_consent", null))
        } finally {
            // The app session's end (202) finishes the AM4 session.
            SessionTracker.getInstance().sessionState.onNext(202)
            waitFor { !SessionManager.isActive() }
        }
    }
}
