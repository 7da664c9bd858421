/*
 * Describes the navigation from the library screen to the camera screen. Each read of arguments
 * builds a new Bundle holding the seven constructor values under keys named after the properties,
 * and actionId names the action to follow.
 */
package com.brivirel.scanner.library

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

data class ActionLibraryFragmentToCameraFragment(
    val documentPath: String? = null,
    val startIntent: String,
    val folderToPath: String,
    val openingFromShortcut: Boolean,
    val openingFromDoc: String,
    val pageIndex: Int,
    val startFromScreen: String
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("startIntent", startIntent)
            // documentPath defaults to null, and putString keeps the null, so the receiver must
            // accept a missing path.
            putString("documentPath", documentPath)
            putString("folderToPath", folderToPath)
            putBoolean("openingFromShortcut", openingFromShortcut)
            putString("openingFromDoc", openingFromDoc)
            putInt("pageIndex", pageIndex)
            putString("startFromScreen", startFromScreen)
        }

    override val actionId: Int
        get() = R.id.action_libraryFragment_to_cameraFragment
}
