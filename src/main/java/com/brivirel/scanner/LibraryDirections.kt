/*
 * Builds the arguments for the camera-to-library navigation, including an optional array of URI
 * strings, and supplies that action's id.
 */
package com.brivirel.scanner

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

data class LibraryDirections(
    val startIntent: String,
    val uris: Array<String>?,
    val path: String,
    val openingFromShortcut: Boolean
) : NavDirections {

    override val arguments: Bundle get() {
        return Bundle().apply {
            putString("startIntent", startIntent)
            putStringArray("uris", uris)
            putString("path", path)
            putBoolean("openingFromShortcut", openingFromShortcut)
        }
    }

    override val actionId: Int get() {
        return R.id.action_cameraFragment_to_libraryFragment
    }

    override fun toString(): String {
        // contentToString prints the array's items, or "null" when uris is null, because an
        // array's own toString shows only its identity.
        return "ActionCameraFragmentToLibraryFragment(startIntent=$startIntent, uris=${uris.contentToString()}" +
                ", path=$path, openingFromShortcut=$openingFromShortcut)"
    }
}
