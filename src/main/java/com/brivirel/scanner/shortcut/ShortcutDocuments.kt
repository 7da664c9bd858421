package com.brivirel.scanner.shortcut

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.db.entities.Document_
import com.brivirel.scanner.documents.db.dao.documentDao
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.utils.StartIntent
import com.brivirel.scanner.utils.hasCameraFeature
import io.objectbox.android.ObjectBoxLiveData

/** A document the shortcuts offer: its id (also the shortcut id), title and path. */
data class RecentDocument(val id: String, val title: String, val path: Path)

/** The documents the shortcuts keep (their ids) and the recent ones they show, newest first. */
data class DocumentsSnapshot(val documentIds: List<String>, val recentDocuments: List<RecentDocument>)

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

/**
 * The documents most recently changed, at most count of them, kept up to date while observed.
 */
fun DocumentNavigator.observeThumbnails(count: Int): LiveData<DocumentsSnapshot> =
    ObjectBoxLiveData(repository.boxStore.documentDao().box.query().orderDesc(Document_.lastModifiedProperty).build())
        .map { documents ->
            val recent = documents.take(count).map { RecentDocument(it.id.toString(), it.name, it.path) }
            DocumentsSnapshot(recent.map { it.id }, recent)
        }
