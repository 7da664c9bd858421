package com.brivirel.scanner.di

import com.brivirel.scanner.camera.CameraViewModel
import com.brivirel.scanner.camera.multiscan.MultiScanPreferences
import com.brivirel.scanner.camera.tips.CameraPopupTipsPrefs
import com.brivirel.scanner.launch.VideoOnBoardingConfig
import com.brivirel.scanner.pdf.PagePaint
import com.brivirel.scanner.pdf.PdfGenerator
import io.reactivex.SingleSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * AdsModuleDefinitions is applied to this module, which registers the ads factories.
 */
val adsModule: Module = module {
    //GAP(G) AdsModuleDefinitions(this)
}

/**
 * The screens' view models.
 */
val viewModelModule: Module = module {
    viewModel { LauncherViewModelDefinition(this, it) }
    // part B: the camera screen's parameters (document path or null, folder, OpenFromDoc, page count)
    viewModel { CameraViewModel(get(), it[0], it[1], it[2], it[3]) }
}

/**
 * Each single is built on its first get and reused after that, so the order of these lines does
 * not set the build order.
 */
val appModule: Module = module {
    //GAP single { ScannerApiDefinition(this, it) }
    //GAP single { PreferencesDefinition(this, it) }
    //GAP single { ResourcesWrapperDefinition(this, it) }
    //GAP single { OcrDetectorProcessorDefinition(this, it) }
    //GAP single { ConfigStorageDefinition(this, it) }
    //GAP single { SchedulerDefinition(this, it) }
    //GAP single { IdleSchedulerDefinition(this, it) }
    //GAP single { ActivityStateFlowDefinition(this, it) }
    //GAP single { ConsentFlowDefinition(this, it) }
    //GAP single { SettingsDefinition(this, it) }
    //GAP single { StorageDefinition(this, it) }
    //GAP single { DatabaseDefinition(this, it) }
    //GAP single { FileDefinition(this, it) }
    //GAP single { ExportDefinition(this, it) }
    //GAP single { PdfDefinition(this, it) }
    //GAP single { ImageDefinition(this, it) }
    //GAP single { NotificationDefinition(this, it) }
    //GAP single { ClipboardDefinition(this, it) }
    //GAP single { TrackerDefinition(this, it) }
    //GAP single { VolatileSettingsDefinition(this, it) }
    //GAP single { DefaultSettingsDefinition(this, it) }
    //GAP single { LimitedExportDefinition(this, it) }
    // part E
    factory<PdfGenerator> { PdfGeneratorDefinition(this, it) }
    single { PagePaint() }
    // part B
    single { MultiScanPreferences(get()) }
    single { CameraPopupTipsPrefs(get()) }

    factory<SingleSource<VideoOnBoardingConfig>>(named("videoOnboardingConfigSingle")) {
        provideVideoOnboardingConfigSingle()
    }
}
