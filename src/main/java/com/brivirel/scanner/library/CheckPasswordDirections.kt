/*
 * Describes the navigation action to the password-check destination. The only argument it sends is
 * the fixed source "Library".
 */
package com.brivirel.scanner.library

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

class CheckPasswordDirections : NavDirections {
    val source: String = "Library"

    override val actionId: Int = R.id.action_checkPassword

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("source", this.source)
            return result
        }

    /**
     * Equality and hash depend only on source, which is a constant, so any two instances compare
     * equal and hash alike.
     */
    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val o = other as? CheckPasswordDirections ?: return false
        if (this.source != o.source) return false
        return true
    }

    override fun toString(): String {
        return "ActionCheckPassword(source=$source)"
    }
}
