/*
 * Carries the arguments for the navigation action back to the camera screen. The public
 * constructor fills every field except documentPath, and the navigation component reads actionId
 * and arguments to make the move and pass the values to the destination.
 */
package com.brivirel.scanner.preview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

data class ActionReturnToCameraFragment private constructor(
        val documentPath: String?,
        val startIntent: String,
        val folderToPath: String,
        val openingFromShortcut: Boolean,
        val openingFromDoc: String,
        val pageIndex: Int,
        val startFromScreen: String
) : NavDirections {

    // documentPath is always null but still takes part in equals, hashCode and toString
    constructor(
            startIntent: String,
            folderToPath: String,
            openingFromShortcut: Boolean,
            openingFromDoc: String,
            pageIndex: Int,
            startFromScreen: String
    ) : this(null, startIntent, folderToPath, openingFromShortcut, openingFromDoc, pageIndex, startFromScreen)

    override val actionId = R.id.action_return_to_cameraFragment

    override val arguments: Bundle
        get() {
            // A fresh Bundle is built on each read, so edits to it never reach this object.
            // documentPath is written under its key even when it is null.
            val result = Bundle()
            result.putString("startIntent", this.startIntent)
            result.putString("documentPath", this.documentPath)
            result.putString("folderToPath", this.folderToPath)
            result.putBoolean("openingFromShortcut", this.openingFromShortcut)
            result.putString("openingFromDoc", this.openingFromDoc)
            result.putInt("pageIndex", this.pageIndex)
            result.putString("startFromScreen", this.startFromScreen)
            return result
        }
}
