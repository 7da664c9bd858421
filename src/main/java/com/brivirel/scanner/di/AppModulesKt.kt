package com.brivirel.scanner.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * AdsModuleDefinitions is applied to this module, which registers the ads factories.
 */
val adsModule: Module = module {
    AdsModuleDefinitions(this)
}

/**
 * Declares no definitions, so loading it registers nothing.
 */
val viewModelModule: Module = module {
}

/**
 * Each single is built on its first get and reused after that, so the order of these lines does
 * not set the build order.
 */
val appModule: Module = module {
    single { ScannerApiDefinition(this, it) }
    single { PreferencesDefinition(this, it) }
    single { ResourcesWrapperDefinition(this, it) }
    single { OcrDetectorProcessorDefinition(this, it) }
    single { ConfigStorageDefinition(this, it) }
    single { SchedulerDefinition(this, it) }
    single { IdleSchedulerDefinition(this, it) }
    single { ActivityStateFlowDefinition(this, it) }
    single { ConsentFlowDefinition(this, it) }
    single { SettingsDefinition(this, it) }
    single { StorageDefinition(this, it) }
    single { DatabaseDefinition(this, it) }
    single { FileDefinition(this, it) }
    single { ExportDefinition(this, it) }
    single { PdfDefinition(this, it) }
    single { ImageDefinition(this, it) }
    single { NotificationDefinition(this, it) }
    single { ClipboardDefinition(this, it) }
    single { TrackerDefinition(this, it) }
    single { VolatileSettingsDefinition(this, it) }
    single { DefaultSettingsDefinition(this, it) }
    single { LimitedExportDefinition(this, it) }
}
