/*
 * Prepares a page and its signatures for placement on screen. When a page has highlights, its
 * decoded bitmap is returned as a mutable copy with a highlight layer drawn over it. Saved
 * signatures of the current document are fitted into view-space frames through a caller-supplied
 * matrix. A newly chosen signature is sized as a square near the view's bottom-right corner.
 */
package com.brivirel.scanner.sign.place

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import com.brivirel.ktandroid.arch.SingleLiveEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.DocumentPage
import com.brivirel.scanner.documents.entities.sign.SignItem
import com.brivirel.scanner.highlight.HighlightPaint
import com.brivirel.scanner.premium.canceledTrial.PointMapper
import com.brivirel.scanner.premiumPageEdit.PremiumPageEditViewModel
import com.brivirel.scanner.sign.drawInstructors.SignPathTransformer
import com.brivirel.scanner.sign.view.paint.SignColorPalette
import com.google.firebase.heartbeatinfo.e_2
import kotlinx.coroutines.launch
import kotlin.jvm.internal.i_2
import kotlin.math.min

class PlaceSignViewModel(app: Application) : PremiumPageEditViewModel(app) {

    var pendingId: Long = 0

    val startSignSize: Float
    val startSignMargin: Float

    val pendingAttach: SingleLiveEvent<Matrix> = SingleLiveEvent()
    /**
     * Same object as pendingAttach, so values posted to either reach observers of both.
     */
    val attachState: SingleLiveEvent<Matrix> = pendingAttach

    val enabled: Boolean = true

    /**
     * Both dimensions are read in pixels once, at construction, and bound the default size of a
     * newly placed signature.
     */
    init {
        app.resources.apply {
            startSignSize = getDimension(R.dimen.start_sign_size)
            startSignMargin = getDimension(R.dimen.start_sign_margin)
        }
    }

    override fun decodePageBitmap(page: DocumentPage): Bitmap? {
        val localizedBitmap = super.decodePageBitmap(page) ?: return null
        val localization = page.highlight ?: return localizedBitmap

        val highlightPaint = HighlightPaint(0f)
        // Copy with isMutable true so a Canvas can draw onto it without touching the parent's
        // bitmap.
        val mutableLocalizedBitmap = localizedBitmap.copy(localizedBitmap.config, true)
        // A separate full-size ARGB_8888 layer stays transparent until highlight items are drawn
        // into it, and is then blended over the copy at the origin.
        val localizationCache: Bitmap? = Bitmap.createBitmap(
            localizedBitmap.width,
            localizedBitmap.height,
            Bitmap.Config.ARGB_8888
        )
        // With an empty item list the layer stays blank, so the result looks unchanged but is
        // still a copy.
        localizationCache?.takeIf { localization.items.isNotEmpty() }?.let {
            i_2.try_(localization.items, Canvas(it), highlightPaint)
        }
        localizationCache?.let { Canvas(mutableLocalizedBitmap).drawBitmap(it, 0f, 0f, null) }

        return mutableLocalizedBitmap
    }

    fun loadSignaturesToDisplay(
        pageSizeToDisplay: RectF,
        matrix: Matrix,
    ) {
        // Returns at once; loadSignatures runs later in this view model's coroutine scope.
        launch {
            loadSignatures(pageSizeToDisplay, matrix)
        }
    }

    suspend fun calcSignatureToAdd(
        viewFrame: RectF,
        signatureId: Long,
    ): SignItem? {
        val newSignature = signatureManager.value.dao.loadSign(signatureId) ?: return null
        // Path ids are cleared so the placed copy carries none of the stored rows' ids.
        newSignature.paths.forEach {
            it.id = 0L
        }

        // A color of null or 1 is replaced by the palette color for signColor, and a zero width by
        // the current default.
        if (newSignature.color == null || newSignature.color == 1) {
            newSignature.color = SignColorPalette.getColor(newSignature.signColor)
        }
        if (newSignature.strokeWidth == 0f) {
            newSignature.strokeWidth = signatureStrokeWidth.value.toFloat()
        }

        val maxSignSize = viewFrame.width()
        val maxSignHeight = viewFrame.height()
        // When the start size doesn't fit the frame, shrink to it and drop the margin
        var signMargin = startSignMargin
        // Example: start size 120 in a 100x300 frame exceeds the width, so the sign becomes 100
        // square with no margin; in a 400x300 frame it stays 120 and keeps the margin.
        val signSize = if (startSignSize > maxSignSize || startSignSize > maxSignHeight) {
            signMargin = 0f
            min(maxSignSize, maxSignHeight)
        } else {
            startSignSize
        }
        val transformer = SignPathTransformer(signatureStrokeWidth.value.toFloat(), e_2())
        val geometry = transformer.transformPath(newSignature, signSize, signSize, 0f)

        geometry.strokeWidth = newSignature.strokeWidth

        // Anchored at the bottom-right corner, inset by the margin, extending left by
        // geometry.startX and up by geometry.startY.
        val displayFrame = RectF(
            viewFrame.right - signMargin - geometry.startX,
            viewFrame.bottom - signMargin - geometry.startY,
            viewFrame.right - signMargin,
            viewFrame.bottom - signMargin,
        )

        return SignItem(
            0,
            newSignature.pageId,
            0L,
            newSignature.x,
            newSignature.y,
            newSignature.paths,
            displayFrame,
            geometry,
            newSignature.signColor,
            newSignature.color,
        )
    }

    override fun cancelScope() {
        super.cancelScope()
        // Cleared after the parent cancels, so calcImageAttachedSignatures returns an empty list
        // until a document is set again.
        documentId = null
        pendingId = 0L
    }

    suspend fun calcImageAttachedSignatures(
        defaultStrokeWidth: Float,
        matrix: Matrix,
    ): List<SignItem> {
        val transformer = SignPathTransformer(defaultStrokeWidth, PointMapper())

        val docId = documentId ?: return emptyList()
        val savedSignatureIds = signatureManager.value.dao.loadSignatures(docId)

        val items = savedSignatureIds.map {
            val frame = it.rect

            // Same color and width defaults as calcSignatureToAdd, written into the loaded objects
            // themselves.
            if (it.color == null || it.color == 1) {
                it.color = SignColorPalette.getColor(it.signColor)
            }
            if (it.strokeWidth == 0f) {
                it.strokeWidth = defaultStrokeWidth
            }

            // mapRect rewrites it.rect in place, so the stored rect object becomes the view-space
            // frame of the item.
            matrix.mapRect(frame)
            val geometry = transformer.transformPath(it, frame.width(), frame.height(), 0f)

            geometry.strokeWidth = it.strokeWidth

            SignItem(
                it.id,
                it.pageId,
                0L,
                it.x,
                it.y,
                it.paths,
                frame,
                geometry,
                it.signColor,
                it.color,
            )
        }

        return items
    }

    fun finishSignatureAttaching(matrix: Matrix) {
        launch {
            finishAttaching(matrix)
        }
    }

}
