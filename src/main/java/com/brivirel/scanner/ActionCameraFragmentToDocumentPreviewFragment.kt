/*
 * Describes one navigation step from the camera screen to the document preview screen. The
 * constructor holds the typed arguments, and the arguments getter copies each of them into a new
 * Bundle under a fixed string key, which the destination must read back under the same name.
 */
package com.brivirel.scanner

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

public data class ActionCameraFragmentToDocumentPreviewFragment(
    public val startIntent: String,
    public val documentPath: String,
    public val fromScreen: String,
    public val pageIndex: Int,
    public val openingFromShortcut: Boolean,
    public val libView: String?,
    public val forRecognize: Boolean
) : NavDirections {
  override public val actionId: Int =
      R.id.action_cameraFragment_to_documentPreviewFragment

  /**
   * Builds a new Bundle on every read, so later changes to a returned Bundle do not affect other
   * reads.
   */
  override public val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("startIntent", this.startIntent)
      result.putString("documentPath", this.documentPath)
      result.putString("fromScreen", this.fromScreen)
      result.putInt("pageIndex", this.pageIndex)
      result.putBoolean("openingFromShortcut", this.openingFromShortcut)
      // libView is the only nullable argument here, and putString stores a null value under its
      // key.
      result.putString("libView", this.libView)
      result.putBoolean("forRecognize", this.forRecognize)
      return result
    }
}
