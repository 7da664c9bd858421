/*
 * Handles an image picker result. A null result is ignored. Any other result unlocks the
 * gallery-pick ad tag, even one that is not a UrisResult. Only a UrisResult is uploaded, together
 * with the import view model's source.
 */
package com.brivirel.scanner.library

import com.brivirel.scanner.ads.Advertiser
import com.brivirel.scanner.imagepicker.PickerResult
import com.brivirel.scanner.imagepicker.UrisResult

private class ImagePickerResultFunction(private val fragment: LibraryFragment) : (PickerResult?) -> Unit {
  override fun invoke(result: PickerResult?) {
    result ?: return

    Advertiser.unlockByTag("Library.PickFromGallery")
    when (result) {
      is UrisResult -> {
        val source = fragment.importViewModel.source
        fragment.uploadUris(source, result.uris)
      }
      else -> {
        return
      }
    }
  }
}
