/*
 * Locks the gallery-pick ad tag, which ImagePickerResultFunction unlocks on a result. It then
 * shows the picker's limit dialog with the isPremiumOrOverride flag.
 */
package com.brivirel.scanner.library

import com.brivirel.scanner.ads.Advertiser

private class ObserveImportLimitDialogFunction(private val fragment: LibraryFragment) : () -> Unit {
  override fun invoke() {
    Advertiser.lockByTag("Library.PickFromGallery")
    fragment.imagePicker.showLimitDialog(fragment.injectedLazy.value.isPremiumOrOverride)
  }
}
