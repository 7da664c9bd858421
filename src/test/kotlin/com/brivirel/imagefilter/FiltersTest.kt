package com.brivirel.imagefilter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.brivirel.imagefilter.gpu.BaseAdjustFilter
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.imagefilter.gpu.FilterFactory
import com.brivirel.scanner.documents.entities.TuneParams
import com.brivirel.scanner.editor.BasePreviewFragment
import com.brivirel.scanner.preview.openDocumentScreen
import com.brivirel.scanner.storedDocument
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.GPUImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FiltersTest {

    /**
     * Each colour mode gets its own shader from the assets, on the screens' filter view with the default tune values;
     * a page saved through a filter takes the tune values, and the bitmap handed on is written with the overlay on top.
     */
    @Test
    fun eachModeGetsItsShaderAndTheSavedPageItsTuneValues() {
        val context = RuntimeEnvironment.getApplication()
        val shaders = mapOf(
            Filter.ORIGINAL to "original.frag", Filter.AUTO to "auto_filter.frag",
            Filter.BLACK_WHITE to "black_white_auto_filter.frag", Filter.GRAYSCALE to "grayscale_filter.frag",
        )
        val view = GPUImageView(context)
        for ((mode, file) in shaders) {
            val shader = context.assets.open("shaders/$file").use { String(it.readBytes()) }
            assertEquals(shader, FilterFactory.create(context, mode).fragmentShader)
            BasePreviewFragment.applyFilter(view, mode, null)
            val shown = view.filter as BaseAdjustFilter
            assertEquals(shader, shown.fragmentShader)
            // With no tune values of the page, every mode but the original gets more detail.
            assertEquals(if (mode == Filter.ORIGINAL) 0f else 2f, shown.sharpness, 0f)
            assertEquals(1f, shown.contrast, 0f)
        }

        val screen = openDocumentScreen(storedDocument("Filtered", "a"))
        val image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val overlay = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val filter = FilterFactory.create(context, Filter.ORIGINAL)
        val saved = File(context.cacheDir, "filtered.jpg")
        assertTrue(screen.viewModel.applyFilterAndSave(saved, GPUImage(context), filter, TuneParams(0.25f, 1.5f, 0.5f), image, overlay))
        assertEquals(listOf(0.25f, 1.5f, 0.5f), listOf(filter.brightness, filter.contrast, filter.sharpness))
        val written = BitmapFactory.decodeFile(saved.path)
        assertEquals(40, written.width)
        // The overlay is drawn over the top left corner; the original filter keeps pure blue blue at these values.
        assertTrue(Color.red(written.getPixel(4, 4)) > 200 && Color.blue(written.getPixel(4, 4)) < 60)
        assertTrue(Color.blue(written.getPixel(30, 30)) > 200 && Color.red(written.getPixel(30, 30)) < 60)
    }
}
