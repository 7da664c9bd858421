package com.brivirel.scanner.preview

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import androidx.core.view.doOnLayout
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.imagefilter.gpu.FilterFactory
import com.brivirel.scanner.documents.entities.sign.BoundedSignStroke
import com.brivirel.scanner.documents.entities.sign.SignItem
import com.brivirel.scanner.documents.mappers.toLibrarySignature
import com.brivirel.scanner.sign.drawInstructors.SignPathTransformer
import com.brivirel.scanner.sign.view.path.RecordedPath
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.LinkedList

/**
 * The placing view shows the shown page without its drawn signatures, and over it the signatures
 * placed on it, for one to be picked, moved or removed.
 */
internal suspend fun DocumentPreviewFragment.showPlacedSignatures() {
    val page = viewModel.getCurrentPage() ?: return
    val pageImage = viewModel.loadPageBitmap(page)
    withContext(Dispatchers.Main) {
        val view = binding?.editSignImageView ?: return@withContext
        // The placing view was locked and emptied when the panel last closed.
        view.disableInterrupt = false
        view.setActiveDrawView(true)
        view.signs.locked = false
        view.signs.workMode = SignatureWorkMode.PICK
        view.setImageBitmap(pageImage)
        view.visibility = View.VISIBLE
        view.doOnLayout {
            val toView = view.displayToRealImageTransformMatrix ?: return@doOnLayout
            val scale = view.realToDisplayImageSizeProportion ?: 1f
            page.highlights.filterIsInstance<BoundedSignStroke>().forEach { stroke ->
                val bounds = RectF(stroke.bounds).also { toView.mapRect(it) }
                val geometry = SignPathTransformer(stroke.strokeWidth / scale) { _, _, _, _, padding -> PointF(padding, padding) }
                    .transformPath(stroke, bounds.width(), bounds.height(), 0f)
                view.signs.signs.add(SignItem(stroke.startTime, 0L, 0L, geometry.startX, geometry.startY, emptyList(), bounds, geometry, stroke.signColor, stroke.color))
            }
            view.invalidate()
        }
    }
}

/**
 * Places the library signature [signatureId] on the shown page in the placing view, where it can
 * be moved and resized: a third of the page's shorter side, at its bottom right corner.
 */
internal suspend fun DocumentPreviewFragment.placeSignature(signatureId: Long) {
    val stroke = signatureManager.value.signatureStorage.getLibrarySignature(signatureId)?.toLibrarySignature() ?: return
    withContext(Dispatchers.Main) {
        val view = binding?.editSignImageView ?: return@withContext
        view.doOnLayout {
            val frame = view.drawableBorders ?: return@doOnLayout
            val side = minOf(frame.width(), frame.height()) / 3
            val geometry = SignPathTransformer(stroke.strokeWidth) { _, _, _, _, padding -> PointF(padding, padding) }
                .transformPath(stroke, side, side, 0f)
            val bounds = RectF(frame.right - geometry.startX, frame.bottom - geometry.startY, frame.right, frame.bottom)
            view.signs.signs.add(SignItem(signatureId, 0L, 0L, geometry.startX, geometry.startY, emptyList(), bounds, geometry, stroke.signColor, stroke.color))
            view.signs.workMode = SignatureWorkMode.EDIT
            view.invalidate()
        }
    }
}

/** Stores the signatures placed on the shown page, in the page image's pixels, as the page's signatures. */
internal suspend fun DocumentPreviewFragment.savePlacedSignatures() {
    val page = viewModel.getCurrentPage() ?: return
    val strokes = withContext(Dispatchers.Main) {
        val view = binding?.editSignImageView ?: return@withContext null
        val toPage = Matrix().takeIf { view.displayToRealImageTransformMatrix?.invert(it) == true } ?: return@withContext null
        val scale = view.realToDisplayImageSizeProportion ?: 1f
        LinkedList(view.signs.signs.map { item ->
            val bounds = RectF(item.bounds).also { toPage.mapRect(it) }
            BoundedSignStroke(0L, item.id, 0L, item.x, item.y, (item.geometry.path as RecordedPath).actions.toList(),
                bounds, item.signColor, item.color, item.strokeWidth * scale)
        })
    } ?: return
    signatureManager.value.savePageSignatures(page.pageId, strokes)
}

/** The shown page, fresh from the store, is drawn again with its filter, tune, highlights and signatures; the pages reload once it is written. */
internal fun DocumentPreviewFragment.redrawPage() {
    val page = viewModel.getCurrentPage() ?: return
    viewModel.currentPage = page
    val context = requireContext().applicationContext
    viewModel.save(GPUImage(context), FilterFactory.create(context, Filter.valueOf(com.bumptech.glide.d.filterName(page))), null)
}
