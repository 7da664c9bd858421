/*
 * Describes the navigation action to the single-document share sheet. It carries the document, a
 * source label, the share method source and an initial-share flag. Each read of arguments builds a
 * new Bundle holding four keys. Each of the two object values is stored as Parcelable or
 * Serializable, depending on which interface its declared class implements.
 */
package com.brivirel.scanner.preview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.SharableDoc
import java.io.Serializable

/**
 * source defaults to "Document" when the caller leaves it out; the other three values have no
 * defaults and must always be given.
 */
data class ActionExportSingleShareSheetFragment(
    val sharableDoc: SharableDoc,
    val source: String = "Document",
    val linkSource: ShareMethodSource,
    val initialShare: Boolean
) : NavDirections {
    override val actionId = R.id.action_exportSingleShareSheetFragment

    override val arguments: Bundle
        @SuppressWarnings("CyclomaticComplexMethod")
        get() {
            val result = Bundle()
            // If SharableDoc implements neither interface, the exception is thrown before any
            // other key is written, so no partial Bundle is returned.
            if (Parcelable::class.java.isAssignableFrom(SharableDoc::class.java)) {
                result.putParcelable("sharableDoc", this.sharableDoc as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SharableDoc::class.java)) {
                result.putSerializable("sharableDoc", this.sharableDoc as Serializable)
            } else {
                throw UnsupportedOperationException(
                    SharableDoc::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum."
                )
            }
            result.putString("source", this.source)
            result.putBoolean("initialShare", this.initialShare)
            // linkSource is handled last, so a failure here discards a Bundle that already holds
            // the other three keys.
            if (Parcelable::class.java.isAssignableFrom(ShareMethodSource::class.java)) {
                result.putParcelable("linkSource", this.linkSource as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShareMethodSource::class.java)) {
                result.putSerializable("linkSource", this.linkSource as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ShareMethodSource::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum."
                )
            }
            return result
        }
}
