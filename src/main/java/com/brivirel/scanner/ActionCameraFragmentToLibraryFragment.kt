/*
 * Describes the navigation step from the camera screen to the library screen, packing its four
 * arguments into a Bundle under fixed string keys each time the arguments getter is read.
 */
package com.brivirel.scanner

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

public data class ActionCameraFragmentToLibraryFragment(
    public val startIntent: String,
    public val uris: Array<String>?,
    public val path: String,
    public val openingFromShortcut: Boolean
) : NavDirections {
  override public val actionId: Int = R.id.action_cameraFragment_to_libraryFragment

  override public val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("startIntent", this.startIntent)
      // The array goes in as given, so a null uris is stored as a null value under the key.
      result.putStringArray("uris", this.uris)
      result.putString("path", this.path)
      result.putBoolean("openingFromShortcut", this.openingFromShortcut)
      return result
    }
}
