package com.brivirel.scanner.settings

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.preference.Preference
import androidx.preference.TwoStatePreference
import com.brivirel.scanner.Const
import com.brivirel.scanner.rateReview.RateReviewActivity
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.camera.tools.HDMode
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchCompact.TrialSwitchCompactV1SubscriptionActivity
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.scanner.getpremium.platforms.staticUi.cancelSurvey.CancelSurveySubscriptionActivity
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.camera.hostFragment
import com.brivirel.scanner.settings.premium.CurrentPlanDialogFragment
import com.brivirel.scanner.settings.premium.PremiumPreferenceItem
import com.brivirel.scanner.settings.premium.PremiumVisualState
import com.brivirel.scanner.settings.premium.UpdateBillingInfoDialogFragment
import com.brivirel.scanner.waitFor
import com.brivirel.scanner.waitForStarted
import com.brivirel.scanner.topFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The settings screen shows the premium card from the one premium watcher (unpaid: the inactive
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

        // "Rate the app" opens the rate-review card
        settings.findPreference<Preference>(activity.getString(R.string.pref_key_rate_app))!!.performClick()
        assertEquals(RateReviewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    // Scan quality and default filter: on the settings screen opened from the library's toolbar (its camera
    // section shows only on a device with a camera), a paid user's HD pick (paid set by this test) is stored and
    // shown; an unpaid user's pick opens the paywall of the HD spot and the stored quality stays; a picked filter is
    // stored and shown.
    @Test
    fun hdQualityIsStoredForPaidAndGatedForUnpaidAndFilterIsStored() {
        val app = RuntimeEnvironment.getApplication()
        val premium = GlobalContext.get().get<PremiumStatusWatcher>().adsSettings
        val stored = GlobalContext.get().get<AppSettings>()
        val quality = stored.hdMode
        val filter = stored.imageFilter
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        try {
            Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
                val activity = controller.get()
                waitFor { activity.currentFragment?.view?.findViewById<Toolbar>(R.id.toolbar)?.navigationIcon != null }
                val toolbar = activity.currentFragment!!.requireView().findViewById<Toolbar>(R.id.toolbar)
                (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
                waitFor { activity.currentFragment is SettingRootFragment }
                val root = activity.currentFragment as SettingRootFragment
                waitFor { root.childFragmentManager.findFragmentById(R.id.fragment_settings) != null }
                val screen = root.childFragmentManager.findFragmentById(R.id.fragment_settings) as SettingsFragment

                // Opens the preference's sheet and taps its row
                fun pick(key: Int, row: Int) {
                    screen.findPreference<Preference>(activity.getString(key))!!.performClick()
                    waitFor { activity.topFragment is BottomSheetDialogFragment }
                    val list = activity.topFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
                    list.measure(0, 0)
                    list.layout(0, 0, 1080, 1920)
                    list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
                    waitFor { activity.topFragment is SettingRootFragment }
                }
                fun pickHd() = pick(R.string.pref_key_scan_quality, HDMode.HD.ordinal)

                premium.isPremium = true
                pickHd()
                assertEquals(HDMode.HD, stored.hdMode)
                // The sheet shares the settings screen's view model, whose quality the preference's summary shows.
                val qualityPref = screen.findPreference<Preference>(activity.getString(R.string.pref_key_scan_quality))!!
                waitFor { qualityPref.summary == activity.getString(HDMode.HD.nameId) }
                assertEquals(activity.getString(HDMode.HD.nameId), qualityPref.summary)

                premium.isPremium = false
                stored.helper.putString("hd_mode", quality.name)
                pickHd()
                val paywall = waitForStarted { it.getStringExtra("source") == PremiumSource.HDModeSettings.value }
                assertEquals(TrialSwitchCompactV1SubscriptionActivity::class.java.name, paywall?.component?.className)
                assertEquals(PremiumSource.HDModeSettings.value, paywall?.getStringExtra("source"))
                assertEquals(quality, stored.hdMode)

                val picked = ImageFilter.values().first { it != filter }
                pick(R.string.pref_key_default_filter, picked.ordinal)
                assertEquals(picked, stored.imageFilter)
                val filterPref = screen.findPreference<Preference>(activity.getString(R.string.pref_key_default_filter))!!
                waitFor { filterPref.summary == activity.getString(picked.displayName) }
                assertEquals(activity.getString(picked.displayName), filterPref.summary)
            }
        } finally {
            premium.isPremium = false
            stored.helper.putString("hd_mode", quality.name)
            stored.helper.putString(PrefKeys.defaultFilterKey, filter.name)
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false)
        }
    }

    // Current plan and update billing info: a paid user's premium card (paid set by this test) opens the
    // current-plan sheet on the settings screen's own view model, which shows its plan (no expiry stored) and whose
    // cancel button leads to the cancel survey; the card's plan carries its price from the store's product details
    // from the first open; in the grace period (set by this test, as a verification would) the card opens the
    // update-billing sheet, whose button opens the store's page of that subscription.
    @Test
    fun premiumCardOpensCurrentPlanAndUpdateBillingSheets() {
        val watcher = GlobalContext.get().get<PremiumStatusWatcher>()
        watcher.adsSettings.isPremium = true
        watcher.adsSettings.productId = "premium_monthly"
        watcher.adsSettings.period = "P1M"
        try {
            Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
                val activity = controller.get()
                activity.navigateTo(R.id.action_settings)
                waitFor { (activity.currentFragment as? SettingRootFragment)?.view != null }
                val root = activity.currentFragment as SettingRootFragment
                val screen = root.childFragmentManager.findFragmentById(R.id.fragment_settings) as SettingsFragment
                // One view holder per row: a change animation would keep the card's old holder (and button) beside the new.
                screen.listView.itemAnimator = null

                // Taps the card's button once the card shows the state (ACTIVE and ON_GRACE share a title; only grace
                // shows the billing warning), and returns the sheet it opens
                fun openSheet(state: PremiumVisualState): DialogFragment {
                    waitFor(600) {
                        screen.listView.findViewById<TextView>(R.id.premiumStatus)?.text == activity.getString(state.titleResId) &&
                            screen.listView.findViewById<View>(R.id.billingIssue)?.visibility == if (state == PremiumVisualState.ON_GRACE) View.VISIBLE else View.GONE
                    }
                    screen.listView.findViewById<View>(R.id.manageBtn).performClick()
                    waitFor(600) { (activity.topFragment as? DialogFragment)?.view != null }
                    return activity.topFragment as DialogFragment
                }

                val plan = openSheet(PremiumVisualState.ACTIVE) as CurrentPlanDialogFragment
                val card = screen.findPreference<PremiumPreferenceItem>(activity.getString(R.string.pref_premium_status))
                assertEquals("\$7.99", card?.subscription?.price)
                val description = screen.listView.findViewById<TextView>(R.id.premiumDescription)
                waitFor { description.text.contains("\$7.99") }
                assertTrue(description.text.toString(), description.text.contains("\$7.99"))
                assertSame(root.settingsViewModel, plan.settingsViewModel)
                val title = plan.requireView().findViewById<TextView>(R.id.titleView)
                waitFor { title.text.isNotEmpty() }
                assertEquals(activity.getString(R.string.premium_expires_data_empty), title.text.toString())
                val contactUs = plan.requireView().findViewById<TextView>(R.id.contactUsBtn).text
                // Its "contact us" offers a mail to support.
                plan.requireView().findViewById<View>(R.id.contactUsBtn).performClick()
                assertEquals(Const.HELP_EMAIL, shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.dataString)
                plan.requireView().findViewById<View>(R.id.cancelBtn).performClick()
                assertEquals(CancelSurveySubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
                waitFor(600) { activity.topFragment is SettingRootFragment }

                watcher.adsSettings.status = SubscriptionStatus.ON_GRACE.name
                watcher.premiumState.value = true
                val billing = openSheet(PremiumVisualState.ON_GRACE) as UpdateBillingInfoDialogFragment
                waitFor { billing.requireView().findViewById<TextView>(R.id.description2View).text.isNotEmpty() }
                // The sheets' buttons carry their words (they were bare).
                assertTrue(listOf(contactUs, billing.requireView().findViewById<TextView>(R.id.updateBtn).text).all { it.isNotBlank() })
                billing.requireView().findViewById<View>(R.id.updateBtn).performClick()
                assertEquals("https://play.google.com/store/account/subscriptions?sku=premium_monthly&package=com.brivirel.scanner.app", shadowOf(activity).nextStartedActivity.dataString)
            }
        } finally {
            watcher.adsSettings.isPremium = false
            watcher.adsSettings.productId = null
            watcher.adsSettings.period = null
            watcher.adsSettings.status = null
            watcher.premiumState.value = false
        }
    }
}
