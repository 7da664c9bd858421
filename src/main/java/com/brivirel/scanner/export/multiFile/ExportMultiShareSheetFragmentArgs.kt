/*
 * Holds the navigation arguments of the multi-document share sheet and rebuilds them from a
 * Bundle. fromBundle needs both keys and throws IllegalArgumentException when either one is
 * missing or holds null, checking sharableDocs first. Because this is a data class with an array
 * property, equals and hashCode compare sharableDocs by array identity, not by contents.
 */
package com.brivirel.scanner.export.multiFile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource
import com.brivirel.scanner.documents.entities.SharableDoc
import java.io.Serializable

data class ExportMultiShareSheetFragmentArgs(
    val sharableDocs: Array<SharableDoc>,
    val linkSource: ShareMethodSource,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ExportMultiShareSheetFragmentArgs {
            // Set before any read so the SharableDoc parcelables are unmarshalled with this app's
            // class loader.
            bundle.classLoader = ExportMultiShareSheetFragmentArgs::class.java.classLoader
            val __sharableDocs: Array<SharableDoc>?
            if (bundle.containsKey("sharableDocs")) {
                val sharableDocsArray = bundle.getParcelableArray("sharableDocs")
                if (sharableDocsArray != null) {
                    // getParcelableArray returns Parcelable elements, so each one is cast; an
                    // element of any other type throws ClassCastException.
                    __sharableDocs = sharableDocsArray.map { it as SharableDoc }.toTypedArray()
                } else {
                    throw IllegalArgumentException("Argument \"sharableDocs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sharableDocs\" is missing and does not have an android:defaultValue")
            }
            if (!bundle.containsKey("linkSource")) {
                throw IllegalArgumentException("Required argument \"linkSource\" is missing and does not have an android:defaultValue")
            }
            val __linkSource: ShareMethodSource?
            if (Parcelable::class.java.isAssignableFrom(ShareMethodSource::class.java) || Serializable::class.java.isAssignableFrom(ShareMethodSource::class.java)) {
                __linkSource = bundle.get("linkSource") as ShareMethodSource?
                if (__linkSource == null) {
                    throw IllegalArgumentException("Argument \"linkSource\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(ShareMethodSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return ExportMultiShareSheetFragmentArgs(__sharableDocs, __linkSource)
        }
    }
}
