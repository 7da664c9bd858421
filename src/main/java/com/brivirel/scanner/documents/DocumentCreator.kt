package com.brivirel.scanner.documents

import android.content.Context
import android.graphics.Bitmap
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.documents.AbstractDocumentCreator
import com.brivirel.scanner.camera.tools.HDMode
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Document
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.library.Library
import unnamed.Corners
import unnamed.ImageConfig
import unnamed.ImageFilter
import unnamed.LibraryItem
import unnamed.LibraryItemMapper
import unnamed.Logger2
import unnamed.PageInput
import unnamed.SavedPage
import java.util.UUID

class DocumentCreator(
    private val context: Context,
    private val navigator: DocumentNavigator,
    var filter: Filter,
    var hdMode: HDMode
) : AbstractDocumentCreator(context, navigator) {

    /**
     * Custom image config to be used for saving document pages.
     * 
     * When set, this takes precedence over the default ImageConfig derived from filter.
     * Set to null to use the default behavior (original config for the original filter, default config otherwise).
     */
    var imageConfig: ImageConfig? = null

    /**
     * [name] document name, if null name will be generated
     */
    suspend fun createDocument(name: String? = null, type: DocType = DocType.Document): Path {
        // A given name is made unique with a numeric suffix; with no name, a numbered name is
        // generated from the prefix for the type.
        val uniqueDocumentName = name?.let { checkExistedName(it) } ?: generateDocName(type)
        return navigator.createPath(uniqueDocumentName, type)
    }

    override suspend fun saveDetectedPage(
        polygon: FloatArray,
        original: Bitmap,
        toCrop: Bitmap,
        path: Path
    ): SavedPage {
        // Detected pages get a random UUID as their page name, unlike addNewPageWithSamePages,
        // which takes the name from the caller.
        val pageId = UUID.randomUUID().toString()
        return savePage(pageId, polygon, original, toCrop, path)
    }

    private fun checkExistedName(name: String): String {
        val documents = documentList
        // Tries name, "name (1)", "name (2)", … and returns the first that no root document uses.
        // If "Scan" and "Scan (1)" exist, this gives "Scan (2)". The list is read once, not once
        // per candidate.
        return (0..Int.MAX_VALUE).asSequence()
            .map { i -> if (i > 0) "$name ($i)" else name }
            .first { candidate -> !Library.containsItemNamed(documents, candidate) }
    }

    /**
     * Numbering starts at 1 with no bare prefix. If "Doc 1" is taken and "Doc 2" is free, this
     * gives "Doc 2".
     */
    private fun generateDocName(type: DocType): String = when (type) {
        DocType.Document -> context.getString(R.string.library_new_doc_name_prefix)
        DocType.BusinessCard -> context.getString(R.string.library_new_card_name_prefix)
    }.let { prefix ->
        val documents = documentList
        (1..Int.MAX_VALUE).asSequence()
            .map { i -> "$prefix $i" }
            .first { candidate -> !Library.containsItemNamed(documents, candidate) }
    }

    private suspend fun savePage(
        name: String,
        polygon: FloatArray,
        original: Bitmap,
        toCrop: Bitmap,
        path: Path
    ): SavedPage {
        val position = Corners.fromArray(polygon)
        // Use custom imageConfig if set, otherwise derive from filter
        val config = imageConfig ?: if (filter == Filter.ORIGINAL) ImageConfig.original() else ImageConfig.default()
        // If filtering fails, the unfiltered crop is saved, but PageInput still records the
        // requested filter name and config.
        val extendedImage = applyFilter(
            imageBitmap = toCrop,
            filter = filter,
            imageConfig = config
        )
        return navigator.importDocument(
            PageInput(
                path = path,
                name = name,
                original = original,
                corners = position,
                extendedImage = extendedImage,
                filter = filter.name,
                imageConfig = config,
                imageFormat = Bitmap.CompressFormat.JPEG,
                imageQuality = hdMode.imageQuality
            )
        )
    }

    /**
     * Only Document items at the root count for name clashes. The list is rebuilt from the
     * navigator on every read.
     */
    private val documentList: List<LibraryItem>
        get() = navigator.rootDocuments
            .filterIsInstance<Document>()
            .map(LibraryItemMapper::toLibraryItem)

    suspend fun addNewPageWithSamePages(
        name: String,
        idsOfPages: List<String>,
        polygon: FloatArray,
        original: Bitmap,
        toCrop: Bitmap,
        path: Path
    ) {
        // Saves the page first, then stores the ids resolved from idsOfPages as pages sharing one
        // original page.
        savePage(name, polygon, original, toCrop, path)
        val pagesIdsLocatedOnSameOriginalPage = mutableListOf<String>()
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
        // Any Exception from filtering is logged and swallowed, so saving continues with the input
        // bitmap.
        return try {
            ImageFilter.apply(
                imageBitmap,
                context,
                filter,
                imageConfig.brightness,
                imageConfig.contrast,
                imageConfig.saturation
            )
        } catch (error: Exception) {
            Logger2.error(error) { "Error while apply filter='${filter.name}'" }
            imageBitmap
        }
    }

    companion object
}
