/*
 * Builds the settings screen from preference XML resources, adding the camera section only on
 * devices that report a camera feature, and binds each toggle's initial state from AppSettings
 * before attaching change or click listeners. onCreate routes preference reads and writes through
 * the settings helper's data store. Once the view exists, onViewCreated subscribes to LiveData on
 * the parent SettingRootFragment's view model, so the premium item and the scan-quality and filter
 * summaries keep following later changes. The parent must be a SettingRootFragment, or each cast
 * there throws.
 */
package com.brivirel.scanner.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.preference.Preference
import androidx.preference.TwoStatePreference
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.platforms.auth.model.MosaicUser
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.SettingUsedEvent
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.TutorialActivity
import com.brivirel.scanner.camera.multiscan.UiUpdateObserver
import com.brivirel.scanner.settings.premium.PremiumPreferenceItem
import androidx.preference.PreferenceFragmentCompat
import com.brivirel.scanner.utils.hasCameraFeature
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Each key is read from resources on first access, which needs the fragment attached to a
     * context; NONE drops the lock that synchronized lazy would take.
     */
    private val autoCaptureEnableKey by lazy(LazyThreadSafetyMode.NONE) { getString(R.string.pref_key_auto_capture_enable) }
    private val cameraGridEnableKey by lazy(LazyThreadSafetyMode.NONE) { getString(R.string.pref_key_camera_grid_enable) }
    private val autoRecognizeTextEnableKey by lazy(LazyThreadSafetyMode.NONE) { getString(R.string.pref_key_auto_recognize_text_enable) }
    private val defaultFilterKey by lazy(LazyThreadSafetyMode.NONE) { getString(R.string.pref_key_default_filter) }
    private val scanQualityKey by lazy(LazyThreadSafetyMode.NONE) { getString(R.string.pref_key_scan_quality) }
    /**
     * The store URL resource is formatted with this app's package name as its argument.
     */
    private val marketPageUrl: String? by lazy(LazyThreadSafetyMode.NONE) { getString(R.string.store_url, requireContext().packageName) }

    /**
     * Resolved from Koin as soon as the fragment is constructed; every use below casts it to
     * AppSettings, so the bound instance must be one or a ClassCastException follows.
     */
    val settingsViewModel: SettingsDefaults = get()
    /**
     * Unlike the field above, this is resolved from Koin lazily, on first access.
     */
    private val abTestConfig: SegmentConfig by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Preferences bound to this manager then store their values through the helper instead of
        // the default shared preferences.
        preferenceManager.preferenceDataStore = (settingsViewModel as AppSettings).helper
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Sections appear in the order they are added: premium first, then camera when present,
        // then general.
        addPreferencesFromResource(R.xml.settings_premium)
        // The camera preferences are only looked up inside this guard, because without the camera
        // XML each findPreference would return null and requireNotNull would throw.
        if (hasCameraFeature(requireContext())) {
            val appSettings = settingsViewModel as AppSettings
            addPreferencesFromResource(R.xml.settings_camera)
            // requireNotNull fails fast with an exception if the XML no longer defines this key.
            requireNotNull(findPreference<TwoStatePreference>(autoCaptureEnableKey)).apply {
                isChecked = appSettings.isAutoCaptureEnabled
                onPreferenceChangeListener = SettingsPreferenceListener(this@SettingsFragment, 0)
            }
            requireNotNull(findPreference<TwoStatePreference>(cameraGridEnableKey)).apply {
                isChecked = appSettings.isCameraGridEnabled
                onPreferenceChangeListener = SettingsPreferenceListener(this@SettingsFragment, 1)
            }
            requireNotNull(findPreference<TwoStatePreference>(autoRecognizeTextEnableKey)).apply {
                // Hidden unless the segment config enables freeOCR, but its checked state and
                // listener are still set while it is hidden.
                isVisible = abTestConfig.freeOCR
                isChecked = appSettings.isAutoRecognizeTextEnabled
                // Returning true lets the preference commit the new state; the cast relies on a
                // two-state preference passing a Boolean.
                onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                    setAutoRecognizeTextEnabled(newValue as Boolean)
                    true
                }
            }
            requireNotNull(findPreference<Preference>(scanQualityKey)).run {
                // The summary starts from the stored mode and is then kept current by the hdData
                // observer in onViewCreated.
                summary = getString(appSettings.hdMode.nameId)
                onPreferenceClickListener = NavigatingPreferenceClickListener(this, 0)
            }
            requireNotNull(findPreference<Preference>(defaultFilterKey)).run {
                // The filter summary is also refreshed later by the filterData observer.
                summary = getString(appSettings.imageFilter.displayName)
                onPreferenceClickListener = NavigatingPreferenceClickListener(this, 1)
            }
        }
        addPreferencesFromResource(R.xml.settings_general)
        // The general section is always added, so these lookups run on every device.
        requireNotNull(findPreference<TwoStatePreference>(getString(R.string.pref_key_start_from_library_enable))).run {
            val appSettings = settingsViewModel as AppSettings
            isChecked = appSettings.isStartFromLibraryEnable
            onPreferenceChangeListener = SettingsPreferenceListener(this@SettingsFragment, 2)
        }
        requireNotNull(findPreference<TwoStatePreference>(getString(R.string.pref_key_screenshot_assistant_enable))).run {
            val appSettings = settingsViewModel as AppSettings
            isChecked = appSettings.isScreenshotAssistantEnable
            onPreferenceChangeListener = SettingsPreferenceListener(this@SettingsFragment, 3)
        }
        requireNotNull(findPreference<Preference>(getString(R.string.pref_key_show_tutorial))).run {
            // Devices without a camera get no tutorial entry: it is hidden rather than removed.
            if (hasCameraFeature(context)) {
                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    startActivity(Intent(requireContext(), TutorialActivity::class.java))
                    true
                }
            } else {
                isVisible = false
            }
        }
        requireNotNull(findPreference<Preference>(getString(R.string.pref_key_support))).run {
            onPreferenceClickListener = SettingsPreferenceListener(this@SettingsFragment, 4)
        }
        requireNotNull(findPreference<Preference>(getString(R.string.pref_key_rate_app))).run {
            onPreferenceClickListener = SettingsPreferenceListener(this@SettingsFragment, 5)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Draws the premium item with no signed-in user before authState first emits.
        updatePremiumStatus(null)
        (parentFragment as SettingRootFragment).settingsViewModel.premiumData
            .observe(viewLifecycleOwner, Observer { premiumData ->
                requireNotNull(findPreference<PremiumPreferenceItem>(getString(R.string.pref_premium_status))).run {
                    subscription = premiumData
                    refresh()
                }
            })
        (parentFragment as SettingRootFragment).settingsViewModel.adFreeProductData
            .observe(viewLifecycleOwner, Observer { adFreeProductData ->
                requireNotNull(findPreference<PremiumPreferenceItem>(getString(R.string.pref_premium_status))).run {
                    adFreeProduct = adFreeProductData
                    refresh()
                }
            })
        (parentFragment as SettingRootFragment).settingsViewModel.authState
            .observe(viewLifecycleOwner, Observer { user ->
                updatePremiumStatus(user)
            })
        (parentFragment as SettingRootFragment).settingsViewModel.hdData
            .observe(viewLifecycleOwner, Observer { hdMode ->
                findPreference<Preference>(scanQualityKey)?.summary = getString(hdMode.nameId)
            })
        (parentFragment as SettingRootFragment).settingsViewModel.filterData
            .observe(viewLifecycleOwner, Observer { filter ->
                findPreference<Preference>(defaultFilterKey)?.summary = getString(filter.displayName)
            })
        (parentFragment as SettingRootFragment).settingsViewModel.authError
            .observe(viewLifecycleOwner, Observer {})
        (parentFragment as SettingRootFragment).settingsViewModel.eventOpenSubs
            .observe(viewLifecycleOwner, UiUpdateObserver(this, 14))
    }

    /**
     * Called from the auto-recognize toggle's change listener: it tracks the On or Off event
     * first, then stores the new value in AppSettings.
     */
    fun setAutoRecognizeTextEnabled(enabled: Boolean) {
        val event = TutorialScanSettingsEvent(
            SettingUsedEvent.Item.AutoRecognizeText,
            if (enabled) SettingUsedEvent.State.On else SettingUsedEvent.State.Off,
            null,
            4
        )
        AnalyticsManager.tracker.track(event)
        val appSettings = settingsViewModel as AppSettings
        appSettings.isAutoRecognizeTextEnable = enabled
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        // The list built by the base class is reused and adjusted: no scrollbar, no overscroll
        // effect, and a fixed size so adapter changes don't trigger a re-measure of the
        // RecyclerView.
        return super.onCreateRecyclerView(inflater, parent, savedInstanceState).apply {
            isVerticalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            setHasFixedSize(true)
        }
    }

    /**
     * Called with null at view creation and with each authState value; the A/B flags are re-read
     * every time, and refresh() redraws the item with the new fields.
     */
    fun updatePremiumStatus(user: MosaicUser?) {
        requireNotNull(findPreference<PremiumPreferenceItem>(getString(R.string.pref_premium_status))).run {
            adFree = abTestConfig.featureFree
            logInVisible = abTestConfig.enableWebLogin
            webAccount = user
            refresh()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
