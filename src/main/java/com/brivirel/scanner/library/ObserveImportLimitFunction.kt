/*
 * Locks the same gallery-pick ad tag that a non-null picker result unlocks. It then updates the
 * picker's availability from the isPremiumOrOverride flag.
 */
package com.brivirel.scanner.library

import com.brivirel.scanner.ads.Advertiser

private class ObserveImportLimitFunction(private val fragment: LibraryFragment) : () -> Unit {
  override fun invoke() {
    Advertiser.lockByTag("Library.PickFromGallery")
    fragment.imagePicker.updateAvailability(fragment.injectedLazy.value.isPremiumOrOverride)
  }
}
