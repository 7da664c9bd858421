/*
 * Bundles a document name, its page image URIs and an optional page-drawing operation.
 */
package com.brivirel.scanner.export.common.dto

import android.net.Uri
import com.brivirel.scanner.export.singleFile.pageNumbering.PageCanvasDrawingOperation

data class Print(
    val docName: String,
    val imagesUris: List<Uri>,
    val pageCanvasDrawingOperation: PageCanvasDrawingOperation?
)
