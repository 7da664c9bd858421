package com.brivirel.scanner.settings

import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.TwoStatePreference
import com.brivirel.scanner.rateReview.RateReviewActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.hostFragment
import com.brivirel.scanner.settings.premium.PremiumPreferenceItem
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// F7: the settings screen shows the premium card from the one premium watcher (unpaid: the inactive
// title), a tapped general switch is stored in the app settings, and "Rate the app" opens the card.
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    @Test
    fun premiumCardIsInactiveAndSwitchIsStored() {
        val root = SettingRootFragment()
        val activity = hostFragment(root).get()

        val settings = root.childFragmentManager.findFragmentById(R.id.fragment_settings) as SettingsFragment
        val card = settings.findPreference<PremiumPreferenceItem>(activity.getString(R.string.pref_premium_status))!!
        waitFor { card.subscription != null }
        assertFalse(card.subscription!!.isPremium)
        waitFor { settings.listView.findViewById<TextView>(R.id.premiumStatus)?.text?.isNotEmpty() == true }
        assertEquals(
            activity.getString(R.string.premium_in_active_title),
            settings.listView.findViewById<TextView>(R.id.premiumStatus).text.toString()
        )

        val startFromLibrary = settings.findPreference<TwoStatePreference>(activity.getString(R.string.pref_key_start_from_library_enable))!!
        startFromLibrary.performClick()
        assertFalse(GlobalContext.get().get<AppSettings>().isStartFromLibraryEnable)

        // "Rate the app" opens the rate-review card (F9)
        settings.findPreference<Preference>(activity.getString(R.string.pref_key_rate_app))!!.performClick()
        assertEquals(RateReviewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
