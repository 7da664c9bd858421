package com.brivirel.scanner.shortcut

import android.content.Context
import android.os.Bundle
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.utils.StartIntent
import com.brivirel.scanner.utils.hasCameraFeature

/** The scan shortcut opens the camera of a device that has one. */
object ScanShortcutPolicy {
    fun isEnabled(context: Context): Boolean = hasCameraFeature(context)
}

/** Start extras of the scan shortcut: the camera screen, opened from the shortcut. */
class ScanArgs(val path: String?, val launchViewFinder: Boolean) {
    fun toBundle() = Bundle().apply {
        putString("startIntent", StartIntent.Camera.name)
        putString("documentPath", path)
        putBoolean("openingFromShortcut", launchViewFinder)
    }
}

/** Start extras of a document shortcut: the document screen of the document at path. */
class DocumentArgs(val path: String, val fromShortcut: Boolean) {
    fun toBundle() = Bundle().apply {
        putString("startIntent", StartIntent.Document.name)
        putString("documentPath", path)
        putBoolean("openingFromShortcut", fromShortcut)
    }
}

/** A path as the navigation arguments carry it. */
fun Path.toNavigationArg(): String = path
