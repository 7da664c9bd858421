/*
 * Starts a file pick from the library screen, telling the picker whether the policy reports
 * premium or an override.
 */
package com.brivirel.scanner.library

import com.brivirel.scanner.ads.Advertiser

class ScanDocumentsFromFiles(
    private val fragment: LibraryFragment
) : () -> Unit {
    override fun invoke() {
        fragment.binding?.rootMotionLayout?.volatile_()
        // This uses the same tag as the gallery action.
        Advertiser.lockByTag("Library.PickFromGallery")
        fragment.imagePicker.pickFiles(fragment.scanLimitPolicy.isPremiumOrOverride())
    }
}
