package com.brivirel.scanner.library

import android.os.SystemClock
import android.provider.MediaStore
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.screenshot.ScreenshotsImportTest
import androidx.preference.TwoStatePreference
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.settings.SettingRootFragment
import com.brivirel.scanner.settings.SettingsFragment
import com.brivirel.scanner.waitFor
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The library suggests today's new screenshots; the suggestion opens the screenshots screen; the third dismissal offers to turn it off, turning it back on starts the count again. */
@RunWith(RobolectricTestRunner::class)
class ScreenshotAssistantTest {

    @Test
    fun todaysScreenshotsAreSuggested() {
        // The screenshots are dated now; the app's "today" reads the same clock.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        Robolectric.setupContentProvider(ScreenshotsImportTest.Media::class.java, MediaStore.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        // The assistant waits for the third app open: the first two suggest nothing.
        repeat(2) { Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { } }
        assertEquals(2L, GlobalContext.get().get<AppSettings>().appOpenCount)
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager
                .findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            val suggestion = view.findViewById<View>(R.id.screenshotSuggestionView)
            waitFor { suggestion.visibility == View.VISIBLE }
            assertEquals("2 new screenshots", view.findViewById<TextView>(R.id.newScreenshotsTitle).text.toString())
            // The counters: the newest suggested screenshot's date is kept; the third dismissal offers to turn the assistant off.
            val settings = GlobalContext.get().get<AppSettings>()
            waitFor { settings.lastShowedScreenshots > 0L }
            assertEquals(true, settings.lastShowedScreenshots > 0L)
            repeat(3) { count ->
                view.findViewById<View>(R.id.dismissBtn).performClick()
                // each dismissal reads and writes the counter in its own coroutine: the next tap waits for it
                waitFor(1000) { settings.timeSinceLastDismiss == count + 1 }
            }
            waitFor { host.navController.currentDestination?.id == R.id.turnOfAssistantDialog }
            assertEquals(3, settings.timeSinceLastDismiss)
            host.navController.popBackStack()

            suggestion.performClick()
            waitFor { host.navController.currentDestination?.id == R.id.screenshotsFragment }
            assertEquals(View.GONE, suggestion.visibility)
            assertEquals(R.id.screenshotsFragment, host.navController.currentDestination?.id)
        }
        // Turned back on in the settings, the assistant counts its dismissals from 0 again.
        val settings = GlobalContext.get().get<AppSettings>()
        settings.isScreenshotAssistantEnable = false
        val activity = Robolectric.buildActivity(NavigatorActivity::class.java).setup().get()
        waitFor { activity.currentFragment?.view?.findViewById<Toolbar>(R.id.toolbar)?.navigationIcon != null }
        val toolbar = activity.currentFragment!!.requireView().findViewById<Toolbar>(R.id.toolbar)
        // The library toolbar's settings button.
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        waitFor { (activity.currentFragment as? SettingRootFragment)?.childFragmentManager?.findFragmentById(R.id.fragment_settings) != null }
        val screen = (activity.currentFragment as SettingRootFragment).childFragmentManager.findFragmentById(R.id.fragment_settings) as SettingsFragment
        screen.findPreference<TwoStatePreference>(screen.getString(R.string.pref_key_screenshot_assistant_enable))!!.performClick()
        assertEquals(true, settings.isScreenshotAssistantEnable)
        assertEquals(0, settings.timeSinceLastDismiss)
    }
}
