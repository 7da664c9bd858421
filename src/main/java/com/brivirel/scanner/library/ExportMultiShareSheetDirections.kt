/*
 * Describes the action to the multi-document share sheet. It carries the documents as a parcelable
 * array plus the share-method source that opened the sheet. The array is compared, hashed and
 * printed by content. The source is stored through whichever serialization interface its class
 * implements.
 */
package com.brivirel.scanner.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.SharableDoc
import java.io.Serializable

class ExportMultiShareSheetDirections(
    val sharableDocs: Array<SharableDoc>,
    val linkSource: ShareMethodSource
) : NavDirections {
    override val actionId: Int = R.id.action_exportMultiShareSheetFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putParcelableArray("sharableDocs", this.sharableDocs)
            // If ShareMethodSource is neither Parcelable nor Serializable, reading arguments
            // throws UnsupportedOperationException instead of building a bundle without
            // "linkSource".
            if (Parcelable::class.java.isAssignableFrom(ShareMethodSource::class.java)) {
                result.putParcelable("linkSource", this.linkSource as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShareMethodSource::class.java)) {
                result.putSerializable("linkSource", this.linkSource as Serializable)
            } else {
                throw UnsupportedOperationException("${ShareMethodSource::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun hashCode(): Int {
        // Example: for an empty array contentHashCode is 1, so the result is 31 +
        // linkSource.hashCode().
        var result = sharableDocs.contentHashCode()
        result = 31 * result + linkSource.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val o = other as? ExportMultiShareSheetDirections ?: return false
        // Order matters here: the same documents in a different order make two instances unequal.
        if (!this.sharableDocs.contentEquals(o.sharableDocs)) return false
        if (linkSource != o.linkSource) return false
        return true
    }

    override fun toString(): String {
        return "ActionExportMultiShareSheetFragment(sharableDocs=${sharableDocs.contentToString()}, linkSource=$linkSource)"
    }
}
