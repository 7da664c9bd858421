package com.google.crypto.tink.internal

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.scanner.analytics.event.enum_.DocumentFilter

/**
 * The app's own helpers that the shrinker moved here: a page filter as the analytics events name it;
 * the MIME type and the size of a content uri (ScannerApi's upload).
 */
object u {
    @JvmStatic
    fun toDocumentFilter(filter: Filter): DocumentFilter = when (filter) {
        Filter.ORIGINAL -> DocumentFilter.NoFilter
        Filter.AUTO -> DocumentFilter.Color
        Filter.BLACK_WHITE -> DocumentFilter.BlackWhite
        Filter.GRAYSCALE -> DocumentFilter.Grayscale
    }

    /** The MIME type the content provider reports for the uri, empty when it reports none. */
    @JvmStatic
    fun mimeType(context: Context, uri: Uri): String = context.contentResolver.getType(uri).orEmpty()

    /** The size the content provider reports for the uri, 0 when it reports none. */
    @JvmStatic
    fun fileSize(context: Context, uri: Uri): Long =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else 0L
        } ?: 0L
}
