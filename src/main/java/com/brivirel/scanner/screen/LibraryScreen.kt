/*
 * Describes a navigation destination for browsing a library folder. It writes its path and the
 * shortcut-launch flag into a Bundle under prefixed keys, and builds its back-stack tag from the
 * path.
 */
package com.brivirel.scanner.screen

import android.os.Bundle
import android.support.annotation.Keep

import com.brivirel.scanner.documents.entities.Path

import unnamed.NavigationScreen

@Keep
data class LibraryScreen(var path: Path = Path.root(), val openingFromShortcut: Boolean = false) : NavigationScreen() {

    companion object {
        private const val PREFIX = "LibraryScreen"
        private const val ARG_PATH = "$PREFIX.folder_path"
        private const val ARG_FROM_SHORTCUT = "$PREFIX.opening_from_shortcuts"
    }

    override fun toBundle(bundle: Bundle): Bundle = super.toBundle(bundle).apply {
        putParcelable(ARG_PATH, path)
        putBoolean(ARG_FROM_SHORTCUT, openingFromShortcut)
    }

    /**
     * The tag embeds the path, so screens for different folders get distinct tags.
     */
    override fun getBackStackTag(): String = "LibraryScreen(path='${path}')"
}
