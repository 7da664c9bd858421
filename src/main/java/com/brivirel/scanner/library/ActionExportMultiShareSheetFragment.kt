/*
 * Requests the multi-document share sheet through action_exportMultiShareSheetFragment, passing an
 * array of shareable documents and the share-link origin. Unlike the folder-dialog action, a
 * link-source type that cannot be bundled throws instead of being dropped.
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
 * Because this is a data class, equals and hashCode compare sharableDocs by array reference, not
 * by the array's contents.
 */
data class ActionExportMultiShareSheetFragment(
    val sharableDocs: Array<SharableDoc>,
    val linkSource: ShareMethodSource
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_exportMultiShareSheetFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelableArray("sharableDocs", this@ActionExportMultiShareSheetFragment.sharableDocs)
            if (Parcelable::class.java.isAssignableFrom(ShareMethodSource::class.java)) {
                putParcelable("linkSource", this@ActionExportMultiShareSheetFragment.linkSource as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShareMethodSource::class.java)) {
                putSerializable("linkSource", this@ActionExportMultiShareSheetFragment.linkSource as Serializable)
            } else {
                // The throw happens inside the arguments getter, so it shows up when navigation
                // reads the arguments, not when this object is built.
                throw UnsupportedOperationException(ShareMethodSource::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
