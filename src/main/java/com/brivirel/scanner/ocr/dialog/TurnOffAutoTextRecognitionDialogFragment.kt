/*
 * Shows a confirmation dialog that cannot be cancelled and asks whether to stop automatic text
 * recognition. Each time the fragment is created, it logs an analytics event. Each button gets its
 * own TurnOffDialogClickListener, which holds this fragment and a button index. The listener
 * reports the choice to the SettingsViewModel shared with SettingRootFragment.
 */
package com.brivirel.scanner.ocr.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.settings.SettingRootFragment
import com.brivirel.scanner.settings.SettingsViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TurnOffAutoTextRecognitionDialogFragment : DialogFragment() {

    // shared with the settings screen that opened this dialog
    val viewModel: SettingsViewModel by sharedViewModel(owner = {
        val settingsFragment = (activity as NavigatorActivity)
            .findFragmentByClass(SettingRootFragment::class.java)
        requireNotNull(settingsFragment)
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val analyticsEvent = OcrAnalyticsEvent("Turn Off OCR Confirmation Shown")
        AnalyticsManager.tracker.track(analyticsEvent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.Theme_Scanner_MaterialDialog_Different_Confirm
        )

        // Back presses and outside touches do not close the dialog, so it only goes away through a
        // button.
        isCancelable = false

        builder.setTitle(R.string.turn_off_auto_recognition_title)
        builder.setMessage(R.string.turn_off_auto_recognition_description)
        builder.setNegativeButton(
            R.string.keep_recognizing,
            TurnOffDialogClickListener(
                this,
                0
            )
        )
        builder.setPositiveButton(
            R.string.turn_off_btn,
            TurnOffDialogClickListener(
                this,
                1
            )
        )
        return builder.create()
    }
}
