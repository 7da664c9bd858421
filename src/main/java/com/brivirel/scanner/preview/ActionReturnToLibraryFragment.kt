/*
 * Describes the navigation action to the library screen. It packs the start intent, an optional
 * list of URIs, the path and the shortcut flag into the Bundle that the navigation component
 * passes on.
 */
package com.brivirel.scanner.preview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

data class ActionReturnToLibraryFragment(
        val startIntent: String,
        val uris: Array<String>?,
        val path: String,
        val openingFromShortcut: Boolean
) : NavDirections {

    override val actionId = R.id.action_return_to_libraryFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("startIntent", this.startIntent)
            // uris may be null; putStringArray then stores null under the key rather than leaving
            // the key out.
            result.putStringArray("uris", this.uris)
            result.putString("path", this.path)
            result.putBoolean("openingFromShortcut", this.openingFromShortcut)
            return result
        }
}
