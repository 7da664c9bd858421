package com.brivirel.scanner.camera

import androidx.fragment.app.Fragment
import com.brivirel.scanner.limits.ScanLimitDialogs.scanLimitAlertDialog
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference used by the scan rewarded offer dialog to show the scan limit alert.
 */
internal class RewardedOfferLimitDialogReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        // The upcast to Fragment is only used to reach childFragmentManager, so the dialog is
        // owned by this fragment's children.
        val fragment: Fragment = receiver as CameraFragment
        val childFragmentManager = fragment.childFragmentManager
        // Show scan limit dialog
        if (!childFragmentManager.a()) {
            // Shown on the child manager under the tag "scanLimitAlertDialog".
            scanLimitAlertDialog().show(childFragmentManager, "scanLimitAlertDialog")
        }
    }
}
