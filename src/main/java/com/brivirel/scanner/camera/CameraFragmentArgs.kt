/*
 * Holds the camera screen's navigation arguments and converts them to and from a Bundle under
 * fixed string keys. Every field except documentPath has a non-null default, and fromBundle
 * applies the same defaults to missing keys. A round trip through toBundle and fromBundle
 * therefore gives back an equal instance.
 */
package com.brivirel.scanner.camera

import android.os.Bundle
import androidx.navigation.NavArgs
//GAP import com.brivirel.scanner.analytics.event.MultiTypeDelegate

data class CameraFragmentArgs(
    val documentPath: String? = null,
    val startIntent: String = "Camera",
    val folderToPath: String = "/",
    val openingFromShortcut: Boolean = false,
    val openingFromDoc: String = "None",
    val pageIndex: Int = -1,
    val startFromScreen: String = "Camera"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("startIntent", this.startIntent)
        // documentPath is written even when it is null, so the key is present with a null value.
        result.putString("documentPath", this.documentPath)
        result.putString("folderToPath", this.folderToPath)
        result.putBoolean("openingFromShortcut", this.openingFromShortcut)
        result.putString("openingFromDoc", this.openingFromDoc)
        result.putInt("pageIndex", this.pageIndex)
        result.putString("startFromScreen", this.startFromScreen)
        return result
    }

    companion object {
        /**
         * Bundle.getString with a default also returns that default when the stored value is null,
         * so a null under a defaulted key reads back as its default. A missing openingFromShortcut
         * reads as false, matching the constructor default.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraFragmentArgs =
            //GAP MultiTypeDelegate.cameraArgsFromBundle(bundle)
            CameraFragmentArgs(
                bundle.getString("documentPath"), bundle.getString("startIntent", "Camera"), bundle.getString("folderToPath", "/"),
                bundle.getBoolean("openingFromShortcut"), bundle.getString("openingFromDoc", "None"), bundle.getInt("pageIndex", -1),
                bundle.getString("startFromScreen", "Camera")
            )
    }
}
