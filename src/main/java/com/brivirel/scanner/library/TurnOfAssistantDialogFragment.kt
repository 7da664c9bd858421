/*
 * Asks the user whether to turn off the screenshot assistant. AppSettings comes from Koin through
 * a lazy delegate. Confirming writes false to isScreenshotAssistantEnable and then dismisses the
 * fragment. Declining closes the dialog and leaves the setting unchanged.
 */
package com.brivirel.scanner.library

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.brivirel.scanner.app.R
import com.brivirel.scanner.settings.AppSettings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TurnOfAssistantDialogFragment : DialogFragment(), KoinComponent {

    /**
     * The SYNCHRONIZED lazy mode resolves the settings once, on first access, under a lock. With
     * no qualifier and no parameters, Koin looks up the default AppSettings definition.
     */
    private val settings: AppSettings by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        qualifier = null,
        parameters = null
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext(), R.style.Theme_Scanner_MaterialDialog_Different_Confirm).run {
            setTitle(R.string.title_turn_off_assistant)
            setMessage(R.string.msg_turn_off_assistant)
            setPositiveButton(R.string.yes_please) { _: DialogInterface, _: Int ->
                settings.isScreenshotAssistantEnable = false
                // This calls the fragment's own dismiss, not the dialog's, so the DialogFragment
                // is removed along with its dialog.
                dismiss()
            }
            setNegativeButton(R.string.keep_showing) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
            }
            create()
        }
    }
}
