/*
 * Decides whether the features intro screen should appear and signals it through introScreenEvent.
 * checkIsShowIntroFeaturesScreen first runs synchronous checks on settings, the stored displayed
 * flag, the segment config and premium access. It then reads the "Scan Save" and "Import Done"
 * event records off the main thread, zips them, and posts Unit on the main thread when either
 * count is exactly one. The subscription is kept so onCleared can dispose it, and once the dialog
 * sets the displayed flag, later calls return at the first check.
 */
package com.brivirel.scanner.library.intro

import com.brivirel.android.event.db.AppEventInfo
import com.brivirel.android.event.db.StateManager
import com.brivirel.android.event.db.StateManagerHolder
import com.brivirel.android.support.Optional
import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.basescanner.jobScoped.ScopedViewModel
import com.brivirel.scanner.premium.PremiumManager
import com.brivirel.scanner.settings.SettingsDefaults
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class IntroFeatureViewModel : ScopedViewModel(), KoinComponent {

    private val introScreenPrefs: IntroScreenPreferences by inject()
    private val settings: SettingsDefaults by inject()
    private val abTestSettings: SegmentConfig by inject()
    private val premiumFeatures: PremiumManager by inject()

    /**
     * Private source behind introScreenEvent; only this class sets its value, and only with Unit.
     */
    private val introScreenEventSource = SingleEventLiveData<Unit>()
    val introScreenEvent: SingleEventLiveData<Unit>
        get() = introScreenEventSource

    /**
     * Subscription of the most recent check, kept so onCleared can dispose it.
     */
    private var introCheckObserver: ConsumerSingleObserver<IntroEventData>? = null

    /**
     * Disposing the upstream lookup stops a late result from posting to introScreenEventSource
     * after the ViewModel is cleared.
     */
    override fun onCleared() {
        introCheckObserver?.let {
            DisposableHelper.dispose(it)
        }
        super.onCleared()
    }

    fun checkIsShowIntroFeaturesScreen() {
        // Cheap synchronous checks: no lookup runs when automatic text recognition is off or the
        // intro was already shown.
        if (!settings.isAutoRecognizeTextEnabled || introScreenPrefs.isIntroScreenDisplayed) {
            return
        }
        val introFeatureShowD = with(abTestSettings) { featuresIntroEnabled }
        if (introFeatureShowD) {
            // The event lookups only run when premium access is available.
            if (premiumFeatures.isPremiumAccessible()) {
                val stateManager = StateManagerHolder.instance

                // firstOrError keeps only the first count emitted, so later updates are ignored.
                // The event lookup runs on StateManager.scheduler.
                val scanSaveQuery =
                    (stateManager.mapReady(
                        Observable.fromCallable { stateManager.findEventInfo("Scan Save") }
                            .subscribeOn(StateManager.scheduler)
                    ) as Observable<Optional>)
                        .firstOrError()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())

                val importDoneQuery =
                    (stateManager.mapReady(
                        Observable.fromCallable { stateManager.findEventInfo("Import Done") }
                            .subscribeOn(StateManager.scheduler)
                    ) as Observable<Optional>)
                        .firstOrError()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())

                Timber.i("Intro: checkIsShowIntroFeaturesScreen")

                // zip waits for both lookups; each Optional's value is cast to a nullable
                // AppEventInfo, so an event with no record becomes null.
                introCheckObserver = Single.zip(scanSaveQuery,
                    importDoneQuery,
                    BiFunction<Optional, Optional, IntroEventData> { t1, t2 ->
                        IntroEventData(t1.value as AppEventInfo?, t2.value as AppEventInfo?)
                    }
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribeWith(ConsumerSingleObserver<IntroEventData>({
                        Timber.i("Intro: import ")
                        // A missing record counts as zero.
                        val importCount = it.importDone?.count ?: 0L
                        val scanCount = it.scanSave?.count ?: 0L
                        Timber.i("Intro: import $importCount, scan $scanCount")
                        // The flag is checked again because the lookup is asynchronous and the
                        // dialog may have set it meanwhile. Example: scan 1 and import 0 posts the
                        // event; scan 2 and import 0 does not, because neither count is exactly 1.
                        if (!introScreenPrefs.isIntroScreenDisplayed && (scanCount == 1L || importCount == 1L)) {
                            introScreenEventSource.value = Unit
                        }
                    }, Functions.ON_ERROR_MISSING))
            }
        }
    }
}
