/*
 * Describes one business-card page for list diffing. isSameItem matches items by id,
 * areContentsTheSame uses full equality, and getChangePayload reports which visible parts changed
 * as DocumentPageItemUpdate entries. equals and hashCode cover all four fields.
 */
package com.brivirel.scanner.businessCard.adapter

import com.brivirel.scanner.basescanner.recycler.adapter.DiffableItem
import com.brivirel.scanner.preview.adapter.DocumentPageItemUpdate
import com.brivirel.scanner.preview.ocr.RecognizedTextOverlayData
import timber.log.Timber
import java.io.File

class CardPageItem(
    val id: String,
    val imageFile: File,
    val isOcrDone : Boolean,
    val ocrResult: RecognizedTextOverlayData
) : DiffableItem {

    override fun isSameItem(item: DiffableItem): Boolean {
        // An item of any other type is never treated as the same item.
        val currItem = (item as? CardPageItem) ?: return false
        val sameData = id == currItem.id
        Timber.tag("Preview").d("sameData ${id} == ${currItem.id} - $sameData ")
        return sameData
    }

    override fun areContentsTheSame(item: DiffableItem): Boolean {
        val currItem = (item as? CardPageItem) ?: return false
        // This uses equals below, so a difference in id, image file, OCR flag or OCR result makes
        // the contents differ.
        val sameContent = this == currItem
        Timber.tag("Preview").d("sameContent ${id} == ${currItem.id} - $sameContent ")
        return sameContent
    }

    override fun getChangePayload(item: DiffableItem): List<Any> {
        val currItem = (item as? CardPageItem) ?: return emptyList()
        return mutableListOf<DocumentPageItemUpdate>().apply {
            // File equality compares paths, so a file rewritten at the same path adds no
            // PageImageUpdate. isOcrDone is never compared here: an item whose only change is that
            // flag going from false to true differs in content but gets an empty payload list.
            if (imageFile != currItem.imageFile) {
                add(DocumentPageItemUpdate.PageImageUpdate)
            }
            if (ocrResult != currItem.ocrResult) {
                add(DocumentPageItemUpdate.TextUpdate)
            }
        }
    }

    override fun toString(): String {
        return "id = $id"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardPageItem) return false
        if (id != other.id) return false
        if (imageFile != other.imageFile) return false
        if (isOcrDone != other.isOcrDone) return false
        if (ocrResult != other.ocrResult) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + imageFile.hashCode()
        result = 31 * result + isOcrDone.hashCode()
        result = 31 * result + ocrResult.hashCode()
        return result
    }
}
