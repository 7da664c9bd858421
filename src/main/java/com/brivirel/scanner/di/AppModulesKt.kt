package com.brivirel.scanner.di

import com.brivirel.scanner.businessCard.intro.BusinessCardIntroPreferences
import com.brivirel.scanner.camera.CameraViewModel
import com.brivirel.scanner.camera.barcode.QrCodePreferences
import com.brivirel.scanner.camera.multiscan.BookScanIntroViewModel
import com.brivirel.scanner.camera.multiscan.MultiScanPreferences
import com.brivirel.scanner.camera.tips.CameraPopupTipsPrefs
import com.brivirel.scanner.launch.VideoOnBoardingConfig
import com.brivirel.scanner.businessCard.limit.SaveContactLimitPresenter
import com.brivirel.scanner.export.common.ShareFileUtils
import com.brivirel.scanner.export.singleFile.LimitedExportViewModel
import com.brivirel.scanner.limits.ScanLimitPolicy
import com.brivirel.scanner.export.singleFile.promo.PromoContextHolder
import com.brivirel.scanner.export.singleFile.promo.PromoImageProvider
import com.brivirel.scanner.export.singleFile.promo.PromoPagesPreferences
import com.brivirel.scanner.pdf.PagePaint
import com.brivirel.scanner.pdf.PdfGenerator
import io.reactivex.SingleSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.binds
import com.brivirel.android.verification.VerificationCallback
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.abTest.SubscriptionAbTest
import com.brivirel.scanner.getpremium.platforms.SOSChooserParams
import com.brivirel.scanner.logging.EventLogger
import com.brivirel.scanner.logging.internal.CompositeLogger
import com.brivirel.scanner.logging.internal.NoOpLogger
import com.brivirel.scanner.premium.*
import com.brivirel.scanner.premium.canceledTrial.CanceledTrialRepository
import com.brivirel.scanner.premium.canceledTrial.CanceledTrialStorage
import com.brivirel.scanner.premium.canceledTrial.CanceledTrialVerificationHandler
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.settings.SettingsDefaults
import com.brivirel.scanner.notifications.retain.NotificationConfig
import com.brivirel.scanner.notifications.retain.RetainNotificationSettings
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * AdsModuleDefinitions is applied to this module, which registers the ads factories.
 */
val adsModule: Module = module {
    AdsModuleDefinitions(this)
}

/**
 * The screens' view models.
 */
val viewModelModule: Module = module {
    viewModel { LauncherViewModelDefinition(this, it) }
    viewModel { BusinessCardIntroViewModelDefinition(this, it) }
    viewModel { QRScanIntroViewModelDefinition(this, it) }
    // the export and share screens
    viewModel { ShareSheetSingleViewModelDefinition(this, it) }
    viewModel { ShareSheetMultiViewModelDefinition(this, it) }
    viewModel { ExportDocViewModelDefinition(this, it) }
    viewModel { ExportMultiFilesViewModelDefinition(this, it) }
    viewModel { FileUploaderViewModelDefinition(this, it) }
    // the document screen and its editors
    viewModel { ReorderViewModelDefinition(this, it) }
    viewModel { CreatePasswordViewModelDefinition(this, it) }
    viewModel { CheckPasswordViewModelDefinition(this, it) }
    viewModel { LibrarySignViewModelDefinition(this, it) }
    viewModel { DocumentPreviewViewModelDefinition(this, it) }
    viewModel { CropViewModelDefinition(this, it) }
    // the camera screen's parameters (document path or null, folder, OpenFromDoc, page count)
    viewModel { CameraViewModel(get(), get(), it[0], it[1], it[2], it[3]) }
    viewModel { BookScanIntroViewModelDefinition(this, it) }
    viewModel { CameraDocumentPreviewViewModelDefinition(this, it) }
    // the import of picked images or PDFs into the folder at the given path
    viewModel { ImagesImportViewModelDefinition(this, it) }
    // the library screen of the folder at the given path
    viewModel { LibraryViewModelDefinition(this, it) }
    // the business-card screen (document path, opening screen, page, fallback title)
    viewModel { BusinessCardViewModelDefinition(this, it) }
    // the screenshots screen (the screenshots listed from MediaStore)
    viewModel { com.brivirel.scanner.screenshot.ScreenshotsViewModel(get()) }
    // the screenshot assistant (today's new screenshots suggested in the library)
    viewModel { ScreenshotAssistantViewModelDefinition(this, it) }
    // the feature intro check of the library (after the first scan or import)
    viewModel { IntroFeatureViewModelDefinition(this, it) }
    // the settings screen's view model (premium card, scan quality, default filter), shared by its dialogs
    viewModel { SettingsViewModelDefinition(this, it) }
    viewModel { RateReviewViewModelDefinition(this, it) }
    viewModel { LoginViewModelDefinition(this, it) }
    viewModel { ResetPasswordViewModelDefinition(this, it) }
    // the subscription screens' shared view model (the signed-in user)
    viewModel { SubscriptionViewModelDefinition(this, it) }
}

/**
 * Each single is built on its first get and reused after that, so the order of these lines does
 * not set the build order.
 */
val appModule: Module = module {
    single { ScannerApiDefinition(this, it) }
    //GAP single { PreferencesDefinition(this, it) }
    //GAP single { ResourcesWrapperDefinition(this, it) }
    //GAP single { OcrDetectorProcessorDefinition(this, it) }
    single { com.brivirel.scanner.preview.ocr.recognizing.OcrRecognizer() }
    //GAP single { ConfigStorageDefinition(this, it) }
    single { SchedulerDefinition(this, it) }
    single { IdleSchedulerDefinition(this, it) }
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
    // export and share
    factory<PdfGenerator> { PdfGeneratorDefinition(this, it) }
    single { ZipManagerDefinition(this, it) } // the zip export (ExportViewModel.zipExporter)
    single { PagePaint() }
    single { ShareFileUtils }
    single { PromoContextHolder(get()) }
    single { PromoImageProvider(PromoPagesPreferences(get())) }
    // the free limits: values of the A/B segment (in the order of its limit fields), counts in the app settings
    factory {
        val segment = get<SegmentConfig>()
        ScanLimitPolicy(
            get<SettingsDefaults>(), segment.enableFileLimit, segment.enableImportLimit,
            segment.fileLimit, segment.fileLimitDuration, segment.scanLimit, segment.shareLimit, segment.contactLimit,
            get<PremiumManager>()
        )
    }
    // the crop zones of the page given as argument 0
    factory { CropZonesModifierDefinition(this, it) }
    factory { SaveContactLimitPresenter(get(), get()) }
    factory { LimitedExportViewModel(get(), get<PremiumManager>(), get<PremiumListener>()) }

    single { MultiScanPreferences(get()) }
    single { CameraPopupTipsPrefs(get()) }
    single { BusinessCardIntroPreferences(get()) }
    single { QrCodePreferences(get()) } // the QR mode intro's flags (QRScanIntroViewModel)
    // the feature intro's shown flag (IntroScreenFeatureDialogFragment)
    single { com.brivirel.scanner.library.intro.IntroScreenPreferences(get()) }
    // the A/B segment, the structured log and the one premium watcher (fed by purchase verification)
    single { SubscriptionAbTest(androidApplication()) }
    factory<SegmentConfig> { get<SubscriptionAbTest>().config }
    factory {
        val segment = get<SegmentConfig>()
        SOSChooserParams(segment.subscriptionSpots, segment.afterOnboardingSpotEnable, segment.freeHighlightAndSignature, segment.freeOCR)
    }
    single { PremiumStatusWatcherDefinition(this, it) } binds arrayOf(
        PremiumManager::class, PremiumListener::class, PremiumAccessChecker::class, PremiumController::class,
        PremiumCallback::class, PremiumStateSource::class, PremiumStatusProvider::class, PremiumStatusChecker::class,
        PremiumStatusFlow::class, PremiumStatusListener::class,
    )
    single<VerificationCallback> {
        VerificationListenerList(listOf(get<PremiumStatusWatcher>(), CanceledTrialVerificationHandler(CanceledTrialRepository(CanceledTrialStorage(androidApplication())))))
    }
    single { AppSettings(androidApplication()) } binds arrayOf(SettingsDefaults::class)
    // retain notifications (the receivers inject the scheduler and the last-shown store)
    single { NotificationConfig() }
    single { RetainNotificationSettings(androidApplication()) }
    // the price-increase notice (its RemoteSettingsProvider comes from the oracle/experiments definitions)
    factory { com.brivirel.scanner.priceincrease.QueryIncreasedSubscriptions(androidApplication()) }
    factory { com.brivirel.scanner.priceincrease.OpenPriceIncreasePopupIfNeeded(get(), get()) }

    factory<SingleSource<VideoOnBoardingConfig>>(named("videoOnboardingConfigSingle")) {
        provideVideoOnboardingConfigSingle(get())
    }
}
