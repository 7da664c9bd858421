/*
 * Shows the scan limit alert dialog in the fragment's child fragment manager under the tag
 * scanLimitAlertDialog, unless childFragmentManager.b() returns true.
 */
package com.brivirel.scanner.camera

import androidx.fragment.app.Fragment
import com.brivirel.scanner.limits.ScanLimitDialogs

class RewardedOfferScanLimitDialogAction(private val receiver: Fragment) : () -> Unit {
    override fun invoke() {
        if (!receiver.childFragmentManager.b()) {
            ScanLimitDialogs.scanLimitAlertDialog().show(
                receiver.childFragmentManager,
                "scanLimitAlertDialog"
            )
        }
    }
}
