package com.brivirel.scanner.export.common

import android.graphics.Rect
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.text.TextBase
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.text.TextBlock2
import com.brivirel.scanner.documents.entities.text.TextChar
import com.brivirel.scanner.documents.entities.text.TextLine2

/**
 * The recognised text of a document's pages as the PDF text layer: one list of blocks per page in
 * page order, null for a page without recognised text.
 */
fun DocumentRepository.getPageTextBlocks(path: Path): List<List<TextBlock2>?> =
    getDocumentPageIds(path).orEmpty().map { page ->
        page.textBlocks.takeIf { it.isNotEmpty() }?.map { block ->
            TextBlock2(block.bounds(), block.lines.map { line ->
                TextLine2(line.bounds(), line.elements.map { TextChar(it.bounds(), it.text) })
            })
        }
    }

private fun TextBase.bounds() = Rect(boundingLeft, boundingTop, boundingRight, boundingBottom)
