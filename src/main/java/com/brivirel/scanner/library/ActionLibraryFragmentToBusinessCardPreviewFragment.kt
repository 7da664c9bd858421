/*
 * Opens a business-card preview from the library through
 * action_libraryFragment_to_businessCardPreviewFragment. Plain values such as the path, page index
 * and shortcut flag are stored directly. Only fromScreen goes through the class-level
 * Parcelable-or-Serializable test.
 */
package com.brivirel.scanner.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R
import com.brivirel.scanner.screen.OpenFromScreen
import java.io.Serializable

data class ActionLibraryFragmentToBusinessCardPreviewFragment(
    val startIntent: String,
    val documentPath: String,
    val pageIndex: Int,
    val openingFromShortcut: Boolean,
    val fromScreen: OpenFromScreen,
    val libView: String?
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_libraryFragment_to_businessCardPreviewFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("startIntent", this@ActionLibraryFragmentToBusinessCardPreviewFragment.startIntent)
            putString("documentPath", this@ActionLibraryFragmentToBusinessCardPreviewFragment.documentPath)
            putInt("pageIndex", this@ActionLibraryFragmentToBusinessCardPreviewFragment.pageIndex)
            putBoolean("openingFromShortcut",
                    this@ActionLibraryFragmentToBusinessCardPreviewFragment.openingFromShortcut)
            // If OpenFromScreen is neither Parcelable nor Serializable, "fromScreen" is left out
            // of the Bundle with no error, unlike in the share-sheet actions.
            if (Parcelable::class.java.isAssignableFrom(OpenFromScreen::class.java)) {
                putParcelable("fromScreen", this@ActionLibraryFragmentToBusinessCardPreviewFragment.fromScreen as
                        Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OpenFromScreen::class.java)) {
                putSerializable("fromScreen", this@ActionLibraryFragmentToBusinessCardPreviewFragment.fromScreen as
                        Serializable)
            }
            // libView is nullable and is stored even when it is null, so the key is present and
            // holds a null value.
            putString("libView", this@ActionLibraryFragmentToBusinessCardPreviewFragment.libView)
        }
}
