/*
 * Describes one preview page for recycler diffing. Identity is the id alone, while content
 * equality and change payloads decide how a row with the same id is bound again.
 */
package com.brivirel.scanner.businessCard.adapter

import com.brivirel.scanner.basescanner.recycler.adapter.DiffableItem
import com.brivirel.scanner.preview.adapter.DocumentPageItemUpdate
import com.brivirel.scanner.preview.ocr.OcrResult
import timber.log.Timber
import java.io.File

// todo: добавить дифзы
data class PreviewPageItem(
    override val id: String,
    val file: File,
    val expanded: Boolean, // todo: нужно ли что-то с этим делать. Вообще флаг не нужно ли перенести во view model
    val ocrResult: OcrResult
) : DiffableItem {

    override fun isSameItem(other: DiffableItem): Boolean {
        if (other !is PreviewPageItem) return false
        val sameData = this.id == other.id
        Timber.tag("Preview").d("sameData ${this.id} == ${other.id} - $sameData ")
        return sameData
    }

    /**
     * Adds one update for each changed field: a different file adds PageImageUpdate and a
     * different OCR result adds TextUpdate, so a change to both gives two entries. The expanded
     * flag is not checked, and any other item type gives an empty list.
     */
    override fun getChangePayload(other: DiffableItem): List<Any> {
        val differences = mutableListOf<DocumentPageItemUpdate>()
        if (other !is PreviewPageItem) {
            return differences
        }
        if (file != other.file) {
            differences.add(DocumentPageItemUpdate.PageImageUpdate)
        }

        if (ocrResult != other.ocrResult) {
            differences.add(DocumentPageItemUpdate.TextUpdate)
        }

        return differences
    }

    override fun areContentsTheSame(other: DiffableItem): Boolean {
        if (other !is PreviewPageItem) {
            return false
        }
        // Data class equality covers all four fields, including expanded.
        val sameContent = this == other
        Timber.tag("Preview").d("sameContent ${this.id} == ${other.id} - $sameContent ")
        return sameContent
    }

    /**
     * Printing shows only the id, not the file or the OCR result.
     */
    override fun toString(): String = "id = $id"
}
