/*
 * Handles a tap on the redeem button of the gift-code dialog: it hides the soft keyboard, reads
 * the typed code and, when a holder is present, sends the code to the service held in the
 * companion of RedeemGiftCodeActivity, running on the holder's activity lifecycle scope. The
 * outcome becomes one short toast, chosen by result type and by the error code inside an HTTP
 * error body, and that activity is then finished. With no holder, the listener only hides the
 * keyboard and dismisses the dialog. The edit text arrives through a Ref, so the listener reads
 * the field the activity stored when it inflated the dialog view.
 */
package com.dormevan.oracle.secretmenu

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Success
import com.dormevan.networking.NetworkError.HttpError
import com.dormevan.oracle.models.ErrorResponse
import com.dormevan.oracle.R
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Set directly on the dialog's positive button, so it replaces the button's default handling and a
 * tap does not close the dialog by itself; closing happens only through finish() or dismiss()
 * below.
 */
class RedeemClickListener(
    private val holder: RedeemGiftCodeActivityHolder?,
    private val editTextRef: Ref.ObjectRef<TextInputEditText>,
    private val dialog: AlertDialog,
    private val activity: FragmentActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder
            ?.let {
                (editTextRef.element as View).also { editText ->
                    val imm =
                        activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager?

                    imm?.hideSoftInputFromWindow(editText.windowToken, 0)
                }

                // The text is copied to a string before the coroutine starts, so the request uses
                // what was typed at the moment of the tap.
                val giftCode = editTextRef.element.text.toString()

                val context = it.activity
                val lifecycleScope = context.lifecycleScope

                // Tied to the holder activity's lifecycle scope, so the request is cancelled if
                // that activity is destroyed; the Main dispatcher lets the toasts and finish()
                // touch the UI directly.
                lifecycleScope.launch(Dispatchers.Main) {
                    try {
                        val result =
                            RedeemGiftCodeActivity.oracleService.redeemGiftCode(giftCode)

                        when (result) {
                            is Success -> {
                                Toast.makeText(
                                    context.applicationContext,
                                    context.getString(R.string.redeem_gift_code_success),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            is Failure -> {
                                when (val error = result.error) {
                                    is HttpError -> {
                                        // Only an HTTP error whose data is an ErrorResponse yields
                                        // a code, e.g. code 821 picks the _821 string, while a
                                        // body of another type gives null and, like code 500,
                                        // falls to generic_error.
                                        val stringId = when ((error.data as? ErrorResponse)?.errorCode) {
                                            820 -> R.string.redeem_gift_code_error_820
                                            821 -> R.string.redeem_gift_code_error_821
                                            822 -> R.string.redeem_gift_code_error_822
                                            823 -> R.string.redeem_gift_code_error_823
                                            else -> R.string.generic_error
                                        }

                                        Toast.makeText(
                                            context.applicationContext,
                                            context.getString(stringId),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }

                                    else -> {
                                        Toast.makeText(
                                            context.applicationContext,
                                            context.getString(R.string.generic_error),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                        }

                        // Reached after both the success and the failure toasts, so the activity
                        // closes whatever the outcome; the toasts use the application context, so
                        // they can stay on screen after finish().
                        context.finish()
                    } catch (t: Throwable) {
                        // no-op
                    }
                }
            } ?: run {
            (editTextRef.element as View).also {
                val imm =
                    activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager?

                imm?.hideSoftInputFromWindow(it.windowToken, 0)
            }

            // Dismissing fires the dismiss listener set in RedeemGiftCodeActivity, which finishes
            // that activity.
            dialog.dismiss()
        }
    }
}
