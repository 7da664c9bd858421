/*
 * One test drives the real settings screen inside NavigatorActivity and checks the intro decision
 * with two fresh IntroFeatureViewModel probes, one after each click of the switch. Order matters:
 * platforms start, the analytics store is reset to a single scan event, the camera feature is
 * reported, settings open, and only then are the premium flag and A/B segment changed. The finally
 * block puts back the premium flag, the saved segment and the camera feature.
 */
package com.brivirel.scanner.ocr

import android.content.pm.PackageManager
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.preference.TwoStatePreference
import com.brivirel.android.event.db.AppEventDao_Impl
import com.brivirel.android.event.db.StateManager
import com.brivirel.android.event.db.StateManagerHolder
import com.brivirel.android.startPlatforms
import com.brivirel.bigfoot.model.events.AppEvent
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.abTest.SubscriptionAbTest
import com.brivirel.scanner.app.R
import com.brivirel.scanner.library.intro.IntroFeatureViewModel
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.settings.SettingRootFragment
import com.brivirel.scanner.settings.SettingsFragment
import com.brivirel.scanner.waitFor
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The settings switch "recognize text automatically", turned off, stops the text-features intro that a paid
 * user's first saved scan opens over the library; turned on again, the intro opens.
 */
@RunWith(RobolectricTestRunner::class)
class AutoRecognitionOffTest {

    @Test
    fun switchedOffRecognitionSkipsTheTextFeaturesIntro() {
        val premium = GlobalContext.get().get<PremiumStatusWatcher>().adsSettings
        val abTest = GlobalContext.get().get<SubscriptionAbTest>()
        // Captured before any change so the finally block can restore this exact segment.
        val segment = abTest.config
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        startPlatforms()
        val stateManager = StateManagerHolder.instance
        // The analytics store is only touched once the state manager reports ready.
        waitFor { stateManager.readySubject.value == true }
        // The analytics store holds exactly one saved scan (earlier tests' events cleared).
        Completable.fromAction {
            val dao = stateManager.dao as AppEventDao_Impl
            dao.database.clearAllTables()
            AppEventDao_Impl.saveAppEvent(dao, object : AppEvent("Scan Save") {})
        }.subscribeOn(StateManager.scheduler).blockingAwait()
        try {
            // The camera feature is reported as present only for the test's span; the finally
            // block sets it back to false.
            packageManager.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
            // The settings screen, opened from the library toolbar's settings button.
            val activity = Robolectric.buildActivity(NavigatorActivity::class.java).setup().get()
            // Waiting for the navigation icon means the toolbar's button exists before it is
            // looked up among the toolbar's children.
            waitFor { activity.currentFragment?.view?.findViewById<Toolbar>(R.id.toolbar)?.navigationIcon != null }
            val toolbar = activity.currentFragment!!.requireView().findViewById<Toolbar>(R.id.toolbar)
            (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
            waitFor { (activity.currentFragment as? SettingRootFragment)?.childFragmentManager?.findFragmentById(R.id.fragment_settings) != null }
            val root = activity.currentFragment as SettingRootFragment
            val settings = root.childFragmentManager.findFragmentById(R.id.fragment_settings) as SettingsFragment
            // Paid only here, by the test's own code; the segment shows the features intro.
            premium.isPremium = true
            // copy keeps every other field of the captured segment and turns on only the features
            // intro.
            abTest.config = segment.copy(featuresIntroEnabled = true)
            val switch = settings.findPreference<TwoStatePreference>(activity.getString(R.string.pref_key_auto_recognize_text_enable))!!

            // This first click moves the switch to off; the click at 175 turns it back on.
            switch.performClick()
            // A new view model for each probe, with its observer attached before the check, so
            // each probe reads the setting as it stands at that moment and catches any event it
            // sends.
            val introWhenOff = IntroFeatureViewModel()
            var shownWhenOff = false
            introWhenOff.introScreenEvent.observeForever { shownWhenOff = true }
            introWhenOff.checkIsShowIntroFeaturesScreen()
            switch.performClick()
            val introWhenOn = IntroFeatureViewModel()
            var shownWhenOn = false
            introWhenOn.introScreenEvent.observeForever { shownWhenOn = true }
            introWhenOn.checkIsShowIntroFeaturesScreen()
            waitFor { shownWhenOn }

            // shownWhenOff is asserted only after the wait on shownWhenOn, so a late event from
            // the first probe would also have had time to arrive.
            assertEquals(false, shownWhenOff)
            assertEquals(true, shownWhenOn)
        } finally {
            premium.isPremium = false
            abTest.config = segment
            packageManager.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false)
        }
    }
}
