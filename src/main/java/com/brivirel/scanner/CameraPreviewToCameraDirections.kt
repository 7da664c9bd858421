/*
 * Packs the arguments for the navigation action from the camera preview to the camera screen into
 * a Bundle, and pairs them with that action's id so a NavController can navigate with them.
 */
package com.brivirel.scanner

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

data class ActionBack(val documentPath: String?,
                      val startIntent: String,
                      val folderToPath: String,
                      val openingFromShortcut : Boolean,
                      val openingFromDoc : String,
                      val pageIndex : Int,
                      val startFromScreen : String) : NavDirections {
    /**
     * A new Bundle is built on every read, keyed by property name. A null documentPath is written
     * as a null string under its key rather than left out.
     */
    override val arguments: Bundle get() {
        return Bundle().apply {
            putString("startIntent",startIntent)
            putString("documentPath",documentPath)
            putString("folderToPath", folderToPath)
            putBoolean("openingFromShortcut", openingFromShortcut)
            putString("openingFromDoc",openingFromDoc)
            putInt("pageIndex",pageIndex)
            putString("startFromScreen",startFromScreen)

        }
    }

    override val actionId: Int get() {
        return R.id.action_cameraPreview_to_camera
    }

    /**
     * The text names the navigation action rather than the class ActionBack.
     */
    override fun toString(): String {
        return "ActionCameraPreviewToCamera(documentPath=$documentPath, startIntent=$startIntent" +
                ", folderToPath=$folderToPath, openingFromShortcut=$openingFromShortcut" +
                ", openingFromDoc=$openingFromDoc, pageIndex=$pageIndex, startFromScreen=$startFromScreen)"
    }
}
