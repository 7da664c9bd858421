package com.brivirel.scanner.di

import android.app.Application
import com.brivirel.scanner.export.link.FileUploaderViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

/**
 * Koin FileUploaderViewModel Definition
 */
internal val FileUploaderViewModelDefinition: Scope.(ScreenArgs) -> FileUploaderViewModel = {
    FileUploaderViewModel(get<Application>())
}
