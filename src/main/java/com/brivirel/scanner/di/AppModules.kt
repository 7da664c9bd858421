/*
 * Wires the scanner app's service graph for Koin, mapping each interface type to a provider call.
 * It covers networking, billing and premium status, PDF and image processing, scheduling, export
 * and promo images. A `single` builds its instance the first time it is resolved and reuses it
 * after that, while a `factory` builds a new one on every `get`. Dependencies are looked up when a
 * definition is first resolved, not when the module loads. A type that has no definition therefore
 * fails at that first lookup.
 */
package com.brivirel.scanner.di

import android.app.Application
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.editor.viewModel.CropZonesModifier
import com.brivirel.scanner.export.singleFile.LimitedExport
import com.brivirel.scanner.export.singleFile.promo.PromoImageGenerator
import com.brivirel.scanner.export.singleFile.promo.PromoImageUriProvider
import com.brivirel.scanner.export.zip.ZipManager
import com.brivirel.scanner.network.ScannerApi
import com.brivirel.scanner.notifications.retain.IdleScheduler
import com.brivirel.scanner.notifications.retain.Scheduler
import com.brivirel.scanner.pdf.PdfGenerator
import com.brivirel.scanner.pdf.PdfProcessor
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.preview.ocr.recognizing.OcrDetectorProcessor
import java.util.concurrent.Executor
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import unnamed.AaFormatter
import unnamed.AppBillingClient
import unnamed.AppInterceptor
import unnamed.BasicUrlProvider
import unnamed.CadClient
import unnamed.CoppaSettings
import unnamed.Cropper
import unnamed.DeviceHelper
import unnamed.ExifHelper
import unnamed.ExifInterfaceHelper
import unnamed.FormFiller
import unnamed.FormRepository
import unnamed.GhostscriptProcessor
import unnamed.HeaderInterceptor
import unnamed.ImageHelper
import unnamed.InmobiWrapper
import unnamed.IsAnyBottomSheetFragmentOpenProvider
import unnamed.MoneyParser
import unnamed.PremiumChecker
import unnamed.PremiumStateFlow
import unnamed.PremiumStateSource
import unnamed.PremiumStatusObserver
import unnamed.PremiumStatusProvider
import unnamed.ProfileHelper
import unnamed.PromoImageStorage
import unnamed.SharedPreferencesHelper
import unnamed.SubscriptionStatusProvider
import unnamed.TempFileCreator
import unnamed.TextFormatter
import unnamed.ValueSingle

internal val appModule = module {

    // The base URL and the client interceptor are read once, when the API singleton is first
    // built, so a later change in `BasicUrlProvider` does not reach an API that already exists.
    single<ScannerApi> {
        val basicUrlProvider = get<BasicUrlProvider>()
        provideApi(ScannerApi::class.java, provideClient(get<AppInterceptor>()), basicUrl(basicUrlProvider))
    }

    // Wraps the `HeaderInterceptor` singleton, so every request made through the API's client uses
    // that one header source.
    single<AppInterceptor> {
        provideHeaderInterceptor(get<HeaderInterceptor>())
    }

    single<BasicUrlProvider> {
        DebugBasicUrlProvider(
            application = get<Application>(),
            preferences = get<Preferences>()
        )
    }

    single<HeaderInterceptor> {
        SharedPreferencesHeaderInterceptor(
            application = get<Application>(),
            preferences = get<Preferences>()
        )
    }

    // Declared as a factory, so each injection point gets its own holder, although they all read
    // from `DeviceStateMonitor`.
    factory<IsAnyBottomSheetFragmentOpenProvider> {
        IsAnyBottomSheetFragmentOpenProviderHolder(
            deviceStateMonitor = get<DeviceStateMonitor>()
        )
    }

    // `binds` registers one watcher instance under five more types, so a request for any of them
    // returns this same singleton. A separate definition for one of those types would conflict
    // with it.
    single<PremiumStatusWatcher> {
        providePremiumStatusWatcher(
            moneyParser = get<MoneyParser>(),
            billingClient = get<AppBillingClient>(),
            disposables = get<AppDisposables>(),
            sharedPreferencesHelper = get<SharedPreferencesHelper>()
        )
    }.binds(
        arrayOf(
            PremiumStatusProvider::class,
            PremiumChecker::class,
            PremiumStatusObserver::class,
            PremiumStateSource::class,
            SubscriptionStatusProvider::class
        )
    )

    factory<DocumentNavigator> {
        provideNavigationController()
    }

    single<TextFormatter> {
        DefaultTextFormatter(context = get<Application>())
    }

    // `PdfProcessor` is itself a factory, so each generator built here gets a new processor of its
    // own.
    factory<PdfGenerator> {
        provideFileFactory(
            pdfProcessor = get<PdfProcessor>(),
            cropTransformation = get<CropTransformation>(),
            watermarkProcessor = get<WatermarkProcessor>(),
            application = get<Application>()
        )
    }

    factory<CadClient> {
        provideCadClient()
    }

    factory<OcrDetectorProcessor> {
        provideML(
            rectMapper = get<RectMapper>(),
            boxTransformer = get<BoxTransformer>(),
            pageStorage = get<PageStorage>(),
            pdfProcessor = get<PdfProcessor>(),
            application = get<Application>()
        )
    }

    // The two `Executor` definitions share a type and differ only by qualifier, so an unqualified
    // `get<Executor>()` resolves neither of them.
    single<AppBillingClient> {
        provideBillingClient(
            application = get<Application>(),
            backgroundExecutor = get<Executor>(Qualifiers.BACKGROUND_THREAD),
            mainExecutor = get<Executor>(Qualifiers.MAIN_THREAD),
            localPreferences = get<LocalPreferences>()
        )
    }

    single<Scheduler> {
        provideScheduler(
            application = get<Application>(),
            disposables = get<AppDisposables>(),
            workerFactory = get<WorkerFactory>(),
            scannerSdk = get<ScannerSdk>()
        )
    }

    // Because this is a singleton, it keeps the one `PdfProcessor` instance it resolved at
    // creation for as long as it lives.
    single<IdleScheduler> {
        provideIdleScheduler(
            application = get<Application>(),
            disposables = get<AppDisposables>(),
            workerFactory = get<WorkerFactory>(),
            pdfHelper = get<PdfHelper>(),
            pdfProcessor = get<PdfProcessor>()
        )
    }

    // Both `ValueSingle` definitions are told apart only by their names, so callers must pass the
    // matching `named(...)` qualifier. Being factories, each injection runs the provider again.
    factory<ValueSingle>(named("videoOnboardingConfigSingle")) {
        provideVideoOnboardingConfigSingle(
            stringApi = get<StringApi>(),
            disposables = get<AppDisposables>()
        )
    }

    factory<ValueSingle>(named("onSwitchFreeFeatureStatusSingle")) {
        provideOnSwitchFreeFeatureStatusSingle()
    }

    // The helper is a factory, but singletons such as `PremiumStatusWatcher` capture the one
    // instance they received when they were created.
    factory<SharedPreferencesHelper> {
        provideSharedPreferencesHelper(application = get<Application>())
    }

    single<Cropper> {
        provideCropper(cropTransformation = get<CropTransformation>())
    }

    single<DeviceHelper> {
        provideDeviceHelper(application = get<Application>())
    }

    single<ExifInterfaceHelper> {
        provideExifInterfaceHelper()
    }

    single<ExifHelper> {
        provideExifHelper(pdfHelper = get<PdfHelper>())
    }

    single<FormFiller> {
        provideFormFiller(application = get<Application>())
    }

    single<FormRepository> {
        provideFormRepository()
    }

    // As a singleton, this keeps the single `OcrDetectorProcessor` and `PdfProcessor` it got at
    // creation, even though both of those are factories.
    single<ImageHelper> {
        provideImageHelper(
            application = get<Application>(),
            rectMapper = get<RectMapper>(),
            boxTransformer = get<BoxTransformer>(),
            pageStorage = get<PageStorage>(),
            pdfProcessor = get<PdfProcessor>(),
            ocrDetectorProcessor = get<OcrDetectorProcessor>()
        )
    }

    single<MoneyParser> {
        provideMoneyParser(
            billingConfig = get<BillingConfig>(),
            backgroundExecutor = get<Executor>(Qualifiers.BACKGROUND_THREAD),
            disposables = get<AppDisposables>()
        )
    }

    single<ProfileHelper> {
        provideProfileHelper(
            application = get<Application>(),
            pageStorage = get<PageStorage>()
        )
    }

    factory<InmobiWrapper> {
        provideInmobiWrapper()
    }

    factory<CoppaSettings> {
        provideCoppaSettings()
    }

    // Koin keys definitions by class with type arguments erased, so this resolves whichever `Set`
    // definition is registered in the graph.
    factory<LimitedExport> {
        provideIEExport(
            aclExportFormatters = get<Set<AclExportFormatter>>(),
            pageStorage = get<PageStorage>()
        )
    }

    factory<GhostscriptProcessor> {
        provideGhostscriptProcessor()
    }

    single<TempFileCreator> {
        provideTempFileCreator()
    }

    single<ZipManager> {
        provideZipManager(application = get<Application>())
    }

    single<PromoImageStorage> {
        providePromoImageStorage(application = get<Application>())
    }

    single<PromoImageGenerator> {
        providePromoImageGenerator()
    }

    single<PromoImageUriProvider> {
        providePromoImageUriProvider(
            application = get<Application>(),
            promoImageStorage = get<PromoImageStorage>()
        )
    }

    // Factories of `Int` are told apart only by their names. The provider runs again on every
    // injection, so a caller sees the value as it stands at that moment.
    factory<Int>(named("partialInterSpotUnlockSessionNum")) {
        partialInterSpotUnlockSessionNum()
    }

    factory<Int>(named("fullInterSpotUnlockSessionNum")) {
        fullInterSpotUnlockSessionNum()
    }

    factory<CropZonesModifier> {
        provideCropZonesModifier()
    }

    // Every `get<PdfProcessor>()` in this module builds a new processor. Generators, OCR, image
    // helpers and schedulers therefore never share one.
    factory<PdfProcessor> {
        providePdfProcessor(
            application = get<Application>(),
            deviceHelper = get<DeviceHelper>(),
            pageStorage = get<PageStorage>(),
            pdfHelper = get<PdfHelper>()
        )
    }

    factory<AaFormatter> {
        provideAaFormatter(application = get<Application>())
    }

    // This needs the `premiumStateFlow` qualifier to resolve, and it is built from the single
    // `PremiumStatusWatcher` instance that backs the five bound premium types.
    single<PremiumStateFlow>(named("premiumStateFlow")) {
        providePremiumStateFlow(premiumStatusWatcher = get<PremiumStatusWatcher>())
    }
}
