/*
 * Describes the navigation that opens a folder. Each read of arguments builds a new Bundle with
 * the four values under their property names, and actionId picks the action.
 */
package com.brivirel.scanner.library

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

data class ActionOpenFolder(
    val startIntent: String,
    val uris: Array<String?>?,
    val path: String,
    val openingFromShortcut: Boolean
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("startIntent", startIntent)
            // uris may be null, or may hold null entries; both go into the Bundle as they are.
            putStringArray("uris", uris)
            putString("path", path)
            putBoolean("openingFromShortcut", openingFromShortcut)
        }

    override val actionId: Int
        get() = R.id.action_openFolder
}
