/*
 * Describes the navigation back to the root. It writes the same four keys as ActionOpenFolder, so
 * a receiver can read either one, but it follows a different actionId.
 */
package com.brivirel.scanner.library

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

data class ActionToRoot(
    val startIntent: String,
    val uris: Array<String?>?,
    val path: String,
    val openingFromShortcut: Boolean
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("startIntent", startIntent)
            putStringArray("uris", uris)
            putString("path", path)
            putBoolean("openingFromShortcut", openingFromShortcut)
        }

    override val actionId: Int
        get() = R.id.action_toRoot
}
