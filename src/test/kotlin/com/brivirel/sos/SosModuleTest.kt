package com.brivirel.sos

import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SosModuleTest {

    /** F2-F5 (SOS): the module config as the app builds it publishes the segment config and the chooser the paywalls read. */
    @Test
    fun moduleConfigPublishesTheSegmentConfigAndChooser() {
        val app = RuntimeEnvironment.getApplication()
        val segment = SegmentConfig()
        val chooser = object : SosMarker {}
        ModuleConfig<SegmentConfig>(app)
            .screenVariantChooser { chooser }
            .withConfig(segment)
            .deepLinkUrlScheme("pdfscannerfree")
            .init()
        waitFor { SosManager.chooserFlow.value === chooser }

        assertSame(app, SosManager.context)
        assertEquals(segment, runBlocking { SosManager.readyFlow.first() })
        assertSame(chooser, SosManager.chooserFlow.value)
    }
}
