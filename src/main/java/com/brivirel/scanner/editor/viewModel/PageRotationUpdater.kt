/*
 * Turns a page a quarter turn. It saves the neighbouring rotation value, rewrites the picture file
 * turned, maps the crop corners into the turned picture and cuts the shown image again with the
 * page's saved filter.
 */
package com.brivirel.scanner.editor.viewModel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.Page2
import com.brivirel.scanner.documents.entities.Rotation
import com.brivirel.scanner.editor.state.OverlayDropMode
import com.brivirel.scanner.editor.state.PageBounds
import jp.co.cyberagent.android.gpuimage.GPUImage
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import java.io.FileOutputStream

/**
 * Turns a stored page a quarter clockwise or counter-clockwise from its saved rotation: its original picture and crop
 * corners turn with it, and the page's crop zones cut its shown image again from them.
 */
class PageRotationUpdater(private val documentNavigator: DocumentNavigator) : KoinComponent {

    suspend fun rotate(page: Page2, clockwise: Boolean, dropOverlays: Boolean) {
        val rotations = Rotation.values()
        // Stepping size minus one forward is one step back modulo the count, so counter-clockwise
        // from the first value lands on the last.
        val step = if (clockwise) 1 else rotations.size - 1
        val rotation = rotations[(page.rotation.ordinal + step) % rotations.size]
        documentNavigator.repository.savePageRotationAfterCreation(page.pageId, rotation)
        // The rotation is saved before decoding, so it stays saved even when the file cannot be
        // decoded.
        val original = BitmapFactory.decodeFile(page.imageFile.path) ?: return
        val turn = Matrix().apply { postRotate(if (clockwise) 90f else 270f) }
        val turned = Bitmap.createBitmap(original, 0, 0, original.width, original.height, turn, true)
        val zones: CropZonesModifier = get { parametersOf(page.pageId) }
        // single() requires exactly one crop zone, and copyOf keeps mapPoints from changing that
        // zone's array.
        val corners = zones.addPage(page, page.owner, page.imageFile.path).pageBoundsList.single().bounds.copyOf()
        if (dropOverlays) zones.allowOverlayDropping(OverlayDropMode.Rotating)
        FileOutputStream(page.imageFile, false).use { turned.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // The turned corners, in the turned picture, start again at its top left.
        turn.postTranslate(if (clockwise) original.height.toFloat() else 0f, if (clockwise) 0f else original.width.toFloat())
        // Clockwise, a corner (x, y) becomes (h - y, x) with h the original height, so the old
        // bottom-left (0, h) lands on (0, 0). Counter-clockwise, it becomes (y, w - x).
        turn.mapPoints(corners)
        // The array is rotated so top-left comes first again: clockwise, index 0 reads old corner
        // 3 (offset 6); counter-clockwise, old corner 1 (offset 2).
        zones.setCropZones(listOf(PageBounds(page.pageId, FloatArray(8) { corners[(it + if (clockwise) 6 else 2) % 8] }, false)))
        val filter = Filter.valueOf(com.bumptech.glide.d.filterName(page))
        zones.modifyCropZones(GPUImage(zones.context), com.android.billingclient.ktx.a_2.createGpuFilter(zones.context, filter), false, 0, true,
            turned, null, filter.name, com.bumptech.glide.d.tuneParams(page), ::writeFilteredZone)
    }
}
