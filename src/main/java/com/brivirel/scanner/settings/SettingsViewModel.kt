package com.brivirel.scanner.settings

import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ProductDetailsEvent
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.billing.client.billing.BillingCallback
import com.brivirel.billing.client.billing.BillingManager
import com.brivirel.billing.client.billing.InAppSkuLists
import com.brivirel.billing.client.billing.PurchaseInfo
import com.brivirel.billing.client.billing.SubsSkuLists
import com.brivirel.android.billing.gp.BillingClientImpl
import com.brivirel.platforms.auth.MosaicAuth
import com.brivirel.platforms.auth.model.exception.AuthException
import com.brivirel.ktandroid.arch.SingleLiveEvent
import com.brivirel.platforms.auth.model.MosaicUser
import com.brivirel.scanner.basescanner.jobScoped.ScopedAndroidViewModel
import com.brivirel.scanner.camera.tools.HDMode
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.settings.premium.AdFreeProductData
import com.brivirel.scanner.settings.premium.PremiumData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import timber.log.Timber

class SettingsViewModel(
    private val application: Application,
    val premiumSource: PremiumStatusWatcher
) : ScopedAndroidViewModel(application), BillingCallback, KoinComponent {

    private val productDetailsDataLiveData = MutableLiveData<PremiumData>()
    val premiumData: LiveData<PremiumData> = productDetailsDataLiveData
    val planState: LiveData<PremiumData> = productDetailsDataLiveData

    private val featureFreeDetailsLiveData = MutableLiveData<AdFreeProductData>()
    val adFreeProductData: LiveData<AdFreeProductData> = featureFreeDetailsLiveData

    private val mosaicUserLiveData = MutableLiveData<MosaicUser?>()
    val authState: LiveData<MosaicUser?> = mosaicUserLiveData

    /**
     * A SingleLiveEvent, so each auth error is delivered once rather than replayed to new
     * observers.
     */
    private val authErrorLiveData = SingleLiveEvent<Exception>()
    val authError: LiveData<Exception> = authErrorLiveData

    private val filterLiveData = MutableLiveData<ImageFilter>()
    val filterData: LiveData<ImageFilter> = filterLiveData

    private val hdModeLiveData = MutableLiveData<HDMode>()
    val hdData: LiveData<HDMode> = hdModeLiveData

    private val premiumStateLiveData = SingleLiveEvent<Boolean?>()
    val eventOpenSubs: LiveData<Boolean?> = premiumStateLiveData

    /**
     * Registered as listener at construction, before billing connects, so onInitialized can fetch
     * product details once billing connects (and this field is set); onCleared undoes this.
     */
    var billingManager: BillingManager? = BillingManager(application, this)
        private set

    var awaitingPremium = false

    /**
     * Returns null when the offer's timestamp is not later than the period offer's, so callers get
     * no time difference for equal or earlier offers.
     */
    /*GAP the time difference to the period sku's offer: the period sku, Offer, its timestamp and format stand nowhere
    private fun formatTimeDifference(offer: Offer, periodOffer: Offer): String? {
        val periodStart = timestamp(periodOffer)
        val start = timestamp(offer)
        val difference = (start - periodStart).toDouble()
        // Values are in micros
        return if (difference > 0) {
            // Divides micros by 1,000,000 to get seconds, e.g. a difference of 604,800,000,000
            // micros is passed as 604800.0.
            offer.format(difference / 1000000)
        } else null
    } GAP*/

    fun getCurrentMosaicUser() {
        launch {
            try {
                val subscriptionStatus = MosaicAuth.getProfile()
                mosaicUserLiveData.postValue(subscriptionStatus)
            } catch (e: Exception) {
                authErrorLiveData.postValue(e)
            }
        }
    }

    fun isPremium(): Boolean {
        return premiumSource.isPremium
    }

    private fun launchPremiumObserving() {
        launch {
            premiumSource.premiumState
                .collect(PremiumStatusCollector(this@SettingsViewModel))
        }
    }

    fun logout() {
        launch {
            try {
                MosaicAuth.logout()
                // Re-reads the profile after logout so observers see the signed-out state; this
                // starts its own coroutine.
                getCurrentMosaicUser()
            } catch (e: Exception) {
                authErrorLiveData.postValue(e)
            }
        }
    }

    fun obtainProductDetails(details: PremiumData) {
        // Runs on the IO dispatcher because the billing query blocks; results reach the UI only
        // through postValue.
        launch(Dispatchers.IO) {
            //GAP the period sku's repository stands nowhere: val periodSku = repository.periodSku()
            // The sku and the period sku are queried together so both offers come from one result
            // and their timestamps can be compared.
            details.productId?.let { sku ->
                try {
                    billingManager?.getProductDetails(
                        InAppSkuLists(
                            listOf(
                                sku,
                                //GAP periodSku
                            ),
                            emptyList()
                        ), PurchaseInfo("Settings", "Settings", null)
                    )?.let { queryResult ->
                        queryResult.productIds?.let { products ->
                            products.find { it.client.sku == sku }?.let { offer ->
                                // The offer's price is its base plan's recurring (last) phase.
                                details.price = offer.client.subscriptionOffers.firstOrNull()?.pricingPhases?.lastOrNull()?.formattedPrice
                                /*GAP the period offer and PremiumData.timeDifference stand nowhere
                                queryResult.products.findOffer(periodSku)?.let { periodOffer ->
                                    details.timeDifference = formatTimeDifference(
                                        offer, periodOffer
                                    )
                                } GAP*/
                            }
                        }
                    }
                } catch (e: Throwable) {
                    Timber.e("Can't perform operation. Response code ${e.message}")
                }
                // Details are posted in every case, unchanged when sku is null, so observers
                // always get a value.
                productDetailsDataLiveData.postValue(details)
            } ?: productDetailsDataLiveData.postValue(details)
        }
    }

    fun onRequestTurnOffAutoRecognizeText(show: Boolean) {
        launch {
            premiumStateLiveData.postValue(show)
        }
    }

    /**
     * The settings screen hands in the ad-free view model's product id and loaded products.
     */
    fun postFeatureFreeProductDetails(sku: String?, productsQueryResult: SubsSkuLists){
        launch {
            // Posts only when premium, the sku is non-null and an offer for it exists; otherwise
            // nothing is emitted.
            if (isPremium() && sku != null) {
                productsQueryResult.productIds.find { it.client.sku == sku }?.let { offer ->
                    val phase = offer.client.subscriptionOffers.firstOrNull()?.pricingPhases?.lastOrNull()
                    val details = AdFreeProductData(
                        sku,
                        phase?.billingPeriod,
                        phase?.formattedPrice
                    )
                    featureFreeDetailsLiveData.postValue(details)
                }
            }
        }
    }

    /**
     * Product details are fetched first, then premium changes are observed, which re-fetch them on
     * every verification. Both run on the main thread's next turn: the client may connect while
     * billingManager is still being built, and the details are queried through it.
     */
    override fun onInitialized() {
        launch(Dispatchers.Main) {
            premiumSource.adsSettings.getSnapshot().apply {
                obtainProductDetails(this)
            }
            launchPremiumObserving()
        }
    }

    override fun onPurchaseCompleted(purchase: Purchase2, verifiedPurchase: Boolean) {
    }

    override fun onError(responseCode: Int) {
    }

    override fun onCleared() {
        // The listener is removed before the connection ends so no callback reaches a cleared
        // model.
        super.onCleared()
        billingManager?.apply {
            listeners.remove(this@SettingsViewModel)
            (billingClient as BillingClientImpl).endConnection()
        }
    }

    fun trackProductDetails(product: PremiumData) {
        AnalyticsManager.tracker.track(ProductDetailsEvent(product.productId))
    }

    fun updateFilter(filter: ImageFilter) {
        launch {
            filterLiveData.postValue(filter)
        }
    }

    internal fun updateScanQuality(mode: HDMode) {
        launch {
            hdModeLiveData.postValue(mode)
        }
    }

    fun waitPremiumStatusForHDMode(mode: HDMode) {
        launch {
            // Set before collecting so the first premium emission saves the mode; each call starts
            // another collector in this scope.
            awaitingPremium = true
            premiumSource.premiumState.collect(HdModePremiumCollector(this@SettingsViewModel, mode))
        }
    }

    companion object

}
