/*
 * Holds the library screen's four navigation arguments. It writes them to a Bundle under their own
 * names and reads them back through LibraryArgsBinding. Equality, hashing and text compare the
 * nullable uris array by content, where the data class defaults would compare array references.
 */
package com.brivirel.scanner.library

import android.os.Bundle
import androidx.navigation.NavArgs
import com.brivirel.scanner.documents.db.entities.highlight.LibraryArgsBinding

data class LibraryFragmentArgs(
    val startIntent: String,
    val uris: Array<String>?,
    val path: String,
    val openingFromShortcut: Boolean
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("startIntent", this.startIntent)
        // A null uris is stored as a null entry under "uris".
        result.putStringArray("uris", this.uris)
        result.putString("path", this.path)
        result.putBoolean("openingFromShortcut", this.openingFromShortcut)
        return result
    }

    /**
     * Supplies defaults when only uris are given: start intent "Library", path "/", and not opened
     * from a shortcut.
     */
    constructor(uris: Array<String>?) : this("Library", uris, "/", false)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LibraryFragmentArgs {
            return LibraryArgsBinding.parseLibraryArgs(bundle)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LibraryFragmentArgs) return false
        if (startIntent != other.startIntent) return false
        // contentEquals on nullable arrays treats two nulls as equal and treats null versus an
        // empty array as unequal.
        if (!uris.contentEquals(other.uris)) return false
        if (path != other.path) return false
        return openingFromShortcut == other.openingFromShortcut
    }

    override fun hashCode(): Int {
        var result = startIntent.hashCode()
        result = 31 * result + uris.contentHashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + openingFromShortcut.hashCode()
        return result
    }

    override fun toString(): String {
        return "LibraryFragmentArgs(startIntent=$startIntent, uris=${uris.contentToString()}, path=$path, openingFromShortcut=$openingFromShortcut)"
    }
}
