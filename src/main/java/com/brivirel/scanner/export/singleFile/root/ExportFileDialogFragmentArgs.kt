/*
 * Navigation arguments for the export dialog, carrying the one required SharableDoc. fromBundle
 * restores it from a Bundle and throws rather than return args without a document.
 */
package com.brivirel.scanner.export.singleFile.root

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.scanner.documents.entities.SharableDoc
import java.io.Serializable

data class ExportFileDialogFragmentArgs(
    val sharableDoc: SharableDoc,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExportFileDialogFragmentArgs {
            // The class loader must be set so that a custom Parcelable or Serializable can be
            // unmarshalled from the bundle.
            bundle.setClassLoader(ExportFileDialogFragmentArgs::class.java.classLoader)
            val __sharableDoc : SharableDoc?
            if (bundle.containsKey("sharableDoc")) {
                // SharableDoc's type is checked at runtime; a type that is neither Parcelable nor
                // Serializable throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(SharableDoc::class.java) ||
                        Serializable::class.java.isAssignableFrom(SharableDoc::class.java)) {
                    __sharableDoc = bundle.get("sharableDoc") as SharableDoc?
                } else {
                    throw UnsupportedOperationException(SharableDoc::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, just like a missing key.
                if (__sharableDoc == null) {
                    throw IllegalArgumentException("Argument \"sharableDoc\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sharableDoc\" is missing and does not have an android:defaultValue")
            }
            return ExportFileDialogFragmentArgs(__sharableDoc)
        }
    }
}
