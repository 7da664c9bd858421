/*
 * Describes a navigation to the action_checkPassword destination that carries one string under the
 * key "source", which defaults to "Library".
 */
package com.brivirel.scanner.library

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

data class ActionCheckPassword(
    val source: String = "Library"
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_checkPassword

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("source", this@ActionCheckPassword.source)
        }
}
