/*
 * Holds the arguments of a NavDirections action identified by actionId; arguments builds a new
 * Bundle on every read.
 */
package com.brivirel.scanner.camera

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

data class ActionCameraRootPreviewDialog(
    val pageIndex: Int,
    val documentPath: String,
    val folderPath: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_cameraRootPreviewDialog

    override val arguments: Bundle
        get() {
            // All three values are written every time under keys matching the property names.
            val result = Bundle()
            result.putInt("pageIndex", this.pageIndex)
            result.putString("documentPath", this.documentPath)
            result.putString("folderPath", this.folderPath)
            return result
        }
}
