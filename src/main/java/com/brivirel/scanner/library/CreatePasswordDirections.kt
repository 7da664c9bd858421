/*
 * Describes the action to the create-password destination for one document. It sends the document
 * path and the fixed source "Library" as string arguments.
 */
package com.brivirel.scanner.library

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

class CreatePasswordDirections(
    val documentPath: String
) : NavDirections {
    /**
     * Source is a constant rather than a constructor parameter. It still takes part in equals and
     * hashCode, but it can never make two instances differ.
     */
    val source: String = "Library"

    override val actionId: Int = R.id.action_createPassword

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("documentPath", this.documentPath)
            result.putString("source", this.source)
            return result
        }

    override fun hashCode(): Int {
        // Example: for documentPath "a" the hash is "a".hashCode() * 31 + "Library".hashCode(),
        // and any Int overflow simply wraps around.
        var result = documentPath.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val o = other as? CreatePasswordDirections ?: return false
        if (this.documentPath != o.documentPath) return false
        if (this.source != o.source) return false
        return true
    }

    override fun toString(): String {
        return "ActionCreatePassword(documentPath=$documentPath, source=$source)"
    }
}
