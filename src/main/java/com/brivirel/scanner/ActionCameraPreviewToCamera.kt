/*
 * Describes the navigation step from the camera preview back to the camera. The arguments getter
 * writes every constructor value into a new Bundle under a fixed key. The write order differs from
 * the constructor order, which does not matter because each value is looked up by key.
 */
package com.brivirel.scanner

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

public data class ActionCameraPreviewToCamera(
    public val documentPath: String?,
    public val startIntent: String,
    public val folderToPath: String,
    public val openingFromShortcut: Boolean,
    public val openingFromDoc: String,
    public val pageIndex: Int,
    public val startFromScreen: String
) : NavDirections {
  override public val actionId: Int = R.id.action_cameraPreview_to_camera

  override public val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("startIntent", this.startIntent)
      // documentPath may be null, so the destination must handle a null value under this key.
      result.putString("documentPath", this.documentPath)
      result.putString("folderToPath", this.folderToPath)
      result.putBoolean("openingFromShortcut", this.openingFromShortcut)
      result.putString("openingFromDoc", this.openingFromDoc)
      result.putInt("pageIndex", this.pageIndex)
      result.putString("startFromScreen", this.startFromScreen)
      return result
    }
}
