/*
 * Lets a user highlight a page. Loading takes the stored highlight strokes and the signature
 * overlays from page-bitmap size to a drawing scale. Finishing burns the drawn strokes, then the
 * signatures, into the page bitmap and stores the strokes. Loading scales by 1/factor and saving
 * multiplies by factor, so strokes round-trip between the two sizes. Loaded data is published
 * through highlights and bitmap. saveHighlightInDb stores nothing until highlights holds a value,
 * so loadOverlays should run before a save.
 */
package com.brivirel.scanner.highlight

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.lifecycle.LiveData
import com.brivirel.scanner.analytics.event.DocumentHighlightedEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.HighlightManager
import com.brivirel.scanner.premiumPageEdit.PremiumPageEditViewModel
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.HighlightData
import unnamed.HighlightLine
import unnamed.HighlightPaint
import unnamed.HighlightScaler
import unnamed.Logger
import unnamed.MutableLiveValue
import unnamed.Overlay
import unnamed.OverlayRenderer

class HighlightViewModel(
    application: Application,
    pageId: String,
    val isTransient: Boolean
) : PremiumPageEditViewModel(application, pageId) {

    private val mutableHighlights = MutableLiveValue<HighlightData>()
    val highlights: LiveData<HighlightData> = mutableHighlights

    private val mutableBitmap = MutableLiveValue<Bitmap>()
    val bitmap: LiveData<Bitmap> = mutableBitmap

    private val highlightManager: HighlightManager = HighlightManager()

    /**
     * With an empty list nothing happens, not even the matrix step. When a matrix is given, it is
     * applied to the overlays before OverlayRenderer draws them onto the given bitmap.
     */
    fun drawHighlights(bitmap: Bitmap, list: List<Overlay>, matrix: Matrix? = null) {
        if (list.isNotEmpty()) {
            matrix?.let {
                OverlayRenderer.applyMatrix(list, it)
            }
            OverlayRenderer.draw(bitmap, renderContext, list)
        }
    }

    private suspend fun loadHighlights(scale: Float) {
        val new = this.highlightManager.loadHighlight(pageId)
        // Without a stored highlight, an empty one is published with the stroke width from
        // resources, left unscaled.
        val newScaled = new?.let {
            scaleHighlight(new, scale)
        } ?: HighlightData(
            strokeWidth = appContext.resources.getDimension(R.dimen.highlight_stroke_width),
            lines = emptyList()
        )
        mutableHighlights.update(newScaled)
    }

    fun loadOverlays(factor: Float) {
        launch {
            // For example, factor 2 gives scale 0.5, so a 2000x1000 page yields a 1000x500
            // signature layer; highlights are loaded before signatures.
            val scale = 1 / factor
            loadHighlights(scale)
            loadSignatures(scale)
        }
    }

    private suspend fun loadSignatures(scale: Float) {
        val signatures = signatureManager.getSignatures(this@HighlightViewModel.pageId)
        if (pageBitmapLiveData.value == null && Logger.loggerCount() > 0) {
            Logger.error(null, "pageBitmapLiveData.value is null")
        }
        val bitmap = pageBitmapLiveData.value
        // With no page bitmap, nothing is published to bitmap.
        bitmap?.let {
            // A fresh ARGB_8888 bitmap starts transparent, so it holds only the signatures as a
            // layer over the page.
            val bitmapGraph = Bitmap.createBitmap(
                (bitmap.width * scale).toInt(),
                (bitmap.height * scale).toInt(),
                Bitmap.Config.ARGB_8888
            )
            val matrix = Matrix()
            matrix.postScale(scale, scale)


            drawHighlights(bitmapGraph, signatures, matrix)

            mutableBitmap.update(bitmapGraph)
        }
    }

    fun onFinishHighlightDrawing(factor: Float, highlightList: List<HighlightLine>, paint: HighlightPaint) {
        launch {
            // The flag is cleared even when savePage returned early for a missing page bitmap, and
            // processingFlag then reports completion.
            mutableProcessingFlag.update(true)
            savePage(factor, highlightList, paint)
            mutableProcessingFlag.update(false)
            processingFlag.emit(true)
        }
    }

    private suspend fun saveHighlightInDb(factor: Float, highlightList: List<HighlightLine>) {
        val highlights = this.highlights.value
        highlights?.let {
            // The second argument is the stroke width, not a factor, and the id of the loaded
            // highlight is reused.
            val scaleHighlight = HighlightData(highlights.id, factor, highlightList)
            highlightManager.saveHighlight(pageId, scaleHighlight)
        }
    }

    private suspend fun savePage(factor: Float, highlightList: List<HighlightLine>, paint: HighlightPaint) {
        val bitmapFile = pageBitmapLiveData.value ?: return
        // This changes the caller's paint: a width of 10 with factor 2 becomes 20, and that value
        // is also stored as the highlight's stroke width.
        paint.strokeWidth = paint.strokeWidth * factor
        val fixedHighlights = fixHighlights(factor, highlightList)
        // highlights are rendered first, signatures are drawn on top
        val bitmapGraph =
            renderHighlights(bitmapFile, fixedHighlights, paint)
        val signatures = signatureManager.getSignatures(this@HighlightViewModel.pageId)
        // No matrix is passed here, so signatures are drawn at page-bitmap size.
        drawHighlights(bitmapGraph, signatures)

        savePageBitmap(this@HighlightViewModel.pageId, bitmapGraph)

        saveHighlightInDb(paint.strokeWidth, fixedHighlights)

        AnalyticsTracker.track(DocumentHighlightedEvent(DocumentHighlightedEvent.Source.DocEdit))
    }

    /**
     * Loading calls this with 1/factor, inverting the save: a stored width of 20 with factor 0.5
     * gives 10; the lines go through HighlightScaler with the same factor.
     */
    fun scaleHighlight(highlight: HighlightData, factor: Float): HighlightData {
        val fixHighlightList =
            HighlightScaler(factor).scale(highlight.lines)
        val scaledThickness = highlight.strokeWidth * (factor)
        return HighlightData(highlight.id, scaledThickness, fixHighlightList)
    }
}
