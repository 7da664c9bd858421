/*
 * Reads the crop screen's navigation arguments from a Bundle: pageId is required, and source
 * defaults to "Doc Edit".
 */
package com.brivirel.scanner.editor.crop

import android.os.Bundle
import androidx.navigation.NavArgs

public data class CropFragmentArgs(
  public val pageId: String,
  public val source: String = "Doc Edit",
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CropFragmentArgs {
      bundle.setClassLoader(CropFragmentArgs::class.java.classLoader)
      val __pageId : String?
      if (bundle.containsKey("pageId")) {
        __pageId = bundle.getString("pageId")
        // A pageId key that is present but holds null is rejected, just as a missing key is.
        if (__pageId == null) {
          throw IllegalArgumentException("Argument \"pageId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pageId\" is missing and does not have an android:defaultValue")
      }
      val __source : String?
      if (bundle.containsKey("source")) {
        __source = bundle.getString("source")
        if (__source == null) {
          throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Only a missing source key falls back to the default; a source key present with a null
        // value still throws above.
        __source = "Doc Edit"
      }
      return CropFragmentArgs(__pageId, __source)
    }
  }
}
