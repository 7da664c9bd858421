/*
 * Packages a navigation action to the single-document export share sheet, carrying the document,
 * the link source and an initial-share flag. Each read of `arguments` builds a fresh Bundle under
 * fixed keys, with the constant `source` string added. Equality and hashing cover the same four
 * values.
 */
package com.brivirel.scanner.preview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.export.common.ShareMethodSource
import java.io.Serializable

class ExportSingleShareSheetDirections(
    val sharableDoc: SharableDoc,
    val linkSource: ShareMethodSource,
    val initialShare: Boolean
) : NavDirections {


    override val actionId: Int = R.id.action_exportSingleShareSheetFragment
    /**
     * Not a constructor parameter, so every instance carries "Document", yet it still takes part
     * in the bundle, equality and hashing.
     */
    val source = "Document"

    override val arguments: Bundle
        get() {
            return Bundle().apply {
                // The branch depends on the declared class, not the runtime object: Parcelable is
                // preferred over Serializable, and if neither applies, every read of `arguments`
                // throws.
                if (Parcelable::class.java.isAssignableFrom(SharableDoc::class.java)) {
                    putParcelable("sharableDoc", sharableDoc as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SharableDoc::class.java)) {
                    putSerializable("sharableDoc", sharableDoc as Serializable)
                } else {
                    throw UnsupportedOperationException(SharableDoc::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                putString("source", source)
                putBoolean("initialShare", initialShare)
                // Same choice for the link source; a Kotlin enum is Serializable, so an enum type
                // lands in the second branch.
                if (Parcelable::class.java.isAssignableFrom(ShareMethodSource::class.java)) {
                    putParcelable("linkSource", linkSource as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ShareMethodSource::class.java)) {
                    putSerializable("linkSource", linkSource as Serializable)
                } else {
                    throw UnsupportedOperationException(ShareMethodSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }

    /**
     * Combines the four fields with the usual multiplier of 31, matching the fields `equals`
     * compares, so equal directions hash alike.
     */
    override fun hashCode(): Int {
        var result = sharableDoc.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + linkSource.hashCode()
        result = 31 * result + initialShare.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Also rejects null, since a null `other` yields a null class that never matches.
        if (javaClass != other?.javaClass) return false

        other as ExportSingleShareSheetDirections

        if (sharableDoc != other.sharableDoc) return false
        if (source != other.source) return false
        if (linkSource != other.linkSource) return false
        if (initialShare != other.initialShare) return false

        return true
    }

    override fun toString(): String {
        return "ActionExportSingleShareSheetFragment(sharableDoc=$sharableDoc, source=$source, linkSource=$linkSource, initialShare=$initialShare)"
    }
}
