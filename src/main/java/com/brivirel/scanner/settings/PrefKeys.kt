/*
 * Holds preference key strings, each looked up from string resources through a Koin-provided
 * Context. All keys load together the first time any member of the object is touched. Koin must
 * already be started with a Context by then, or that first access fails. It also holds two default
 * values beside the keys.
 */
package com.brivirel.scanner.settings

import android.content.Context
import com.brivirel.scanner.app.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object PrefKeys : KoinComponent {
    val autoCaptureEnableKey = get<Context>().getString(R.string.pref_key_auto_capture_enable)
    val cameraGridEnableKey = get<Context>().getString(R.string.pref_key_camera_grid_enable)
    val autoRecognizeTextEnableKey =
        get<Context>().getString(R.string.pref_key_auto_recognize_text_enable)
    val defaultFilterKey = get<Context>().getString(R.string.pref_key_default_filter)
    /**
     * This is a default ImageFilter value, not a key string.
     */
    val defaultFilter = ImageFilter.NONE
    val startFromLibraryEnableKey =
        get<Context>().getString(R.string.pref_key_start_from_library_enable)
    /**
     * This is a compile-time HDMode name; the matching preference key is the literal "hd_mode"
     * used elsewhere.
     */
    const val defaultHdMode = "HIGH"
    val screenshotAssistantEnableKey =
        get<Context>().getString(R.string.pref_key_screenshot_assistant_enable)
    val privacyPolicyAcceptedKey = get<Context>().getString(R.string.pref_key_privacy_policy_accepted)
    val privacyPolicyRejectedKey = get<Context>().getString(R.string.pref_key_privacy_policy_rejected)
    val rateReviewShownKey = get<Context>().getString(R.string.pref_key_rate_review_showed)
    val rateReviewSelectedKey = get<Context>().getString(R.string.pref_key_rate_review_selected)
    val referrerDoneKey = get<Context>().getString(R.string.pref_key_referrer_done)
}
