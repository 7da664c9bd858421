/*
 * Forwards each preference change to one camera-related LiveData, picked by target.index, so the
 * camera screen sees the setting's new value. Each branch ignores every key but its own. It then
 * re-reads the value through the AppSettings behind that LiveData rather than from the
 * SharedPreferences argument.
 */
package com.brivirel.scanner.settings

import android.content.SharedPreferences
import com.brivirel.scanner.camera.tools.SettingsCallback
import com.brivirel.scanner.camera.tools.FilterLiveData
import com.brivirel.scanner.camera.tools.FlashLiveData
import com.brivirel.scanner.camera.tools.ModeLiveData
import com.brivirel.scanner.camera.tools.ToggleLiveData
import com.brivirel.scanner.privacy.PrivacyToggleLiveData

/**
 * Forwards preference changes to one camera LiveData chosen by target.index; each kind reacts only
 * to its own key.
 */
internal class CameraSettingsChangeListener(private val target: SettingsCallback) :
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Equality and hash depend only on target, so two listener instances that wrap the same
     * callback count as one in hash-based collections.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an exact class check, so a subclass instance never equals this class.
        if (other?.javaClass != CameraSettingsChangeListener::class.java) return false

        other as CameraSettingsChangeListener
        return other.target == target
    }

    override fun hashCode(): Int {
        return target.hashCode()
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, prefKey: String?) {
        // Each branch casts liveData to a fixed type; if index and the LiveData's real type
        // disagree, the cast throws ClassCastException on the first matching key.
        when (target.index) {
            0 -> {
                if (prefKey == PrefKeys.autoCaptureEnableKey) {
                    val liveData = target.liveData as ModeLiveData
                    // The value comes from AppSettings, not from prefs, so a null prefs argument
                    // does no harm.
                    liveData.setValue((liveData.settings as AppSettings).isAutoCaptureEnabled)
                }
            }
            1 -> {
                if (prefKey == PrefKeys.defaultFilterKey) {
                    val liveData = target.liveData as FilterLiveData
                    liveData.setValue((liveData.settings as AppSettings).imageFilter.filter)
                }
            }
            2 -> {
                if (prefKey == PrefKeys.cameraGridEnableKey) {
                    val liveData = target.liveData as FlashLiveData
                    liveData.setValue((liveData.settings as AppSettings).isCameraGridEnabled)
                }
            }
            3 -> {
                // This literal key is the same string that ScanQualityListener writes when a mode
                // is chosen.
                if (prefKey == "hd_mode") {
                    val liveData = target.liveData as ToggleLiveData
                    liveData.setValue((liveData.settings as AppSettings).hdMode)
                }
            }
            else -> {
                // Any index outside 0 to 3, negatives included, lands here; this branch reads
                // settingsProvider instead of settings.
                if (prefKey == PrefKeys.privacyPolicyAcceptedKey) {
                    val liveData = target.liveData as PrivacyToggleLiveData
                    liveData.setValue((liveData.settingsProvider as AppSettings).isPrivacyPolicyAccepted)
                }
            }
        }
    }
}
