/*
 * Requests the single-document share sheet through action_exportSingleShareSheetFragment with one
 * document, a caller label, the link origin and an initial-share flag. Both object arguments go
 * through the same class-level Parcelable-then-Serializable test. If either one fails, building
 * the Bundle stops with an exception.
 */
package com.brivirel.scanner.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.export.common.ShareMethodSource
import java.io.Serializable

/**
 * Because source has a default but the later parameters do not, callers must use named arguments
 * to leave it out, e.g. ActionExportSingleShareSheetFragment(doc, linkSource = s, initialShare =
 * true).
 */
data class ActionExportSingleShareSheetFragment(
    val sharableDoc: SharableDoc,
    val source: String = "Library",
    val linkSource: ShareMethodSource,
    val initialShare: Boolean
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_exportSingleShareSheetFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(SharableDoc::class.java)) {
                putParcelable("sharableDoc", this@ActionExportSingleShareSheetFragment.sharableDoc as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SharableDoc::class.java)) {
                putSerializable("sharableDoc", this@ActionExportSingleShareSheetFragment.sharableDoc as Serializable)
            } else {
                throw UnsupportedOperationException(SharableDoc::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            putString("source", this@ActionExportSingleShareSheetFragment.source)
            putBoolean("initialShare", this@ActionExportSingleShareSheetFragment.initialShare)
            // If sharableDoc passes but linkSource fails, the exception still escapes, and the
            // partly filled Bundle is thrown away because apply never returns it.
            if (Parcelable::class.java.isAssignableFrom(ShareMethodSource::class.java)) {
                putParcelable("linkSource", this@ActionExportSingleShareSheetFragment.linkSource as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShareMethodSource::class.java)) {
                putSerializable("linkSource", this@ActionExportSingleShareSheetFragment.linkSource as Serializable)
            } else {
                throw UnsupportedOperationException(ShareMethodSource::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
