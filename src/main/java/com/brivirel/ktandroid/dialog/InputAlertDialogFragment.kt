/*
 * Adds a text input view to the action dialog and fills its initial text, input type and hint from
 * the arguments; button clicks still go to the listener set up by the parent class.
 */
package com.brivirel.ktandroid.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import com.brivirel.ktandroid.R

public open class InputAlertDialogFragment : ActionsAlertDialogFragment() {

    final override fun onDetach() {
        super.onDetach()
    }

    final override fun configureBuilder(
        builder: AlertDialog.Builder, args: Bundle,
        savedState: Bundle?
    ) {
        super.configureBuilder(builder, args, savedState)
        val context = getContext() ?: throw NullPointerException()
        // Inflated without a parent because the builder attaches it as the dialog's content view.
        val view: View =
            LayoutInflater.from(context)
                .inflate(
                    R.layout.fragment_alert_dialog_input,
                    null
                )
        val editText: EditText = view.findViewById(R.id.editTextView)
                ?: throw NullPointerException()
        val args = getArguments() ?: throw NullPointerException()
        // Initial text is applied only when there is no saved state, so it is set once on first
        // creation and not again on re-creation.
        if (savedState == null) {
            val text = args.getCharSequence("input")
            if (text != null && text.length > 0) {
                editText.setText(text)
                // Puts the cursor after the last character, for example at 5 for a five-character
                // input.
                editText.setSelection(text.length, text.length)
            }
        }
        if (args.containsKey("inputType")) {
            editText.setInputType(args.getInt("inputType"))
        }
        // A hint resource wins; otherwise the hint argument is used, and a missing one leaves the
        // hint null.
        if (args.containsKey("hintRes")) {
            editText.setHint(editText.getContext().getText(args.getInt("hintRes")))
        } else {
            editText.setHint(args.getCharSequence("hint"))
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        builder.setView(view)
    }
}
