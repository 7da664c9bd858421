/*
 * Decides which screen a launch opens and hands that choice to the launcher through launchActions.
 * init subscribes to the onboarding config and, in a coroutine, picks the route: onboarding when
 * it has not been shown, otherwise an optional demo document followed by either the feature
 * introduction or the main screen. dispatchAction and onReady share pendingAction and isReady, so
 * the action is posted only after the config has arrived or failed, whichever of the two finishes
 * last. finishLaunch and startVideoOnboarding update settings before dispatching the main screen,
 * and onCleared disposes the config subscription.
 */
package com.brivirel.scanner.launch

import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.scanner.ads.Advertiser
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.scanner.basescanner.jobScoped.ScopedViewModel
import com.brivirel.scanner.businessCard.intro.BusinessCardIntroPreferences
import com.brivirel.scanner.camera.multiscan.MultiScanPreferences
import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.brivirel.scanner.app.R
import com.brivirel.scanner.detector.ImageSource
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.demo.DemoDocumentCreator
import com.brivirel.scanner.launch.featureIntroduction.FeatureIntroductionStorage
import com.brivirel.scanner.onboarding.OnBoardingVariant
import com.brivirel.scanner.premium.PremiumManager
import com.brivirel.scanner.settings.SettingsDefaults
import io.reactivex.SingleSource
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.observers.LambdaObserver
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * createDemo carries the launcher's firstTimeOpened setting; a true value suppresses the demo
 * document (see defineShouldWeCreateDemo).
 */
internal class LauncherViewModel(private val createDemo: Boolean) : ScopedViewModel(), KoinComponent {

    private val premiumService: PremiumManager = get()
    /**
     * Looked up by the named Koin qualifier and subscribed once, in init.
     */
    private val videoOnboardingConfig: SingleSource<VideoOnBoardingConfig> by inject(named("videoOnboardingConfigSingle"))
    val settings: SettingsDefaults by inject()
    private val multiScanSettings: MultiScanPreferences by inject()
    private val businessCardIntroSettings: BusinessCardIntroPreferences by inject()

    /**
     * Kept private and exposed as launchActions; only dispatchAction and onReady post to it.
     */
    private val actionRelay = SingleEventLiveData<LaunchAction>()
    val launchActions: SingleEventLiveData<LaunchAction> = actionRelay

    /**
     * Resolved with empty Koin parameters; used both for the document count and for creating the
     * demo document.
     */
    private val documentNavigator: DocumentNavigator = get { parametersOf() }
    private val onboardingSettings: OnboardingSettings by inject()
    private val launchConfig: LaunchConfig by inject()
    private val featureIntroductionStorage: FeatureIntroductionStorage by inject()

    /**
     * Replaced from the onboarding config on success; stays Video if the config fails or has not
     * arrived yet.
     */
    var onboardingVariant = OnBoardingVariant.Video

    /**
     * isReady becomes true once the config Single ends either way and never goes back;
     * pendingAction holds the latest dispatched action so onReady can post it when the dispatch
     * came first.
     */
    var isReady: Boolean = false
    var pendingAction: LaunchAction? = null
    var launchObserver: LambdaObserver<*>? = null
    /**
     * Kept so onCleared can dispose the config subscription.
     */
    var consumerObserver: ConsumerSingleObserver<VideoOnBoardingConfig>? = null

    init {
        // The route waits for the onboarding config: once it is known (or failed), the launch is
        // ready and a pending action goes out.
        consumerObserver = ConsumerSingleObserver<VideoOnBoardingConfig>({ config ->
            onboardingVariant = config.variant
            onReady()
        }, { onReady() }).also { videoOnboardingConfig.subscribe(it) }
        val onBoardingCompleted: Boolean = settings.onboardingShown
        // Read before the coroutine starts. It also stores the current version code, so it runs on
        // every launch, including one routed to onboarding, and an introduction can be due on at
        // most that one launch after an update.
        val featureIntroductionDue = checkFeatureIntroductionDue()
        // The route is chosen inside a coroutine because the document count is a suspend call; the
        // demo document is created before the final action is dispatched.
        launch {
            if (!onBoardingCompleted) {
                dispatchAction(LaunchAction.StartOnboarding)
            } else {
                if (defineShouldWeCreateDemo(createDemo)) {
                    val context: Context = get()
                    DemoDocumentCreator(context, documentNavigator).createDocAndAddImages(
                        context.getString(R.string.demo_document_name),
                        ArrayList(DemoDocumentCreator.demoPages.map { ImageSource(it) })
                    )
                }
                // Only finishLaunch updates firstTimeOpened; the feature-introduction path skips
                // it.
                if (featureIntroductionDue) dispatchAction(LaunchAction.StartFeatureIntroduction) else finishLaunch()
            }
        }
    }

    /**
     * The "what's new" introduction is due on the first launch after an update: the version code
     * of the last launch is known and older than this one. Every launch stores its own code.
     */
    private fun checkFeatureIntroductionDue(): Boolean {
        val context: Context = get()
        val versionCode = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        val lastVersionCode = featureIntroductionStorage.lastLaunchVersionCode
        featureIntroductionStorage.lastLaunchVersionCode = versionCode
        // Worked cases: a stored 41 with current 42 is due; a stored 42 with current 42, a stored
        // 43 with current 42, or any stored value below 1 is not.
        return lastVersionCode in 1 until versionCode
    }

    /**
     * Returns true only when isFirstAppLaunch is false and calcDocCount reports zero documents;
     * the App Start OCR event is tracked only on that false branch, before the count.
     */
    private suspend fun defineShouldWeCreateDemo(isFirstAppLaunch: Boolean): Boolean {
        if (isFirstAppLaunch) {
            return false
        } else {
            val event = OcrAnalyticsEvent("App Start")
            AnalyticsManager.tracker.track(event)
            val count: Long = documentNavigator.repository.calcDocCount()
            return count == 0L
        }
    }

    /**
     * Always records the action but posts it only once ready; otherwise onReady posts it later. A
     * second dispatch before readiness replaces the first, so only the latest goes out.
     */
    fun dispatchAction(action: LaunchAction) {
        pendingAction = action
        if (isReady) {
            // postValue may be called from any thread, so both the coroutine and the Rx callback
            // may dispatch.
            actionRelay.postValue(action)
        }
    }

    /**
     * Runs once, from whichever config callback fires; if the coroutine has not dispatched yet,
     * there is nothing to post and dispatchAction posts later.
     */
    private fun onReady() {
        isReady = true
        pendingAction?.let { actionRelay.postValue(it) }
    }

    fun finishLaunch() {
        // The library event is tracked only while firstTimeOpened is false; once it is set, later
        // launches pass true as createDemo and no longer create the demo document.
        val videoArchiveHint = settings.firstTimeOpened.not()
        if (videoArchiveHint) {
            settings.firstTimeOpened = true
            AnalyticsManager.tracker.track(ScannerAnalyticsEvent("Library First Time Opened"))
        }

        dispatchAction(LaunchAction.MainActivity)
    }

    /**
     * Marks onboarding and both feature badges as seen before finishing, so the next launch skips
     * onboarding.
     */
    fun startVideoOnboarding() {
        settings.onboardingShown = true
        multiScanSettings.isBadgeShowed = true
        businessCardIntroSettings.isBadgeShowed = true
        finishLaunch()
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the featureIntroductionLock advertiser tag and disposes the config observer, so
        // its callbacks cannot run on a cleared view model.
        Advertiser.unlockByTag("featureIntroductionLock")

        launchObserver?.let { DisposableHelper.dispose(it) }
        consumerObserver?.let { DisposableHelper.dispose(it) }
    }
}
