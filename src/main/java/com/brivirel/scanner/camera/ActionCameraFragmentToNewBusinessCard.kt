/*
 * Describes one navigation action as a NavDirections data class: the navigation component takes
 * actionId as the route and reads arguments, which builds a new Bundle on each access, keyed by
 * the property names.
 */
package com.brivirel.scanner.camera

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R
import com.brivirel.scanner.screen.OpenFromScreen
import java.io.Serializable

data class ActionCameraFragmentToNewBusinessCard(
    val startIntent: String,
    val documentPath: String,
    val pageIndex: Int,
    val openingFromShortcut: Boolean,
    val fromScreen: OpenFromScreen,
    val libView : String?
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_cameraFragment_to_newBusinessCard

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("startIntent", this.startIntent)
            result.putString("documentPath", this.documentPath)
            result.putInt("pageIndex", this.pageIndex)
            result.putBoolean("openingFromShortcut", this.openingFromShortcut)
            // The branch is picked by the declared type of OpenFromScreen, not by the value; if
            // that type is neither Parcelable nor Serializable, no fromScreen key is written.
            if (Parcelable::class.java.isAssignableFrom(OpenFromScreen::class.java)) {
                result.putParcelable("fromScreen", this.fromScreen as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OpenFromScreen::class.java)) {
                result.putSerializable("fromScreen", this.fromScreen as Serializable)
            }
            // A null libView is still stored under its key.
            result.putString("libView",this.libView)
            return result
        }
}
