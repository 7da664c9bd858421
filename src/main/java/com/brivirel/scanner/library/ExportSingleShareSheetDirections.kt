/*
 * Describes one navigation action that opens the export share sheet for a single document. It
 * carries the document, the link source, an initial-share flag and a fixed source label. The
 * navigation component reads the action id and the argument bundle from it. equals, hashCode and
 * toString cover the same four values, so two instances with the same arguments compare equal.
 */
package com.brivirel.scanner.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.SharableDoc
import java.io.Serializable

class ExportSingleShareSheetDirections(
    val sharableDoc: SharableDoc,
    val linkSource: ShareMethodSource,
    val initialShare: Boolean
) : NavDirections {
    /**
     * Not a constructor parameter: every instance reports "Library", yet the value is still
     * written to the bundle and takes part in equality.
     */
    val source: String = "Library"

    override fun getActionId(): Int = R.id.action_exportSingleShareSheetFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check runs on the declared class at run time, so the put call follows whichever of
        // Parcelable or Serializable SharableDoc implements, with Parcelable winning if both
        // apply; a type with neither makes every getArguments call throw.
        if (Parcelable::class.java.isAssignableFrom(SharableDoc::class.java)) {
            @Suppress("UNCHECKED_CAST")
            result.putParcelable("sharableDoc", this.sharableDoc as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SharableDoc::class.java)) {
            result.putSerializable("sharableDoc", this.sharableDoc as Serializable)
        } else {
            throw UnsupportedOperationException(SharableDoc::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("source", this.source)
        result.putBoolean("initialShare", this.initialShare)
        // Same selection rule as for sharableDoc, applied to ShareMethodSource.
        if (Parcelable::class.java.isAssignableFrom(ShareMethodSource::class.java)) {
            @Suppress("UNCHECKED_CAST")
            result.putParcelable("linkSource", this.linkSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShareMethodSource::class.java)) {
            result.putSerializable("linkSource", this.linkSource as Serializable)
        } else {
            throw UnsupportedOperationException(ShareMethodSource::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Folds the four values in the same order equals compares them, multiplying by 31 at each
     * step, so equal instances give equal hashes.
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
        if (other !is ExportSingleShareSheetDirections) return false
        if (sharableDoc != other.sharableDoc) return false
        if (source != other.source) return false
        if (linkSource != other.linkSource) return false
        if (initialShare != other.initialShare) return false
        return true
    }

    override fun toString(): String {
        return "ActionExportSingleShareSheetFragment(sharableDoc=" + sharableDoc + ", source=" + source +
            ", linkSource=" + linkSource +
            ", initialShare=" + initialShare + ")"
    }
}
