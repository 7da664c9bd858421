/*
 * Shows a gift-code dialog over an otherwise empty activity. When the shared OracleService has
 * been set in the companion, onCreate builds a non-cancelable Material dialog with a text field
 * and redeem and cancel buttons; if the service is not set, the activity finishes at once. After
 * the dialog is shown, the positive button gets a RedeemClickListener, a delayed coroutine focuses
 * the field and asks for the keyboard, and any dismissal finishes the activity. The field reaches
 * the listener through a Ref that is filled while the dialog view is inflated.
 */
package com.dormevan.oracle.secretmenu

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.dormevan.oracle.OracleService
import com.dormevan.oracle.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RedeemGiftCodeActivity : AppCompatActivity() {

    companion object {
        /**
         * Must be assigned from outside before this activity starts; reading it while unset
         * throws, so onCreate checks isOracleServiceInitialized first.
         */
        lateinit var oracleService: OracleService

        private val isOracleServiceInitialized: Boolean
            get() = ::oracleService.isInitialized
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.empty_activity)

        if (isOracleServiceInitialized) {
            val title = getString(R.string.redeem_gift_code)
            val message = getString(R.string.redeem_gift_code_message)
            val hint = getString(R.string.gift_code)
            val redeemText = getString(R.string.redeem)
            val cancelText = getString(R.string.cancel)

            val holder = RedeemGiftCodeActivityHolder(this)

            // setCancelable(false) stops back presses and outside taps from closing the dialog, so
            // it closes only through its buttons or the redeem listener.
            MaterialAlertDialogBuilder(this)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .also { outerBuilder ->

                    val editTextRef = Ref.ObjectRef<TextInputEditText>()

                    outerBuilder.setView(
                        layoutInflater.inflate(R.layout.edit_text_alert_dialog, null)
                            .apply {
                                val editText = findViewById<TextInputEditText>(R.id.editText)
                                // This must run before any read of element below, since an
                                // unfilled Ref holds null.
                                editTextRef.element = editText
                                editText.hint = hint
                            }
                    )

                    editTextRef.element.isFocusableInTouchMode = true
                    editTextRef.element.requestFocus()

                    // The redeem action is attached to the button once the dialog is shown
                    outerBuilder.setPositiveButton(redeemText) { _, _ -> }

                    if (cancelText != null) {
                        // Cancel finishes the activity; the button's default handling also
                        // dismisses the dialog, which in turn reaches the dismiss listener.
                        outerBuilder.setNegativeButton(cancelText) { _, _ -> finish() }
                    } else if (cancelText != null) {
                        outerBuilder.setNegativeButton(cancelText as CharSequence?) { _, _ -> }
                    }

                    val dialog = outerBuilder.create()
                    dialog.show()

                    // getButton returns the button only once the dialog has been shown, so the
                    // listener is attached after show() and replaces the builder's empty handler.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setOnClickListener(
                            RedeemClickListener(
                                holder = holder,
                                editTextRef = editTextRef,
                                dialog = dialog,
                                activity = this
                            )
                        )

                    val imm =
                        applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

                    // Focus the field and show the keyboard after a short delay, on the views' main thread
                    GlobalScope.launch(Dispatchers.Main) {
                        // The half-second wait gives the dialog window time to come up before the
                        // keyboard is requested; GlobalScope is not tied to this activity, so this
                        // block runs whether or not the activity is still open.
                        delay(500)

                        editTextRef.element.isFocusableInTouchMode = true
                        editTextRef.element.requestFocus()
                        imm?.showSoftInput(editTextRef.element, InputMethodManager.SHOW_IMPLICIT)
                    }

                    // Every way the dialog closes, including dismiss() in RedeemClickListener,
                    // ends the activity.
                    dialog.setOnDismissListener {
                        finish()
                    }
                }
        } else {
            finish()
        }
    }

}
