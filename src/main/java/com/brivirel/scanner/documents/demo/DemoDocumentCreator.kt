/*
 * Builds a demo document from a list of images: the code creates an empty document under the
 * navigator's current path, then saves each image as a page in list order. Only the page whose
 * index equals the last index of `demoPages` gets extras: a signature and a highlight are read
 * from JSON assets and drawn onto a mutable copy of the bitmap. Every other page uses its loaded
 * bitmap unchanged. Each page is saved through the repository, its highlight is then stored by the
 * saved page id, and both bitmaps are recycled.
 */
package com.brivirel.scanner.documents.demo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import com.brivirel.scanner.app.R
import com.brivirel.scanner.detector.ImageSource
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.HighlightManager
import com.brivirel.scanner.documents.SaveRequest
import android.graphics.PointF
import com.brivirel.scanner.documents.entities.DocumentOverlay
import com.brivirel.scanner.documents.entities.TuneParams
import com.brivirel.scanner.documents.db.entities.sign.ActionType
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.SavedPage
import com.brivirel.scanner.documents.entities.highlight.HighlightData
import com.brivirel.scanner.documents.entities.highlight.HighlightPathAction2
import com.brivirel.scanner.documents.entities.highlight.HighlightType
import com.brivirel.scanner.documents.entities.sign.BoundedSignStroke
import com.brivirel.scanner.documents.entities.sign.LinePathAction
import com.brivirel.scanner.documents.entities.sign.MovePathAction
import com.brivirel.scanner.documents.entities.sign.QuadPathAction
import com.brivirel.scanner.documents.entities.sign.SignColor
import com.brivirel.scanner.documents.utils.drawHighlightPaths
import com.brivirel.scanner.highlight.HighlightPaint
import com.bumptech.glide.c_2
import com.google.gson.GsonBuilder
import java.util.UUID

/**
 * Uses `context` for the assets and dimension resources, and the navigator for its current path
 * and its repository.
 */
class DemoDocumentCreator(
    private val context: Context,
    private val documentRepository: DocumentNavigator,
) {
    /**
     * Because this is lazy, the manager is only built when a highlight is stored, which happens
     * only for the last demo page.
     */
    private val highlightManager: HighlightManager by lazy { HighlightManager() }

    /**
     * Saves one page. The `!!` makes a failed bitmap load throw NullPointerException before
     * anything is saved.
     */
    suspend fun addPage(path: Path, pageIndex: Int, sourceImage: ImageSource) {
        // A random UUID gives each call its own page name, even when the same image is added
        // twice.
        val pageName = UUID.randomUUID().toString()
        val result = sourceImage.loadBitmap(context, null)!!
        var highlightData: HighlightData? = null
        var attachedSignatures: List<BoundedSignStroke> = emptyList()
        val backImage: Bitmap

        // The index is compared with `demoPages`, not with the size of the caller's list. With six
        // images (indices 0 to 5), only index 5 gets the signature and highlight. With fewer than
        // six images, no page gets them.
        if (pageIndex == lastPageIndex) {
            val gson = GsonBuilder().create()

            // read attached signature from asset file
            val inputStream = context.assets.open("demo_signature.json")
            // The whole asset is read into one buffer sized by `available()`, then decoded as
            // UTF-8 by Kotlin's String(ByteArray).
            val size: Int = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            // The stored fields are copied into a single `BoundedSignStroke` whose strokeId,
            // endTime and strokeWidth are all zero.
            val signatureFromFile =
                gson.fromJson(String(buffer), AttachedSignature::class.java)
            attachedSignatures = listOf(
                BoundedSignStroke(
                    strokeId = 0,
                    startTime = signatureFromFile.libraryParentSignatureId,
                    endTime = 0,
                    offsetX = signatureFromFile.pathWidth,
                    offsetY = signatureFromFile.pathHeight,
                    points = signatureFromFile.signaturePathActions.map {
                        // Each action's `type` is an ordinal into ActionType, so a value outside
                        // the constants throws. The `when` is used as a value without `else`, so
                        // it must cover every ActionType constant.
                        val actionType = ActionType.values()[it.type]
                        // MOVE and LINE read two coordinates (x, y). QUAD reads four, for example
                        // [cx, cy, x, y].
                        val points = it.points
                        when (actionType) {
                            ActionType.MOVE -> MovePathAction(
                                points[0],
                                points[1],
                                0
                            )
                            ActionType.LINE -> LinePathAction(
                                points[0],
                                points[1],
                                0
                            )
                            ActionType.QUAD -> QuadPathAction(
                                points[0],
                                points[1],
                                points[2],
                                points[3],
                                0
                            )
                        }
                    },
                    bounds = RectF(
                        signatureFromFile.left,
                        signatureFromFile.top,
                        signatureFromFile.right,
                        signatureFromFile.bottom
                    ),
                    signColor = SignColor.values()[signatureFromFile.color],
                    color = signatureFromFile.color,
                    strokeWidth = 0F,
                )
            )

            // read attached highlight from asset file
            val highlightStream = context.assets.open("demo_highlight.json")
            val highlightSize: Int = highlightStream.available()
            val highlightBuffer = ByteArray(highlightSize)
            highlightStream.read(highlightBuffer)
            highlightStream.close()
            val highlightFromFile =
                gson.fromJson(String(highlightBuffer), Highlight::class.java)
            // Each highlight action is converted the same way as the signature actions, with
            // `highlightType` also taken as an ordinal.
            val highlightPathActions =
                highlightFromFile.highlightPathActions.map { action ->
                    val highlightType = HighlightType.values()[action.highlightType]
                    val actionType = ActionType.values()[action.type]
                    val points = action.points
                    // Every action gets no color, a stroke width of 15 and an opacity of 100,
                    // whatever the file holds.
                    HighlightPathAction2(
                        highlightType = highlightType,
                        color = null,
                        pathAction =
                        when (actionType) {
                            ActionType.MOVE -> MovePathAction(
                                points[0],
                                points[1],
                                0
                            )
                            ActionType.LINE -> LinePathAction(
                                points[0],
                                points[1],
                                0
                            )
                            ActionType.QUAD -> QuadPathAction(
                                points[0],
                                points[1],
                                points[2],
                                points[3],
                                0
                            )
                        },
                        strokeWidth = 15F,
                        opacity = 100
                    )
                }
            // Kept until after the page is saved, because storing it needs the saved page's id.
            highlightData = HighlightData(
                id = 0,
                highlights = highlightPathActions
            )

            // The mutable copy receives the drawing, so `result` stays unmodified and is saved
            // separately from `backImage`.
            backImage = result.copy(result.config, true).apply {
                val paint = HighlightPaint(
                    context.resources
                        .getDimension(R.dimen.highlight_stroke_width)
                )
                // Highlights are drawn before the signature, so the signature ends up on top of
                // them.
                if (highlightPathActions.isNotEmpty()) {
                    drawHighlightPaths(
                        highlightPathActions,
                        Canvas(this),
                        paint
                    )
                }
                if (attachedSignatures.isNotEmpty()) {
                    com.bumptech.glide.AppUtils.drawSignatures(
                        this,
                        context.resources.getDimension(R.dimen.signature_paint_stroke_width),
                        attachedSignatures
                    )
                }
            }
        } else {
            // Here `backImage` and `result` are the same Bitmap object.
            backImage = result
        }

        // The overlay spans the whole image, clockwise from the top-left corner. A 1000x1400
        // bitmap gives (0,0), (1000,0), (1000,1400) and (0,1400).
        val backImageOverlay = DocumentOverlay(
            PointF(0F, 0F),
            PointF(backImage.width.toFloat(), 0F),
            PointF(backImage.width.toFloat(), backImage.height.toFloat()),
            PointF(0F, backImage.height.toFloat())
        )

        // Saves the unmodified bitmap, the overlay, the drawn bitmap, the "ORIGINAL" mode, the
        // tune values, JPEG at quality 75 and the signature list in one request.
        val page: SavedPage? =
            documentRepository.repository.savePage(
                SaveRequest(
                    path,
                    pageName,
                    result,
                    backImageOverlay,
                    backImage,
                    "ORIGINAL",
                    TuneParams(0.0F, 1.0F, 0.0F),
                    Bitmap.CompressFormat.JPEG,
                    75,
                    attachedSignatures,
                )
            )

        // If the save returns null, the highlight is dropped, since no page id exists to attach it
        // to.
        if (page != null && highlightData != null) {
            highlightManager.pageHighlights.createOrUpdatePageHighlight(
                pageId = page.id,
                highlightData = highlightData,
            )
        }

        // Both bitmaps are released after saving, so neither may be used once this method returns.
        result.recycle()
        backImage.recycle()
    }

    /**
     * Pages are added one after another, and each page's list position is passed on so the
     * last-page check can use it.
     */
    suspend fun addImages(path: Path, sourceImages: List<ImageSource>) {
        sourceImages.forEachIndexed { index, image ->
            addPage(path, index, image)
        }
    }

    /**
     * Creates the document under the navigator's current path, fills it with pages and returns the
     * new document's path.
     */
    suspend fun createDocAndAddImages(name: String, sourceImages: ArrayList<ImageSource>): Path {
        val parentPath = documentRepository.path
        val path = documentRepository.repository.createEmptyDocument(name, parentPath, DocType.Document).path
        addImages(path, sourceImages)
        return path
    }

    companion object {
        /**
         * These are raw resource ids. This class only uses the list for its last index.
         */
        val demoPages: List<Int> = listOf(
            R.raw.demo_page_1,
            R.raw.demo_page_2,
            R.raw.demo_page_3,
            R.raw.demo_page_4,
            R.raw.demo_page_5,
            R.raw.demo_page_6
        )
        /**
         * With six entries this is 5.
         */
        val lastPageIndex = demoPages.lastIndex
    }
}
