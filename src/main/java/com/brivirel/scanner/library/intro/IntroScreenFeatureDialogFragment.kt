/*
 * Shows the features intro dialog, which can only be closed with its close button. As soon as its
 * view exists, it sets the stored displayed flag and logs an analytics event, which stops
 * IntroFeatureViewModel from signalling it again.
 */
package com.brivirel.scanner.library.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.FragmentIntoScreenFeatureBinding
import com.brivirel.scanner.dialogs.WideTransparentBackDialogFragment
import org.koin.android.ext.android.inject

class IntroScreenFeatureDialogFragment : WideTransparentBackDialogFragment() {

    private var binding: FragmentIntoScreenFeatureBinding? = null
    private val introScreenPrefs: IntroScreenPreferences by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentIntoScreenFeatureBinding.inflate(inflater, container, false)
        // Back presses and outside taps do not dismiss the dialog.
        isCancelable = false
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        introScreenPrefs.isIntroScreenDisplayed = true

        AnalyticsManager.tracker.track(TutorialScanSettingsEvent("Features Intro Screen Shown"))

        binding?.closeButton?.setOnClickListener {
            // Allowing state loss avoids an exception if the click lands after the host's state
            // was saved.
            dismissAllowingStateLoss()
        }
    }

    /**
     * A dimension resource ID, not a pixel size.
     */
    override val dialogWidth: Int
        get() = R.dimen.feature_intro_dialog_width
}
