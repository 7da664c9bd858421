package com.brivirel.scanner.pdf

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.net.Uri
import java.io.IOException
import com.brivirel.scanner.documents.entities.text.TextBlock2
import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri
import com.brivirel.scanner.export.singleFile.pageNumbering.PageCanvasDrawingOperation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The Kotlin call of PdfGenerator.generate with its optional arguments: pagesOrder defaults to every
 * page in list order, textPages to no text layer. The caller writes and closes the document.
 */
suspend fun PdfGenerator.generate(
    pages: List<IndexedPageUri>,
    pagesOrder: IntArray? = null,
    pdfPageOptions: PdfPageOptions? = null,
    pageCanvasDrawingOperation: PageCanvasDrawingOperation? = null,
    textPages: List<List<TextBlock2>?>? = null
): PdfDocument {
    val defaultsMask = (if (pagesOrder == null) 2 else 0) or (if (textPages == null) 16 else 0)
    return suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        PdfGenerator.generate(this, pages, pagesOrder, pdfPageOptions, pageCanvasDrawingOperation, textPages, continuation, defaultsMask)
    } as PdfDocument
}

/**
 * Writes the generated document to the uri (a file or content uri) and closes the document.
 */
fun PdfDocument.save(context: Context, uri: Uri) {
    try {
        context.contentResolver.openOutputStream(uri)?.use { writeTo(it) }
            ?: throw IOException("Can't open $uri")
    } finally {
        close()
    }
}
