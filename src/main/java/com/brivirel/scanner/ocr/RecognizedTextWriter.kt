package com.brivirel.scanner.ocr

import com.brivirel.scanner.documents.DocumentDispatchers
import com.brivirel.scanner.documents.db.BoxStoreHolder
import com.brivirel.scanner.documents.db.dao.documentDao
import com.brivirel.scanner.documents.db.dao.pageDao
import com.brivirel.scanner.documents.db.deleteByPageId
import com.brivirel.scanner.documents.db.entities.Value
import com.brivirel.scanner.documents.db.entities.text.TextBlock
import com.brivirel.scanner.documents.db.entities.text.TextElement
import com.brivirel.scanner.documents.db.entities.text.TextLine
import com.brivirel.scanner.documents.db.putValue
import com.google.mlkit.vision.text.Text
import java.util.concurrent.Executor
import kotlinx.coroutines.asExecutor

/** Recognized text is written one page at a time, in order, on the documents' single writer thread. */
val BoxStoreHolder.executor: Executor
    get() = DocumentDispatchers.singleThreadDispatcher.asExecutor()

/**
 * Stores the text read on the page [pageName] (blocks, lines and elements with their parent links), replacing its
 * earlier text, flags the page as recognized and touches its document. An unknown page name writes nothing.
 */
fun BoxStoreHolder.updateBatch(pageName: String, blocks: List<Text.TextBlock>) {
    val pageDao = boxStore.pageDao()
    val page = pageDao.findByName(pageName) ?: return
    boxStore.deleteByPageId(page.id)
    val textBlocks = blocks.map { block ->
        TextBlock(0L, block.boundingBox.left, block.boundingBox.top, block.boundingBox.right, block.boundingBox.bottom).also { textBlock ->
            textBlock.page.setTarget(page)
            val textLines = block.lines.map { line ->
                TextLine(0L, line.boundingBox.left, line.boundingBox.top, line.boundingBox.right, line.boundingBox.bottom).also { textLine ->
                    textLine.textBlock.setTarget(textBlock)
                    boxStore.boxFor(TextElement::class.java).put(line.elements.map { element ->
                        TextElement(0L, element.boundingBox.left, element.boundingBox.top, element.boundingBox.right,
                            element.boundingBox.bottom, element.text).also { it.textLine.setTarget(textLine) }
                    })
                }
            }
            boxStore.boxFor(TextLine::class.java).put(textLines)
        }
    }
    boxStore.boxFor(TextBlock::class.java).put(textBlocks)
    page.values.putValue("text_recognized_2.0", "1")
    boxStore.boxFor(Value::class.java).put(page.values)
    pageDao.box.put(page)
    boxStore.documentDao().findById(page.document.targetId)?.apply {
        lastModified = System.currentTimeMillis()
        boxStore.documentDao().box.put(this)
    }
}
