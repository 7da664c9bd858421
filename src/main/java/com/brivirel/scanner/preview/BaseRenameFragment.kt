/*
 * Gives subclasses a rename dialog: a text field prefilled with the current name is wrapped in a
 * TextInputLayout and a margined FrameLayout, then placed in a Material dialog. Once the dialog
 * shows, the positive button's click handler is replaced and the soft keyboard is requested for
 * the field.
 */
package com.brivirel.scanner.preview

import android.content.Context
import android.content.DialogInterface
import android.text.InputType
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.dpToPx
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Base fragment providing the shared rename dialog.
 */
abstract class BaseRenameFragment : Fragment() {

    /**
     * Shows a rename dialog.
     *
     * @param onRenameClick lambda used to handle clicks on the rename button. Dialog
     * will dismiss only if the provided lambda returns true.
     */
    protected fun showRenameDialog(
        context: Context,
        currentName: String,
        onRenameClick: (name: String) -> Boolean
    ) {
        // Declared outside the builder block so the button handlers, which run later, can read the
        // typed text.
        val editText: TextInputEditText
        val builder = MaterialAlertDialogBuilder(
            context,
            R.style.Theme_Scanner_MaterialDialog_New
        ).apply {
            return_(R.string.rename_dialog_title)

            val container = TextInputLayout(context)

            editText = TextInputEditText(container.context).apply {
                inputType = InputType.TYPE_CLASS_TEXT
                setText(currentName)

                setPadding(
                    12.dpToPx,
                    20.dpToPx,
                    12.dpToPx,
                    20.dpToPx
                )

                // Puts the cursor after the existing text; for "Scan 1" the selection index is 6.
                setSelection(text?.length ?: 0)
                requestFocus()
            }
            container.addView(editText)

            val editTextContainer = FrameLayout(context).apply {
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )

                // The same dimension margin is applied on all four sides of the input.
                val edgePadding = context.resources
                    .getDimension(R.dimen.rename_doc_edit_text_margin).toInt()

                layoutParams.setMargins(
                    edgePadding,
                    edgePadding,
                    edgePadding,
                    edgePadding
                )

                addView(container, layoutParams)
            }

            throws_(editTextContainer)
            throw_(R.string.rename_dialog_positive_button) { dialog, _ ->
                if (onRenameClick(editText.text.toString())) {
                    dialog.dismiss()
                }
            }
            break_(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
        }

        val dialog = builder.do_()
        // Setting the positive button's listener after show replaces the handler attached at build
        // time, so the button follows onRenameClick's result; the raw field text is passed as-is,
        // untrimmed.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                if (onRenameClick(editText.text.toString())) {
                    dialog.dismiss()
                }
            }
            editText?.apply {
                // Posted so the keyboard request runs after the current show pass, once the field
                // is attached to the dialog window.
                post {
                    val imm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
        dialog.show()
    }
}
