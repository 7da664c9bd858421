package com.brivirel.scanner.init

import com.brivirel.scanner.abTest.SegmentConfig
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
        // The licence rule: the segment it starts with frees nothing. (That segment is this start's module config: the
        // process-wide configFlow may still hold an earlier app's equal segment, which it keeps in place of this one.)
        assertFalse((SosManager.getModuleConfig()!!.chooserConfig as SegmentConfig).featureFree)
    }
}
