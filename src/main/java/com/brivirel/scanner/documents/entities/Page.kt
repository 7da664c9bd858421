/*
 * Represents one page with its original and cropped image files, highlights, rotation and owner.
 * Its file, values and recognised text come from handlers passed in by the caller, and each
 * handler runs only on first access. Equality compares the id, owner, files, highlights and
 * values, while the hash uses only the id and values.
 */
package com.brivirel.scanner.documents.entities

import com.brivirel.scanner.documents.Params
import com.brivirel.scanner.documents.entities.highlight.HighlightData
import java.io.File

class Page2(val pageId: String,
           val pageIndex: Int,
           val owner: DocumentOverlay,
           val imageFile: File,
           val croppedFile: File,
           fileHandler: () -> File,
           valuesHandler: () -> Params,
           val highlights: List<*>,
           val highlightSet: HighlightData?,
           var_thumbnails: List<*>,
           val rotation: Rotation,
           ocrHandler: () -> List<com.brivirel.scanner.documents.db.entities.text.TextBlock> = { emptyList() }) {

    // The page's recognised text blocks, read on first access.
    val ocrResult by lazy(ocrHandler)
    
    // The handler runs once, on the first read of file, and later reads return the cached File.
    private val fileLazy = lazy(fileHandler)
    val file: File
        get() = fileLazy.value

    // Because equals and hashCode both read values, comparing or hashing a page forces this
    // handler to run.
    private val valuesLazy = lazy { valuesHandler() }
    val values: Params
        get() = valuesLazy.value

    // The constructor does not assign this, so reading it before something sets it throws
    // UninitializedPropertyAccessException.
    lateinit var thumbnails: List<*>

    // Cropped image when it exists on disk, otherwise the original image
    val currentFile: File
        get() = croppedFile.takeIf { it.exists() } ?: imageFile

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as Page2
        return pageId == other.pageId
                && owner == other.owner
                && imageFile == other.imageFile
                && croppedFile == other.croppedFile
                && highlights == other.highlights
                && highlightSet == other.highlightSet
                && values == other.values
    }

    // Uses only pageId and values, which equal pages share, so the hash stays consistent with
    // equals.
    override fun hashCode(): Int {
        var result = pageId.hashCode()
        result = 31 * result + values.hashCode()
        return result
    }

}
