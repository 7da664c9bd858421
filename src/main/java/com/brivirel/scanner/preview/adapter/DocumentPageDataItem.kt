/*
 * Describes one page in the preview list and tells the list differ how two versions compare.
 * Identity is by id, content uses full equality, and the change payload names which part changed
 * so only the image or the text layer needs rebinding.
 */
package com.brivirel.scanner.preview.adapter

import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.scanner.basescanner.recycler.adapter.DiffableItem as RecyclerItem
import com.brivirel.scanner.documents.entities.DocumentOverlay
import com.brivirel.scanner.documents.entities.TuneParams
import com.brivirel.scanner.preview.ocr.RecognizedTextOverlayData
import java.io.File
import com.brivirel.scanner.preview.ocr.selection.TextSelection
import timber.log.Timber

data class DocumentPageDataItem(
        val id: String,
        val imageFile: File,
        val thumbFile: File,
        val page: DocumentOverlay?,
        val filter: Filter,
        val document: TuneParams,
        val textEnabled: Boolean,
        val ocrResult: RecognizedTextOverlayData,
        val onClick: (DocumentPageDataItem, Boolean) -> Unit,
        val onLongClick: (String, TextSelection?) -> Unit,
        val onSelected: (Boolean) -> Unit,
        val version: Long,
        val onRetry: () -> Unit
) : RecyclerItem {
    /**
     * Logs each identity check under the Preview tag; apply passes the comparison result through
     * unchanged.
     */
    override fun isSameItem(other: RecyclerItem): Boolean = if (other is DocumentPageDataItem) (id == other.id).apply { Timber.tag("Preview"); Timber.d("sameData $id == ${other.id} - $this ") } else false
    override fun getChangePayload(other: RecyclerItem): List<Any> = mutableListOf<DocumentPageItemUpdate>().apply {
        if (other is DocumentPageDataItem) {
            // Either a different image file or a different version means the page image must be
            // redrawn. For example, the same file at version 3 against version 4 still yields
            // PageImageUpdate.
            if (imageFile != other.imageFile || version != other.version) add(DocumentPageItemUpdate.PageImageUpdate)
        }
        if (other is DocumentPageDataItem) {
            // Text is checked separately, so one comparison can return both payloads, or an empty
            // list when only other fields differ.
            if (ocrResult != other.ocrResult) add(DocumentPageItemUpdate.TextUpdate)
        }
    }
    /**
     * The generated equals covers every constructor field, including the callback lambdas, which
     * compare by their own equals.
     */
    override fun areContentsTheSame(other: RecyclerItem) = if (other is DocumentPageDataItem) equals(other).apply { Timber.tag("Preview"); Timber.d("sameContent $id == ${other.id} - $this ") } else false
    override fun toString(): String = "id = $id"
}
