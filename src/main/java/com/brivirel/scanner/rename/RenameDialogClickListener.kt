/*
 * Handles the rename dialog's button clicks, with the index given by RenameDialogFragment choosing
 * confirm or cancel. Both paths clear the field, hide the keyboard, report the close through the
 * fragment, dismiss the dialog, and then call the fragment's view model. Confirm validates the
 * typed name before doing any of this.
 */
package com.brivirel.scanner.rename

import android.view.View
import com.brivirel.scanner.analytics.event.rename.SetFileNameModalClosedEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.utils.PatternHolder
import com.google.mlkit.vision.common.internal.c_2

class RenameDialogClickListener(
    private val fragment: RenameDialogFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0 confirms the entered name, any other index cancels the dialog
        when (index) {
            0 -> {
                val binding = fragment.binding
                // The raw text is read here, before the field is cleared below. A missing binding
                // or missing text ends the click with no effect.
                val inputText = binding?.nameEditText?.text?.toString() ?: return
                val newName = inputText.trim().replace(PatternHolder.WHITESPACE, "")
                // Input made only of spaces trims to empty, so the dialog stays open and shows a
                // toast. The toast's message follows args.type: Doc gets the document message, any
                // other type gets the folder message.
                if (newName.isEmpty()) {
                    fragment.context?.let {
                        com.brivirel.ktandroid.platform.widget.showToast(
                            it,
                            when (fragment.args.type) {
                                RenameFileType.Doc -> R.string.error_document_name_empty
                                else -> R.string.error_folder_name_empty
                            },
                            0
                        )
                    }
                    return
                }
                binding?.nameEditText?.setText(null)
                binding?.nameEditText?.let { c_2.hideKeyboard(it) }
                fragment.trackModalClosed(
                    action = SetFileNameModalClosedEvent.Action.Create,
                    defaultNameChanged = inputText != fragment.args.currentName
                )
                fragment.dismissAllowingStateLoss()
                fragment.viewModel?.renameFile(newName, fragment.args.action, fragment.args.isRoot)
            }
            else -> {
                val binding = fragment.binding
                binding?.nameEditText?.setText(null)
                binding?.nameEditText?.let { c_2.hideKeyboard(it) }
                // Passing null leaves the name-changed entry out of the closed event.
                fragment.trackModalClosed(action = SetFileNameModalClosedEvent.Action.Cancel, defaultNameChanged = null)
                fragment.dismissAllowingStateLoss()
                // Cancel hands only the requested action to the view model, with no name.
                fragment.viewModel?.applyRename(fragment.args.action)
            }
        }
    }
}
