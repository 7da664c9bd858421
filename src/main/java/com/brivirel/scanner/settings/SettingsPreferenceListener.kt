/*
 * Serves as both change and click listener for settings rows, with position choosing the row's
 * behavior. Change events for positions 0 to 2 send a tutorial settings event and then write the
 * matching boolean to AppSettings. Any other position resets the stored assistant dismissal count
 * and sets the screenshot assistant flag. Click events for position 4 open help; any other
 * position opens the rate-review screen. Both callbacks return true.
 */
package com.brivirel.scanner.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import androidx.preference.Preference
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.SettingUsedEvent
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.help.HelpActivity
import com.brivirel.ktandroid.platform.widget.showToast
import com.brivirel.scanner.rateReview.RateReviewActivity

/**
 * position is fixed when the listener is built, so a separate instance is needed for each row.
 */
internal class SettingsPreferenceListener(
    private val fragment: SettingsFragment,
    private val position: Int
) : Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * newValue is cast to Boolean, so a preference that gives any other type throws here.
     */
    override fun onPreferenceChange(prefs: Preference, newValue: Any?): Boolean {
        when (position) {
            0 -> {
                val newValBoolAuto = newValue as Boolean

                AnalyticsManager.tracker.track(
                    TutorialScanSettingsEvent(
                        SettingUsedEvent.Item.AutoCapture,
                        if (newValBoolAuto) SettingUsedEvent.State.On else SettingUsedEvent.State.Off,
                        SettingUsedEvent.Source.Settings,
                        0
                    )
                )

                (fragment.settingsViewModel as AppSettings).isAutoCaptureEnable = newValBoolAuto
            }
            1 -> {
                val newValBoolGrid = newValue as Boolean

                AnalyticsManager.tracker.track(
                    TutorialScanSettingsEvent(
                        SettingUsedEvent.Item.CameraGrid,
                        if (newValBoolGrid) SettingUsedEvent.State.On else SettingUsedEvent.State.Off,
                        SettingUsedEvent.Source.Settings,
                        0
                    )
                )

                (fragment.settingsViewModel as AppSettings).isCameraGridEnable = newValBoolGrid
            }
            // Unlike the other toggles, this event passes a null source and 4 as its last argument
            // instead of Settings and 0.
            2 -> {
                val newValBoolLibrary = newValue as Boolean

                AnalyticsManager.tracker.track(
                    TutorialScanSettingsEvent(
                        SettingUsedEvent.Item.StartFromLibrary,
                        if (newValBoolLibrary) SettingUsedEvent.State.On else SettingUsedEvent.State.Off,
                        null,
                        4
                    )
                )

                (fragment.settingsViewModel as AppSettings).isStartFromLibraryEnable = newValBoolLibrary
            }
            else -> {
                // Position 3 and every other position end here, and no analytics event is sent.
                val newValBoolAssistant = newValue as Boolean
                with(fragment.settingsViewModel as AppSettings) {
                    // Reset the stored count of the assistant's dismissals
                    helper.prefs.edit().putInt("time_of_dismiss_assistant", 0).apply()
                    isScreenshotAssistantEnable = newValBoolAssistant
                }
            }
        }
        // Returning true lets the Preference keep and save the new value, beside the write made
        // above.
        return true
    }

    override fun onPreferenceClick(prefs: Preference): Boolean {
        when (position) {
            // The help click reports its event before the activity starts, so the event is sent
            // even if the start fails.
            4 -> {
                AnalyticsManager.tracker.track(
                    TutorialScanSettingsEvent(SettingUsedEvent.Item.Help, null, null, 6)
                )

                val helpIntent = Intent(prefs.context, HelpActivity::class.java)

                // If no activity can handle the intent, a long toast is shown instead, but only
                // while the fragment still has a context.
                try {
                    fragment.startActivity(helpIntent)
                } catch (anfe: ActivityNotFoundException) {
                    fragment.context?.run {
                        showToast(this, R.string.error_no_activity_for_action, Toast.LENGTH_LONG)
                    }
                }
            }
            else -> {
                AnalyticsManager.tracker.track(
                    TutorialScanSettingsEvent(SettingUsedEvent.Item.RateApp, null, null, 6)
                )

                fragment.context?.run {
                    val intent = Intent(this, RateReviewActivity::class.java)
                    // NEW_TASK lets this start work from any Context, not only an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
        }
        // Returning true marks the click as handled.
        return true
    }
}
