package com.brivirel.imagefilter

import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.imagefilter.gpu.FilterFactory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FiltersTest {

    /** H13: each colour filter gets its shaders from the assets and queues its adjustments. */
    @Test
    fun filtersLoadTheirShadersAndQueueAdjustments() {
        val context = RuntimeEnvironment.getApplication()
        val grayscale = FilterFactory.create(context, Filter.GRAYSCALE)
        assertTrue(grayscale.fragmentShader.contains("luminance"))
        assertTrue(FilterFactory.create(context, Filter.BLACK_WHITE).fragmentShader.contains("step(0.5"))
        assertTrue(FilterFactory.create(context, Filter.ORIGINAL).vertexShader.contains("textureCoordinate"))
        assertTrue(FilterFactory.create(context, Filter.AUTO).vertexShader.contains("singleStepOffset"))

        // Uniform locations as a GL program would give them (no GL under the test).
        grayscale.brightnessLocation = 1
        grayscale.contrastLocation = 2
        grayscale.sharpnessLocation = 3
        grayscale.singleStepOffsetLocation = 4
        grayscale.texelWidthLocation = 5
        grayscale.texelHeightLocation = 6
        grayscale.brightness = 0.25f
        grayscale.contrast = 1.5f
        grayscale.onInitialized()
        grayscale.onOutputSizeChanged(200, 100)
        grayscale.runPendingOnDrawTasks()
        assertArrayEquals(floatArrayOf(0.25f), grayscale.getUniform(1), 0f)
        assertArrayEquals(floatArrayOf(1.5f), grayscale.getUniform(2), 0f)
        assertArrayEquals(floatArrayOf(0.005f, 0.01f), grayscale.getUniform(4), 0f)
    }
}
