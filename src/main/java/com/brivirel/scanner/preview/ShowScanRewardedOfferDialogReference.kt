/*
 * Acts as a function reference bound to a DocumentPreviewFragment. Invoking it shows the scan
 * limit alert dialog in that fragment's child fragment manager, with a listener for the ScanLimit
 * premium source.
 */
package com.brivirel.scanner.preview

import androidx.fragment.app.FragmentManager
import com.brivirel.ktandroid.dialog.MessageDialogFragment
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.limits.PremiumSourceDialogListener
import com.brivirel.scanner.limits.ScanLimitDialogs
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowScanRewardedOfferDialogReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function0<Any> {
    override fun invoke(): Any {
        // The receiver must be a DocumentPreviewFragment, or this cast throws ClassCastException.
        val fragment = this.receiver as DocumentPreviewFragment
        val childFragmentManager: FragmentManager = fragment.childFragmentManager
        // The dialog is created and shown only when b() returns false.
        if (!childFragmentManager.b()) {
            val dialog: MessageDialogFragment = ScanLimitDialogs.scanLimitAlertDialog()
            dialog.listener = PremiumSourceDialogListener(PremiumSource.ScanLimit)
            dialog.show(childFragmentManager, "scanLimitAlertDialog")
        }
        return Unit
    }
}
