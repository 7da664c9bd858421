/*
 * Builds the navigation request for action_createPassword, passing the document's path and a
 * caller label under "documentPath" and "source". The label defaults to "Library".
 */
package com.brivirel.scanner.library

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

data class ActionCreatePassword(
    val documentPath: String,
    val source: String = "Library"
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_createPassword

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("documentPath", this@ActionCreatePassword.documentPath)
            putString("source", this@ActionCreatePassword.source)
        }
}
