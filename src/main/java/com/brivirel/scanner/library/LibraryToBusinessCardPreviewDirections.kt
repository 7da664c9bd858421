/*
 * Describes the navigation action from the library screen to the business card preview, packing
 * the page to open and where the request came from into an argument bundle. Being a data class, it
 * gets equals, hashCode and copy from its six properties, while toString is written out by hand.
 */
package com.brivirel.scanner.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R
import com.brivirel.scanner.screen.OpenFromScreen

data class LibraryToBusinessCardPreviewDirections(
    val startIntent: String,
    val documentPath: String,
    val pageIndex: Int,
    val openingFromShortcut: Boolean,
    val fromScreen: OpenFromScreen,
    val libView: String?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_libraryFragment_to_businessCardPreviewFragment
    override fun getArguments(): Bundle {
        return Bundle().apply {
            putString("startIntent", this@LibraryToBusinessCardPreviewDirections.startIntent)
            putString("documentPath", this@LibraryToBusinessCardPreviewDirections.documentPath)
            putInt("pageIndex", this@LibraryToBusinessCardPreviewDirections.pageIndex)
            putBoolean("openingFromShortcut", this@LibraryToBusinessCardPreviewDirections.openingFromShortcut)
            // fromScreen is stored as Parcelable if its class implements it, else as Serializable;
            // if it implements neither, the key is left out of the bundle with no error.
            if (Parcelable::class.java.isAssignableFrom(OpenFromScreen::class.java)) {
                putParcelable("fromScreen", this@LibraryToBusinessCardPreviewDirections.fromScreen as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(OpenFromScreen::class.java)) {
                putSerializable("fromScreen", this@LibraryToBusinessCardPreviewDirections.fromScreen as java.io.Serializable)
            }
            // libView may be null; putString then stores a null value under the key rather than
            // skipping it.
            putString("libView", this@LibraryToBusinessCardPreviewDirections.libView)
        }
    }

    override fun toString(): String {
        return "ActionLibraryFragmentToBusinessCardPreviewFragment(startIntent=" + startIntent +
            ", documentPath=" + documentPath + ", pageIndex=" + pageIndex +
            ", openingFromShortcut=" + openingFromShortcut + ", fromScreen=" + fromScreen +
            ", libView=" + libView + ")"
    }
}
