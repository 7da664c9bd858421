package com.brivirel.scanner.pdf

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.callbacks.WebviewConsentHelper
import com.brivirel.scanner.detector.ImageSource
import com.brivirel.scanner.documents.DocumentCreator
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.limits.ScanLimitPolicy
import com.brivirel.scanner.settings.AppSettings
import com.bumptech.glide.c_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class PdfProcessor(private val context: Context): KoinComponent {
    private val fileLoader = WebviewConsentHelper(context)
    private val scanLimits: ScanLimitPolicy = get()
    private val settings: AppSettings by inject()
    private val documentNavigator: DocumentNavigator = get { parametersOf() }
    private val documentCreator: DocumentCreator by lazy {
        get()
    }

    suspend fun processImage(
        path: Path,
        image: Any?,
        isHdModeEnabled: Boolean,
        increaseUsageCount: Boolean
    ) {
        if (image !is Uri && image !is Bitmap) {
            return
        }

        val imageSource = ImageSource(image, true)
        val documentFilterSettings = documentNavigator.getDocument(path).let {
            c_2.final_(it, settings.imageFilter.filter)
        }
        documentCreator.adjustments = documentFilterSettings
        documentCreator.addImages(listOf(imageSource), path, isHdModeEnabled)

        if (image is Bitmap) {
            image.recycle()
        }

        if (increaseUsageCount) {
            // Today's count (getScanCount), written back through the daily store.
            val prevValue = scanLimits.getScanCount()
            scanLimits.setStoredScanCount(prevValue + 1)
        }
    }
}
