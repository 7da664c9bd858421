/*
 * Navigation directions from the camera screen to the business card preview destination. Reading
 * arguments builds a fresh Bundle from the six properties each time, under key names the receiving
 * side must read back identically. fromScreen is stored as a Parcelable or a Serializable,
 * depending on which of them OpenFromScreen implements at runtime.
 */
package com.brivirel.scanner.camera

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R
import com.brivirel.scanner.screen.OpenFromScreen
import java.io.Serializable

/**
 * Navigation action to BusinessCardPreviewFragment with its arguments.
 */

data class ActionCameraFragmentToBusinessCardPreviewFragment(
    val startIntent: String,
    val documentPath: String,
    val pageIndex: Int,
    val openingFromShortcut: Boolean,
    val fromScreen: OpenFromScreen,
    val libView: String?
) : NavDirections {
    override val actionId: Int get() = R.id.action_cameraFragment_to_businessCardPreviewFragment

    override val arguments: Bundle get() {
        return Bundle().apply {
            putString("startIntent", startIntent)
            putString("documentPath", documentPath)
            putInt("pageIndex", pageIndex)
            putBoolean("openingFromShortcut", openingFromShortcut)
            // Parcelable is tried first, so a type that implements both is stored as a Parcelable.
            // If it implements neither, no fromScreen entry is written at all.
            if (Parcelable::class.java.isAssignableFrom(OpenFromScreen::class.java)) {
                putParcelable("fromScreen", fromScreen as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OpenFromScreen::class.java)) {
                putSerializable("fromScreen", fromScreen)
            }
            // libView is nullable, and a null is stored as an explicit null entry under its key.
            putString("libView", libView)
        }
    }
}
