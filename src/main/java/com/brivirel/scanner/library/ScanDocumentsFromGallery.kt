/*
 * Starts a gallery pick from the library screen, telling the picker whether the policy reports
 * premium or an override.
 */
package com.brivirel.scanner.library

import com.brivirel.scanner.ads.Advertiser

class ScanDocumentsFromGallery(
    private val fragment: LibraryFragment
) : () -> Unit {
    override fun invoke() {
        // Skipped when the binding or its layout is null.
        fragment.binding?.rootMotionLayout?.volatile_()
        Advertiser.lockByTag("Library.PickFromGallery")
        fragment.imagePicker.pickGallery(fragment.scanLimitPolicy.isPremiumOrOverride())
    }
}
