/*
 * Carries seven values to the navigation action R.id.action_addToDocument, packing them into a
 * Bundle whenever the navigation framework reads arguments.
 */
package com.brivirel.scanner.preview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

data class ActionAddToDocument(
    val documentPath: String?,
    val startIntent: String,
    val folderToPath: String,
    val openingFromShortcut: Boolean,
    val openingFromDoc: String,
    val pageIndex: Int,
    val startFromScreen: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_addToDocument

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, so changing it never affects this object. A
            // null documentPath is stored under its key as a null string.
            val result = Bundle()
            result.putString("startIntent", startIntent)
            result.putString("documentPath", documentPath)
            result.putString("folderToPath", folderToPath)
            result.putBoolean("openingFromShortcut", openingFromShortcut)
            result.putString("openingFromDoc", openingFromDoc)
            result.putInt("pageIndex", pageIndex)
            result.putString("startFromScreen", startFromScreen)
            return result
        }
}
