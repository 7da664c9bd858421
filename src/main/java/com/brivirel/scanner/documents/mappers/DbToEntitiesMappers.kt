package com.brivirel.scanner.documents.mappers

import android.graphics.RectF
import com.brivirel.scanner.documents.db.entities.BaseEntity
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.entities.Folder
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.db.entities.highlight.Highlight
import android.graphics.PointF
import com.brivirel.scanner.documents.entities.DocumentOverlay
import com.brivirel.scanner.documents.db.entities.sign.ActionType
import com.brivirel.scanner.documents.db.entities.sign.AttachedSignature
import com.brivirel.scanner.documents.db.entities.sign.LibrarySignature
import com.brivirel.scanner.documents.db.entities.sign.PathAction2
import com.brivirel.scanner.documents.entities.Contact
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Empty
import com.brivirel.scanner.documents.entities.Folder2
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.Page2
import com.brivirel.scanner.documents.entities.Rotation
import com.brivirel.scanner.documents.entities.DocumentItem
import com.brivirel.scanner.documents.entities.Document2
import com.brivirel.scanner.documents.entities.highlight.HighlightData
import com.brivirel.scanner.documents.entities.highlight.HighlightPathAction2
import com.brivirel.scanner.documents.entities.sign.BoundedSignStroke
import com.brivirel.scanner.documents.entities.sign.LinePathAction
import com.brivirel.scanner.documents.entities.sign.MovePathAction
import com.brivirel.scanner.documents.entities.sign.PathAction
import com.brivirel.scanner.documents.entities.sign.QuadPathAction
import com.brivirel.scanner.documents.entities.sign.SignStroke
import com.brivirel.scanner.documents.Params
import java.io.File
import java.util.Date
import timber.log.Timber

/**
 * Resolves the images folder through the page's own target document rather than a document passed
 * in by the caller.
 */
internal fun Page.toPageInDocument(libraryFilesFolder: File): Page2 {
    return toPage(this, libraryFilesFolder, document.target)
}

fun toPage(page: Page, libraryFolder: File, document: Document): Page2 {
    // Original and cropped images both come from an "images" subfolder of the document's folder,
    // which is resolved against the library folder.
    val imagesFolder = File(document.resolveFile(libraryFolder), "images")
    val signStrokes = page.signatures.map { it.toAttachedSignature() }
    // Null when the page has no linked highlight target.
    val pageHighlight = page.highlight.target ?.toHighlight()
    // The crop area is read as four corner points from eight floats in x,y pairs, and a missing
    // crop area becomes four points at zero. The file, values and OCR handlers are lambdas, so
    // they are evaluated on each call rather than when the page is built.
    return Page2(
        pageId = page.pageId,
        pageIndex = page.number,
        owner = (page.cropArea ?: FloatArray(8)).let { DocumentOverlay(PointF(it[0], it[1]), PointF(it[2], it[3]), PointF(it[4], it[5]), PointF(it[6], it[7])) },
        imageFile = File(imagesFolder, page.originalImageFileName),
        croppedFile = File(imagesFolder, page.croppedImageFileName),
        fileHandler = { File(imagesFolder, page.croppedImageFileName) },
        valuesHandler = { Params(page.values.associate { it.key to it.value }) },
        highlights = signStrokes,
        highlightSet = pageHighlight,
        var_thumbnails = page.pagesLocatedOnSameOriginalImage.map { it.id },
        rotation = page.imagesRotationAngleAfterCreation.toRotation(),
        ocrHandler = { page.textBlocks.toList() }
    )
}

/**
 * Only 0, 90, 180 and 270 map directly. Any other value, such as 45 or -90, is logged as a warning
 * and treated as Zero.
 */
fun Int.toRotation(): Rotation {
    return when (this) {
        0 -> Rotation.Zero
        90 -> Rotation.Ninety
        180 -> Rotation.OneHundredEighty
        270 -> Rotation.TwoHundredAndSeventy
        else -> {
            Timber.w("Can not map angle $this to Rotation enum")
            Rotation.Zero
        }
    }
}

/**
 * Each stored highlight path action keeps its type, color, stroke width and opacity, and its
 * points are rebuilt as a move, line or quad action.
 */
fun Highlight.toHighlight(): HighlightData {
    return HighlightData(
        id = id,
        highlights = highlightPathActions.map {
            HighlightPathAction2(
                highlightType = it.highlightType,
                color = it.color,
                pathAction = when (it.type) {
                    // MOVE and LINE read points 0 and 1, while QUAD reads points 0 to 3, so points
                    // must hold at least that many values for the type.
                    ActionType.MOVE -> MovePathAction(it.points[0], it.points[1], it.id)
                    ActionType.LINE -> LinePathAction(it.points[0], it.points[1], it.id)
                    ActionType.QUAD -> QuadPathAction(
                        it.points[0],
                        it.points[1],
                        it.points[2],
                        it.points[3],
                        it.id
                    )
                },
                strokeWidth = it.strokeWidth,
                opacity = it.opacity
            )
        }
    )
}

/**
 * Fields are filled as written: the path width and height go into offsetX and offsetY, the parent
 * library signature id into startTime, and the page id into endTime.
 */
fun AttachedSignature.toAttachedSignature(): BoundedSignStroke {
    val parentId = libraryParentSignature.targetId
    return BoundedSignStroke(
        strokeId = id,
        startTime = parentId,
        endTime = page.targetId,
        offsetX = pathWidth,
        offsetY = pathHeight,
        points = pathActions.map { it.toPathAction() },
        bounds = RectF(left, top, right, bottom),
        signColor = color,
        color = colorInt,
        strokeWidth = strokeWidth
    )
}

/**
 * Converts DB model to UI model.
 */
fun toEntity(
    entity: BaseEntity,
    file: File,
    contact: Contact?,
    pagesFetcher: (Path) -> List<Page>?
): DocumentItem {
    // Folders need no page fetch, while documents fetch their pages by path. Any other BaseEntity
    // subtype throws IllegalArgumentException.
    return when (entity) {
        is Folder -> Folder2(
            name = entity.name,
            path = entity.path,
            lastModified = entity.lastModified
        )
        is Document -> entity.toDocument(pagesFetcher.invoke(entity.path), file, contact)
        else -> throw IllegalArgumentException("Unknown entity $entity")
    }
}

/**
 * Stored times are passed straight to Date(long), so they are read as epoch milliseconds. A null
 * password becomes an empty string, and a null page list becomes an empty list.
 */
fun Document.toDocument(pages: List<Page>?, libraryFilesFolder: File, contact: Contact?): Document2 {
    return Document2(
        name = name,
        path = path,
        created = Date(created),
        lastModified = Date(lastModified),
        lastShared = Date(lastSharedTime),
        isSecured = isSecured,
        password = password ?: "",
        pages = pages ?.map {
            toPage(
                page = it,
                libraryFolder = libraryFilesFolder,
                document = this
            )
        } ?: emptyList(),
        typeData = when (docType) {
            DocType.Document -> Empty
            // A business card with no contact gets a Contact built from 0L, nulls and empty lists.
            DocType.BusinessCard -> contact ?: Contact(0L, null, null, null, emptyList(), emptyList())
        },
        filters = values.map { it.key to it.value }.toMap()
    )
}

/**
 * Decodes points the same way as toHighlight, tagging each action with the stored action id.
 */
fun PathAction2.toPathAction(): PathAction {
    return when (type) {
        ActionType.MOVE -> MovePathAction(points[0], points[1], id)
        ActionType.LINE -> LinePathAction(points[0], points[1], id)
        ActionType.QUAD -> QuadPathAction(points[0], points[1], points[2], points[3], id)
    }
}

/**
 * Library signatures map like attached ones but carry no bounds, page id or parent id.
 */
fun LibrarySignature.toLibrarySignature() = SignStroke(
    strokeId = id,
    offsetX = pathWidth,
    offsetY = pathHeight,
    points = pathActions.map { it.toPathAction() },
    signColor = color,
    color = colorInt,
    strokeWidth = strokeWidth
)
