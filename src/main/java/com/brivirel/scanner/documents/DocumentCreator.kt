/*
 * Creates documents with unique names and saves scanned pages into them. Saving a page turns the
 * eight-float polygon into four corner points and runs the cropped bitmap through a GPU filter
 * with the tune settings. It then hands the original, the corners, the filtered image and those
 * settings to the navigator's repository as a JPEG save at the HD mode's quality. Name checks use
 * the documents listed at the library root. The filter, hdMode and imageConfig can be changed and
 * are read again on each save, so a change applies to the next page saved.
 */
package com.brivirel.scanner.documents

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.imagefilter.gpu.FilterFactory
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.documents.AbstractDocumentCreator
import com.brivirel.scanner.camera.tools.HDMode
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Document2 as Document
import com.brivirel.scanner.documents.entities.DocumentOverlay as Corners
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.library.Library
import com.brivirel.scanner.documents.entities.SavedPage
import com.brivirel.scanner.documents.entities.TuneParams as ImageConfig
import com.brivirel.scanner.documents.entities.lib.LibraryItem
import com.brivirel.scanner.documents.entities.lib.toDocumentLibrary
import jp.co.cyberagent.android.gpuimage.GPUImage
import timber.log.Timber
import java.util.UUID

class DocumentCreator(
    context: Context,
    private val navigator: DocumentNavigator,
    var filter: Filter,
    var hdMode: HDMode
) : AbstractDocumentCreator(context, navigator) {

    /**
     * Custom image config to be used for saving document pages.
     * 
     * When set, this takes precedence over the default ImageConfig.
     * Set to null to use the default: no brightness or detail change, contrast 1.
     */
    var imageConfig: ImageConfig? = null

    /**
     * [name] document name, if null name will be generated
     */
    suspend fun createDocument(name: String? = null, type: DocType = DocType.Document): Path {
        // A given name is made unique with a numeric suffix; with no name, a prefix for the type
        // plus a number is generated instead.
        val uniqueDocumentName = name?.let { checkExistedName(it) } ?: generateDocName(type)
        // The empty document is created inside the navigator's current path, and only its path is
        // returned.
        return navigator.repository.createEmptyDocument(uniqueDocumentName, navigator.path, type).path
    }

    suspend fun saveDetectedPage(
        polygon: FloatArray,
        original: Bitmap,
        toCrop: Bitmap,
        path: Path
    ): SavedPage? {
        // A fresh random UUID is the page name, so two detected pages never share a name.
        val pageId = UUID.randomUUID().toString()
        return savePage(pageId, polygon, original, toCrop, path)
    }

    private fun checkExistedName(name: String): String {
        val documents = documentList
        // Index 0 gives the bare name, so with "Scan" and "Scan (1)" taken the result is "Scan
        // (2)". The sequence is lazy, so candidates are built only up to the first free one, all
        // checked against one snapshot of the list.
        return (0..Int.MAX_VALUE).asSequence()
            .map { i -> if (i > 0) "$name ($i)" else name }
            .first { candidate -> !Library.INSTANCE.containsItemNamed(documents, candidate) }
    }

    /**
     * Generated numbering starts at 1: if "<prefix> 1" exists, "<prefix> 2" is returned.
     */
    private fun generateDocName(type: DocType): String = when (type) {
        DocType.Document -> context.getString(R.string.library_new_doc_name_prefix)
        DocType.BusinessCard -> context.getString(R.string.library_new_card_name_prefix)
    }.let { prefix ->
        val documents = documentList
        (1..Int.MAX_VALUE).asSequence()
            .map { i -> "$prefix $i" }
            .first { candidate -> !Library.INSTANCE.containsItemNamed(documents, candidate) }
    }

    internal suspend fun savePage(
        name: String,
        polygon: FloatArray,
        original: Bitmap,
        toCrop: Bitmap,
        path: Path
    ): SavedPage? {
        // The polygon must hold at least eight floats, read as four x,y pairs in order; a shorter
        // array throws before anything is saved.
        val position = Corners(PointF(polygon[0], polygon[1]), PointF(polygon[2], polygon[3]), PointF(polygon[4], polygon[5]), PointF(polygon[6], polygon[7]))
        // Use custom imageConfig if set, otherwise the default (neutral) config
        val config = imageConfig ?: ImageConfig(0f, 1f, 0f)
        // If filtering fails, applyFilter returns toCrop unchanged, so the save still goes ahead
        // with an unfiltered image.
        val extendedImage = applyFilter(
            imageBitmap = toCrop,
            filter = filter,
            imageConfig = config
        )
        // The filter name and the config used are stored with the page alongside the filtered
        // bitmap; the repository's result, possibly null, is returned as is.
        return navigator.repository.savePage(
            SaveRequest(
                path,
                name,
                original,
                position,
                extendedImage,
                filter.name,
                config,
                Bitmap.CompressFormat.JPEG,
                hdMode.imageQuality,
                emptyList<Any>()
            )
        )
    }

    /**
     * Recomputed on every access by listing the root's pages and keeping only documents, so each
     * naming call sees the current library.
     */
    private val documentList: List<LibraryItem>
        get() = DocumentNavigator(context, Path.root).getPages()
            .filterIsInstance<Document>()
            .map(Document::toDocumentLibrary)

    suspend fun addNewPageWithSamePages(
        name: String,
        idsOfPages: List<String>,
        polygon: FloatArray,
        original: Bitmap,
        toCrop: Bitmap,
        path: Path
    ) {
        // Saves the page first, then records the pages named in idsOfPages as located on the same
        // original page.
        savePage(name, polygon, original, toCrop, path)
        val pagesIdsLocatedOnSameOriginalPage = mutableListOf<Long>()
        // queryPagesIds maps the string ids to their numeric ids.
        pagesIdsLocatedOnSameOriginalPage.addAll(
            navigator.queryPagesIds(idsOfPages)
        )
        savePagesIdsLocatedOnSameOriginalPage(pagesIdsLocatedOnSameOriginalPage)
    }

    private fun applyFilter(
        imageBitmap: Bitmap,
        filter: Filter,
        imageConfig: ImageConfig
    ): Bitmap {
        // Any exception while building or running the filter is logged and the input bitmap is
        // returned, so a filter failure never aborts a page save.
        return try {
            GPUImage(context).apply {
                // The tune values are copied onto the filter before rendering, with detailing set
                // as sharpness.
                setFilter(FilterFactory.create(context, filter).also {
                    it.brightness = imageConfig.brightness
                    it.contrast = imageConfig.contrast
                    it.sharpness = imageConfig.detailing
                })
            }.getBitmapWithFilterApplied(imageBitmap)
        } catch (error: Exception) {
            Timber.e(error, "Error while apply filter='${filter.name}'")
            imageBitmap
        }
    }

    companion object
}
