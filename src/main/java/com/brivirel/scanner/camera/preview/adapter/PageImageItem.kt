/*
 * Describes one page image in the camera preview list and tells the diffing code how two versions
 * of it relate. Identity rests on id alone, while content equality compares the whole data class.
 * A change payload asks only for an image reload, and only when the file or its modification time
 * differs.
 */
package com.brivirel.scanner.camera.preview.adapter

import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.scanner.basescanner.recycler.adapter.DiffableItem
import com.brivirel.scanner.documents.entities.DocumentOverlay
import com.brivirel.scanner.documents.entities.TuneParams
import com.brivirel.scanner.documents.entities.highlight.HighlightData
import timber.log.Timber
import java.io.File

data class PageImageItem(
    val id: String,
    val imageFile: File,
    val thumbnailFile: File,
    val page: DocumentOverlay?,
    val filter: Filter,
    val document: TuneParams,
    val modifiedTime: Long,
    val highlights: List<Any>,
    val highlight: HighlightData?,
    val callback: (() -> Any?)?
) : DiffableItem {
    /**
     * Two items with equal ids count as the same row even if every other field differs, so id must
     * stay stable for a page.
     */
    override fun isSameItem(other: DiffableItem): Boolean {
        if (other !is PageImageItem) {
            return false
        }
        val sameDath = other.id == this.id
        Timber.tag("Preview")
        Timber.d("sameData $id == ${other.id} - $sameDath ")
        return sameDath
    }

    /**
     * Only ImageUpdate is ever produced here, never CloseUpdate. The list is empty when nothing
     * relevant changed or other is a different type.
     */
    override fun getChangePayload(other: DiffableItem): List<Any> {
        val updates = mutableListOf<PageImageItemUpdate>()
        if (other is PageImageItem) {
            if (
                imageFile != other.imageFile
                || modifiedTime != other.modifiedTime
            ) {
                updates.add(PageImageItemUpdate.ImageUpdate)
            }
        }
        return updates
    }

    /**
     * Generated equals compares every constructor property, including the lists, the filter and
     * the callback function object.
     */
    override fun areContentsTheSame(other: DiffableItem): Boolean {
        if (other !is PageImageItem) {
            return false
        }
        val same = this == other
        Timber.tag("Preview")
        Timber.d("sameContent $id == ${other.id} - $same ")
        return same
    }

    override fun toString() = "id = $id"
}
