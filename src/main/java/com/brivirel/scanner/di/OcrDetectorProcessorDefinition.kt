/*
 * Creates an OcrDetectorProcessor from the scope's Context, ignoring parameters; it is a different
 * type from the OcrRecognizer that the app module builds directly.
 */
package com.brivirel.scanner.di

import android.content.Context
import com.brivirel.scanner.preview.ocr.recognizing.OcrDetectorProcessor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OcrDetectorProcessorDefinition : (Scope, ParametersHolder) -> OcrDetectorProcessor {
    override operator fun invoke(scope: Scope, args: ParametersHolder): OcrDetectorProcessor =
        OcrDetectorProcessor(scope.get<Context>())
}
