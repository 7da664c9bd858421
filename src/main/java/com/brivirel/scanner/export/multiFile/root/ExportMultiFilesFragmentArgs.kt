/*
 * Holds the documents passed to the multi-file export and rebuilds them from a navigation Bundle.
 */
package com.brivirel.scanner.export.multiFile.root

import android.os.Bundle
import androidx.navigation.NavArgs
import com.brivirel.scanner.documents.entities.SharableDoc

data class ExportMultiFilesFragmentArgs(
    val sharableDocs: Array<SharableDoc>
) : NavArgs {

    companion object {
        @Suppress("unused")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExportMultiFilesFragmentArgs {
            // Lets the Bundle find the SharableDoc class when it unparcels the array.
            bundle.classLoader = ExportMultiFilesFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("sharableDocs")) {
                throw IllegalArgumentException("Required argument \"sharableDocs\" is missing and does not have an android:defaultValue")
            }
            // A null array throws, and each element is cast, so any element that is not a
            // SharableDoc throws ClassCastException.
            val sharableDocs: Array<SharableDoc> = bundle.getParcelableArray("sharableDocs")
                ?.map { it as SharableDoc }?.toTypedArray()
                ?: throw IllegalArgumentException("Argument \"sharableDocs\" is marked as non-null but was passed a null value.")
            return ExportMultiFilesFragmentArgs(sharableDocs)
        }
    }
}
