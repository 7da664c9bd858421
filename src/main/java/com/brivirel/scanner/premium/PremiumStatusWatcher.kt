/*
 * Turns subscription verification results into the app's premium status. onResult picks the
 * qualifying subscription, writes the flag and subscription details into PremiumPrefs, then pushes
 * the new status to Rx subjects and coroutine flows. The behavior subject and the state flow start
 * from the stored flag and replay the latest value. publishSubject and premiumEvents have no
 * replay, so subscribers only see results that arrive after they subscribe. Streams mapped to
 * Boolean, and isPremiumAccessible, also report true when the featureFree segment flag is set.
 */
package com.brivirel.scanner.premium

import android.app.Application
import com.brivirel.android.verification.VerificationCallback
import com.brivirel.android.verification.data.VerificationStore
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.ads.PremiumPrefs
import com.brivirel.scanner.logging.EventLogger
import com.brivirel.scanner.settings.premium.PremiumData
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class PremiumStatusWatcher(application: Application, private val logger: EventLogger) :
    VerificationCallback, PremiumManager, PremiumListener, PremiumAccessChecker, PremiumController,
    PremiumCallback, PremiumStateSource, PremiumStatusProvider, PremiumStatusChecker, PremiumStatusFlow,
    PremiumStatusListener, KoinComponent {

    /**
     * Resolved from Koin on first read, so SegmentConfig is looked up only when featureFree is
     * first needed.
     */
    val abTestLazy: Lazy<SegmentConfig> = inject()

    val adsSettings = PremiumPrefs(application)

    /**
     * Last known subscription status.
     */
    private val premiumStatusSubject =
        BehaviorSubject.createDefault(adsSettings.isPremium)

    /**
     * A subject to allow publishing premium status updates.
     */
    private val publishSubject = PublishSubject.create<PremiumState>()

    val isPremiumStatusPublisherObservable: Observable<Boolean> =
        publishSubject.map { it is Premium || abTestLazy.value.featureFree }

    val isPremiumStatusPublisher: Observable<PremiumState> = publishSubject

    val publishSubjectAlias: Observable<PremiumState> = publishSubject

    /**
     * Repeats are dropped: two results in a row that both leave premium true emit once.
     */
    private val premiumStatusDistinct: Observable<Boolean> = premiumStatusSubject.distinctUntilChanged()

    /**
     * Built once at construction, so the timeout is fixed by the preferences as they stood then.
     */
    val actualPremiumState: Observable<Boolean> = observeWithTimeout()

    /**
     * With no replay or buffer, emit suspends until every collector takes the value, and a value
     * emitted with no collectors is lost.
     */
    private val premiumEvents = MutableSharedFlow<PremiumState>()

    val actualPremiumState2: Flow<Boolean> = premiumEvents.map { it is Premium || abTestLazy.value.featureFree }

    private val accessEvents = MutableSharedFlow<Unit>()

    val accessPremiumFeature: Flow<Unit> = accessEvents

    private val premiumStateFlow = MutableStateFlow(adsSettings.isPremium)

    val premiumState: MutableStateFlow<Boolean> = premiumStateFlow

    val isPremium: Boolean get() = adsSettings.isPremium

    override fun isPremiumAccessible(): Boolean = adsSettings.isPremium || abTestLazy.value.featureFree

    // Emits the distinct premium status at once when a stored flag exists, else after three seconds.
    override fun observeWithTimeout(): Observable<Boolean> {
        // On a first run with no stored flag, subscribers wait 3000 ms. A result arriving in that
        // time is the first value they see, since the behavior subject keeps only the latest.
        val timeout = if (adsSettings.prefs.contains("scanner.premium")) 0L else 3000L
        return Observable.timer(timeout, TimeUnit.MILLISECONDS)
            .doOnSubscribe { Timber.d("observeWithTimeout isPremium=${adsSettings.isPremium}") }
            .flatMap { premiumStatusDistinct }
    }

    // The subscription a result carries: an active one that verified (or could not be checked).
    private fun subscriptionOf(result: VerificationResult): SubscriptionVerification? =
        result.purchasesVerification?.subscriptions?.firstOrNull {
            // Only active subscriptions qualify, and the first match in list order wins.
            it.isActive && (it.validationStatus == Status.VALID || it.validationStatus == Status.CANNOT_VERIFY)
        }

    override fun onResult(result: VerificationResult) {
        // Any overall status other than VALID or CANNOT_VERIFY means DefaultPremium, whatever the
        // subscriptions say.
        val subscription =
            if (result.status == Status.VALID || result.status == Status.CANNOT_VERIFY) subscriptionOf(result) else null
        val premiumState: PremiumState = if (subscription != null) Premium(subscription.productId) else DefaultPremium.INSTANCE

        // Chosen separately for the stored details; in the VALID case it can be an expired
        // subscription, so details are saved while the flag stays false.
        val activeSubscription: SubscriptionVerification? = when (result.status) {
            Status.VALID -> {
                // Sorted newest purchase first, then a stable sort moves active ones ahead: A
                // inactive bought at 1, B active at 2 and C active at 3 end up as C, B, A. Missing
                // times count as 0.
                val subscriptions = result.purchasesVerification?.subscriptions
                    ?.sortedBy { it.data?.buyTime ?: 0L }
                    ?.asReversed()
                    ?.sortedByDescending { it.isActive }
                // Prefer an active or unverifiable subscription, else the valid one expiring last.
                subscriptions?.firstOrNull {
                    (it.validationStatus == Status.VALID && it.isActive) ||
                        it.validationStatus == Status.CANNOT_VERIFY
                } ?: subscriptions
                    ?.filter { it.validationStatus == Status.VALID || it.validationStatus == Status.CANNOT_VERIFY }
                    ?.maxByOrNull { it.data?.expirationTime ?: 0L }
            }
            Status.CANNOT_VERIFY -> subscriptionOf(result)
            else -> null
        }

        // Skips building the message when no Timber tree is planted.
        if (Timber.treeCount > 0) {
            Timber.d("onVerificationResultChanged premiumProductId $premiumState")
        }

        val premium = premiumState is Premium
        adsSettings.apply {
            isPremium = premium
            val premiumData = if (activeSubscription != null) {
                PremiumData(
                    activeSubscription.isActive,
                    activeSubscription.data?.isTrial ?: false,
                    activeSubscription.productId,
                    activeSubscription.data?.buyTime ?: 0L,
                    activeSubscription.data?.expirationTime ?: 0L,
                    activeSubscription.data?.status
                        ?: if (activeSubscription.isActive) SubscriptionStatus.ACTIVE else null,
                    activeSubscription.product?.period,
                    billingType = when (activeSubscription.billingType) {
                        // Any other store value falls to Web.
                        VerificationStore.google -> BillingTypeSource.Google
                        VerificationStore.huawei -> BillingTypeSource.Huawei
                        else -> BillingTypeSource.Web
                    }
                )
            } else {
                PremiumData(false)
            }
            productId = premiumData.productId

            val buyTime = premiumData.buyTime
            val expirationTime = premiumData.expirationTime
            val status = premiumData.status
            val period = premiumData.period
            val billingType = premiumData.billingType

            // An ACTIVE result only overwrites nonzero times and a non-null period, keeping
            // earlier stored values, and writes status only alongside a period. Any other status
            // overwrites every field, zeros and nulls included.
            if (status == SubscriptionStatus.ACTIVE) {
                if (buyTime != 0L) this.buyTime = buyTime
                if (expirationTime != 0L) this.expirationTime = expirationTime
                if (period != null) {
                    this.period = period.isoString
                    this.status = status.name
                }
                isTrial = premiumData.isTrial
                this.billingType = billingType?.toString()
            } else {
                this.buyTime = buyTime
                this.expirationTime = expirationTime
                this.status = status?.name
                this.period = period?.isoString
                this.billingType = billingType?.toString()
            }
        }

        // Preferences are written first, so a subscriber reading isPremium during these
        // synchronous emissions sees the new value.
        premiumStatusSubject.onNext(premium)
        publishSubject.onNext(premiumState)
        premiumStateFlow.value = premium

        // Launched so onResult returns without waiting for collectors; the two launches are not
        // ordered relative to each other.
        GlobalScope.launch {
            premiumEvents.emit(premiumState)
        }
        GlobalScope.launch {
            premiumStateFlow.emit(premium)
        }
    }
}
