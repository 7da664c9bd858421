package com.brivirel.scanner.documents.mappers

import android.graphics.RectF
import com.brivirel.scanner.documents.db.entities.BaseEntity
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.entities.Folder
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.db.entities.highlight.Highlight
import com.brivirel.scanner.documents.db.entities.highlight.DocumentArgsBinding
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
import java.io.File
import java.util.Date
import timber.log.Timber

internal fun Page.toPageInDocument(libraryFilesFolder: File): Page2 {
    // Uses the document linked to this page, while toPage takes the document as an argument.
    return toPage(this, libraryFilesFolder, document.target)
}

fun toPage(page: Page, libraryFolder: File, document: Document): Page2 {
    // Original and cropped images both resolve inside the "images" subfolder of the document's own
    // folder.
    val imagesFolder = File(document.resolveFile(libraryFolder), "images")
    val signStrokes = page.signatures.map { it.toAttachedSignature() }
    val pageHighlight = page.highlight.target ?.toHighlight()
    // owner and fileLazy are lambdas, so they read the page's document and file name each time
    // they are called.
    return Page2(
        entityId = page.pageId,
        number = page.number,
        cropOverlay = page.cropArea ?.let { DocumentArgsBinding.quadFromFloats(it) },
        fileOriginalImage = File(imagesFolder, page.originalImageFileName),
        fileCropped = File(imagesFolder, page.croppedImageFileName),
        owner = { page.document.target },
        fileLazy = { page.croppedImageFileName },
        attachedSigns = signStrokes,
        highlightData = pageHighlight,
        pagesLocatedOnSameOriginalImage = page.pagesLocatedOnSameOriginalImage.map { it.id },
        imagesRotationAngleAfterCreation = page.imagesRotationAngleAfterCreation.toRotation()
    )
}

fun Int.toRotation(): Rotation {
    return when (this) {
        0 -> Rotation.Zero
        90 -> Rotation.Ninety
        180 -> Rotation.OneHundredEighty
        270 -> Rotation.TwoHundredAndSeventy
        else -> {
            // An unknown angle is logged and mapped to Zero instead of throwing; 45, for example,
            // becomes Zero.
            Timber.class_("Can not map angle $this to Rotation enum")
            Rotation.Zero
        }
    }
}

fun Highlight.toHighlight(): HighlightData {
    return HighlightData(
        entityId = id,
        highlightPathActions = highlightPathActions.map {
            HighlightPathAction2(
                type = it.highlightType,
                color = it.color,
                pathAction = when (it.type) {
                    // MOVE and LINE read two coordinates and QUAD reads four. A shorter points
                    // list throws IndexOutOfBoundsException.
                    ActionType.MOVE -> MovePathAction(x1 = it.points[0], y1 = it.points[1], id = it.id)
                    ActionType.LINE -> LinePathAction(x1 = it.points[0], y1 = it.points[1], id = it.id)
                    ActionType.QUAD -> QuadPathAction(
                        x1 = it.points[0],
                        y1 = it.points[1],
                        x2 = it.points[2],
                        y2 = it.points[3],
                        id = it.id
                    )
                },
                relativeSize = it.strokeWidth,
                opacity = it.opacity
            )
        }
    )
}

fun AttachedSignature.toAttachedSignature(): BoundedSignStroke {
    val parentId = libraryParentSignature.targetId
    return BoundedSignStroke(
        entityId = id,
        parentId = parentId,
        pageId = page.targetId,
        parentWidth = pathWidth,
        parentHeight = pathHeight,
        actions = pathActions.map { it.toPathAction() },
        croppedBounds = RectF(left, top, right, bottom),
        color = color,
        colorInt = colorInt,
        width = strokeWidth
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
    // pagesFetcher is invoked only for documents; folders carry just name, path and lastModified.
    return when (entity) {
        is Folder -> Folder2(
            name = entity.name,
            path = entity.path,
            lastModified = entity.lastModified
        )
        is Document -> entity.toDocument(pagesFetcher.invoke(entity.path), file, contact)
    }
}

fun Document.toDocument(pages: List<Page>?, libraryFilesFolder: File, contact: Contact?): Document2 {
    // A null password becomes an empty string and null pages an empty list. The Long timestamps
    // are wrapped in Date.
    return Document2(
        name = name,
        path = path,
        created = Date(created),
        lastModified = Date(lastModified),
        lastSharedTime = Date(lastSharedTime),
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
            // A business card with no contact gets a placeholder Contact with id 0 and empty
            // fields.
            DocType.BusinessCard -> contact ?: Contact(0L, null, null, null, emptyList(), emptyList())
        },
        filters = values.map { it.key to it.value }.toMap()
    )
}

/**
 * Same point layout as the highlight mapping: MOVE and LINE read two values, QUAD reads four.
 */
fun PathAction2.toPathAction(): PathAction {
    return when (type) {
        ActionType.MOVE -> MovePathAction(x1 = points[0], y1 = points[1], id = id)
        ActionType.LINE -> LinePathAction(x1 = points[0], y1 = points[1], id = id)
        ActionType.QUAD -> QuadPathAction(x1 = points[0], y1 = points[1], x2 = points[2], y2 = points[3], id = id)
    }
}

/**
 * Like the attached-signature mapping, but with no page, parent or cropped bounds.
 */
fun LibrarySignature.toLibrarySignature() = SignStroke(
    id = id,
    parentWidth = pathWidth,
    parentHeight = pathHeight,
    actions = pathActions.map { it.toPathAction() },
    color = color,
    colorInt = colorInt,
    width = strokeWidth
)
