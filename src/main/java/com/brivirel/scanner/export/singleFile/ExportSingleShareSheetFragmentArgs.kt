/*
 * Holds the four navigation arguments for the single-file share sheet and rebuilds them from a
 * Bundle. The parse checks sharableDoc, source and linkSource one by one and throws
 * IllegalArgumentException if any key is absent or holds null. initialShare is the only optional
 * value and falls back to false. If either custom type is neither Parcelable nor Serializable, it
 * throws UnsupportedOperationException instead.
 */
package com.brivirel.scanner.export.singleFile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource
import com.brivirel.scanner.documents.entities.SharableDoc
import java.io.Serializable

/**
 * Immutable argument set; three fields are required when parsed from a Bundle, and initialShare
 * defaults to false.
 */
data class ExportSingleShareSheetFragmentArgs (
    val sharableDoc: SharableDoc,
    val source: String,
    val linkSource: ShareMethodSource,
    val initialShare: Boolean,
): NavArgs {

    companion object {
        @Suppress("unchecked_cast")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExportSingleShareSheetFragmentArgs {
            // Locals start nullable so each value can be null-checked after reading, then passed
            // on as non-null to the constructor.
            var _sharableDoc: SharableDoc?
            var _source: String?
            var _initialShare : Boolean? = false
            var _linkSource: ShareMethodSource?
            bundle.apply {
                // Sets the Bundle's class loader to this app's loader so the Parcelable or
                // Serializable values can be rebuilt when read with get().
                classLoader = ExportSingleShareSheetFragmentArgs::class.java.classLoader
                if (!containsKey("sharableDoc")) {
                    throw IllegalArgumentException("Required argument \"sharableDoc\" is missing and does not have an android:defaultValue")
                }
                // Runs before the cast so a type that cannot be stored in a Bundle fails with a
                // clear message rather than a ClassCastException.
                if (!Parcelable::class.java.isAssignableFrom(SharableDoc::class.java) &&
                    !Serializable::class.java.isAssignableFrom(SharableDoc::class.java)) {
                    throw UnsupportedOperationException(
                        "${SharableDoc::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The untyped get() plus a nullable cast lets the null check below report a
                // present-but-null value separately from a missing key.
                _sharableDoc = get("sharableDoc") as SharableDoc?
                if (_sharableDoc == null) {
                    throw IllegalArgumentException("Argument \"sharableDoc\" is marked as non-null but was passed a null value.")
                }

                if (!containsKey("source")) {
                    throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
                }
                _source = getString("source")
                if (_source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
                // Only read when present; getBoolean on a missing key would otherwise silently
                // give false, which matches the preset anyway.
                if (containsKey("initialShare")) {
                    _initialShare = getBoolean("initialShare")
                }
                if (!containsKey("linkSource")) {
                    throw IllegalArgumentException("Required argument \"linkSource\" is missing and does not have an android:defaultValue")
                }
                if (!Parcelable::class.java.isAssignableFrom(ShareMethodSource::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ShareMethodSource::class.java)) {
                    throw UnsupportedOperationException(
                        "${ShareMethodSource::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                _linkSource = get("linkSource") as ShareMethodSource?
                if (_linkSource == null) {
                    throw IllegalArgumentException("Argument \"linkSource\" is marked as non-null but was passed a null value.")
                }
                // The elvis operator only satisfies the non-null parameter; _initialShare is never
                // set to null on any path.
                return ExportSingleShareSheetFragmentArgs(_sharableDoc,_source, _linkSource,_initialShare ?: false)
            }

        }
    }
}
