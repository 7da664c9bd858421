package com.brivirel.scanner.init

import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.waitFor
import com.brivirel.sos.SosManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SosInitializerTest {

    @Test
    fun theAppStartConfiguresTheOfferModuleWithTheAppSchemeAndASegment() {
        // SOSInitializer ran from the app's initializer list.
        assertEquals("pdfscannerfree", SosManager.getModuleConfig()!!.urlScheme)
        waitFor { SosManager.configFlow.value is SegmentConfig }
        // The licence rule: the segment it starts with frees nothing.
        assertFalse((SosManager.configFlow.value as SegmentConfig).featureFree)
    }
}
