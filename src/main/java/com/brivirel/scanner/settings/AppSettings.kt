/*
 * Exposes the app's settings as typed properties over one private SharedPreferences file named
 * "app", so every property, getter and listener below shares the same keys. Flags and counters are
 * property delegates bound to keys in that file. Enum settings are stored as constant names and
 * turned back into enums with valueOf. Change listeners are wrapped, kept in a set and registered
 * on that same file.
 */
package com.brivirel.scanner.settings

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.ktandroid.platform.content.PreferenceDelegate
import com.brivirel.scanner.camera.tools.SettingsCallback
import com.brivirel.scanner.camera.tools.HDMode
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.utils.PreferencesDataStore
import com.brivirel.scanner.premium.booleanPreference
import com.brivirel.scanner.premium.longPreference

class AppSettings(context: Context) : SettingsDefaults {

    /**
     * MODE_PRIVATE limits the file to this app, and because every key lives in this one file, each
     * key string must stay distinct.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)
    val helper = PreferencesDataStore(preferences)

    /**
     * SharedPreferences holds registered listeners only weakly, so this set keeps the wrappers
     * reachable while they are registered.
     */
    private val listeners: MutableSet<CameraSettingsChangeListener> = mutableSetOf()

    /**
     * The JvmName rename keeps this private setter from having the same JVM signature,
     * setFirstTimeOpened(boolean), as the overridden method below; the same holds for the other
     * renamed setters.
     */
    @set:JvmName("storeFirstTimeOpened")
    private var isFirstTimeOpened by booleanPreference(preferences, "is_first_opened", false)
    var isAutoCaptureEnable by booleanPreference(preferences, PrefKeys.autoCaptureEnableKey, true)
    var isCameraGridEnable by booleanPreference(preferences, PrefKeys.cameraGridEnableKey, true)
    var isAutoRecognizeTextEnable by booleanPreference(preferences, PrefKeys.autoRecognizeTextEnableKey, true)
    @set:JvmName("storeOnboardingShown")
    private var isOnboardingShown by booleanPreference(preferences, "tutorial_shown", false)
    var fileLimitDuration by PreferenceDelegate(preferences, "FILE_LIMIT_DURATION", 0, 1)
    var fileCountLifetime by DailyScanLimitStore(preferences)
    /**
     * Each of these daily counters passes two separate keys to the delegate.
     */
    var sharedPagesCountDaily by PreferenceDelegate(preferences, "shared_pages_count", "sharing_time")
    var scanCountDaily by PreferenceDelegate(preferences, "scanning_count", "scanning_time")
    var savedContactCountDaily by PreferenceDelegate(preferences, "saved_contact_count", "saving_contact_time")
    var isStartFromLibraryEnable by booleanPreference(preferences, PrefKeys.startFromLibraryEnableKey, true)

    var isReorderTipDisplayed by booleanPreference(preferences, "reorder_used", false)

    // terms
    var isPrivacyPolicyAccepted by booleanPreference(preferences, PrefKeys.privacyPolicyAcceptedKey, false)
    /**
     * This flag is stored apart from the accepted flag, and both default to false until one is
     * written.
     */
    var isPrivacyPolicyRejected by booleanPreference(preferences, PrefKeys.privacyPolicyRejectedKey, false)

    var isRateReviewShowed by booleanPreference(preferences, PrefKeys.rateReviewShownKey, false)
    var rateReviewSelected by booleanPreference(preferences, PrefKeys.rateReviewSelectedKey, false)
    @set:JvmName("storeReferrerDone")
    private var isReferrerDone by booleanPreference(preferences, PrefKeys.referrerDoneKey, false)

    var isScreenshotAssistantEnable by booleanPreference(preferences, PrefKeys.screenshotAssistantEnableKey, true)
    // The screenshot assistant's counters (the newest suggested screenshot's date, the dismissals).
    var lastShowedScreenshots by longPreference(preferences, "last_showed_screenshots", 0L)
    /**
     * This property reads and writes the int directly, with 0 when absent; apply() updates memory
     * at once and writes to disk asynchronously.
     */
    var timeSinceLastDismiss: Int
        get() = preferences.getInt("time_of_dismiss_assistant", 0)
        set(value) = preferences.edit().putInt("time_of_dismiss_assistant", value).apply()
    // The app opens, as the main screen's start counts them (BaseNavHostActivity's private TIME_OF_OPEN_APP).
    val appOpenCount: Long
        get() = preferences.getLong("time_of_open_app", 0L)


    /**
     * These overrides expose the private flags through SettingsDefaults without making the
     * properties public.
     */
    override fun getOnboardingShown(): Boolean = isOnboardingShown

    override fun setOnboardingShown(shown: Boolean) {
        isOnboardingShown = shown
    }

    override fun getFirstTimeOpened(): Boolean = isFirstTimeOpened

    override fun setFirstTimeOpened(opened: Boolean) {
        isFirstTimeOpened = opened
    }

    override fun getReferrerDone(): Boolean = isReferrerDone

    override fun setReferrerDone(done: Boolean) {
        isReferrerDone = done
    }

    /**
     * Only the accepted flag is consulted here, not the rejected one.
     */
    override fun getLegalAccepted(): Boolean = isPrivacyPolicyAccepted

    override fun getHdMode(): HDMode {
        // HIGH is used only when getString returns null; a stored "HIGH" maps to HDMode.HIGH, and
        // a name that matches no constant makes valueOf throw IllegalArgumentException.
        val value = helper.prefs.getString("hd_mode", PrefKeys.defaultHdMode)
        return if (value != null) HDMode.valueOf(value) else HDMode.HIGH
    }

    override fun isCameraGridEnabled(): Boolean {
        return isCameraGridEnable
    }

    override fun isAutoCaptureEnabled(): Boolean {
        return isAutoCaptureEnable
    }

    override fun getImageFilter(): ImageFilter {
        // With nothing stored, the filter comes from PrefKeys.defaultFilter rather than a
        // fixed constant.
        val value = helper.prefs.getString(PrefKeys.defaultFilterKey, null)
        // A stored name that matches no ImageFilter constant makes valueOf throw instead of
        // falling back.
        return if (value != null) ImageFilter.valueOf(value) else PrefKeys.defaultFilter
    }

    override fun isAutoRecognizeTextEnabled(): Boolean {
        return isAutoRecognizeTextEnable
    }

    override fun getDetectPagesTabMode(): DetectPagesTabMode {
        val value = helper.prefs.getString("detect_tab_strategy", null)
        // With no stored value the mode is Single.
        return if (value != null) DetectPagesTabMode.valueOf(value) else DetectPagesTabMode.Single
    }

    fun addListener(listener: SettingsCallback) {
        // A new wrapper is built on every call, so duplicate detection depends on how
        // CameraSettingsChangeListener defines equality.
        val settingsListener = CameraSettingsChangeListener(listener)
        // Registration happens only when the set did not already hold an equal wrapper, so adding
        // twice does not register twice.
        if (listeners.add(settingsListener)) {
            preferences.registerOnSharedPreferenceChangeListener(settingsListener)
        }
    }

    fun removeListener(listener: SettingsCallback) {
        val settingsListener = CameraSettingsChangeListener(listener)
        // Unregistering is attempted only for a wrapper the set actually held, which keeps the set
        // and the registrations in step.
        if (listeners.remove(settingsListener)) {
            preferences.unregisterOnSharedPreferenceChangeListener(settingsListener)
        }
    }
}
