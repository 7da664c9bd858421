/*
 * Builds the SOS module config from the Koin-provided Application, adding a segment config, a
 * screen variant chooser that holds this initializer, and the pdfscannerfree deep-link scheme,
 * then initializes it.
 */
package com.brivirel.scanner.init

import android.app.Application
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.sos.ModuleConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SOSInitializer : Initializer, KoinComponent {

    override fun init() {
        val app = get<Application>()
        val config = ModuleConfig<SegmentConfig>(app)
            .screenVariantChooser(SosInitializerScreenVariantChooser(this, app))
            .withConfig(SegmentConfig())
            .deepLinkUrlScheme("pdfscannerfree")
        config.init()
    }
}
