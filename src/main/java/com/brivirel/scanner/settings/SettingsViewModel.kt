package com.brivirel.scanner.settings

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.billing.client.billing.BillingManager
import com.brivirel.platforms.auth.MosaicAuth
import com.brivirel.platforms.auth.model.exception.AuthException
import com.brivirel.scanner.camera.tools.HDMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.Analytics
import unnamed.FeatureFreeDetails
import unnamed.Logger2
import unnamed.Offer
import unnamed.PremiumSource
import unnamed.ProductDetails
import unnamed.ProductDetailsEvent
import unnamed.ProductDetailsQuery
import unnamed.ProductRepository
import unnamed.ProductsQueryResult
import unnamed.RequestSource
import unnamed.ScopedAndroidViewModel
import unnamed.SettingsRepository
import unnamed.SingleLiveEvent
import unnamed.SubscriptionStatus2
import unnamed.asImmutable
import unnamed.findOffer
import unnamed.timestamp

class SettingsViewModel(
    private val application: Application,
    val premiumSource: PremiumSource
) : ScopedAndroidViewModel(application), BillingManager.BillingListener, KoinComponent {

    private val repository: SettingsRepository by inject()
    private val productRepository: ProductRepository by inject()

    private val productDetailsDataLiveData = MutableLiveData<ProductDetails>()
    val productDetailsData = productDetailsDataLiveData.asImmutable()

    private val featureFreeDetailsLiveData = MutableLiveData<FeatureFreeDetails>()
    val featureFreeDetailsData = featureFreeDetailsLiveData.asImmutable()

    private val mosaicUserLiveData = MutableLiveData<SubscriptionStatus2?>()
    val mosaicUserData = mosaicUserLiveData.asImmutable()

    /**
     * A SingleLiveEvent, so each auth error is delivered once rather than replayed to new
     * observers.
     */
    private val authErrorLiveData = SingleLiveEvent<AuthException>()
    val authErrorData = authErrorLiveData.asImmutable()

    private val filterLiveData = MutableLiveData<ImageFilter>()
    val filterData = filterLiveData.asImmutable()

    private val hdModeLiveData = MutableLiveData<HDMode>()
    val hdModeData = hdModeLiveData.asImmutable()

    private val premiumStateLiveData = SingleLiveEvent<Boolean?>()
    val premiumStateData = premiumStateLiveData.asImmutable()

    /**
     * Registered as listener at construction, so onConnected can fetch product details once
     * billing connects; onCleared undoes this.
     */
    var billingManager: BillingManager? = BillingManager(application).apply {
        addListener(this@SettingsViewModel)
    }
        private set

    var awaitingPremium = false

    /**
     * Returns null when the offer's timestamp is not later than the period offer's, so callers get
     * no time difference for equal or earlier offers.
     */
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
    }

    fun getCurrentMosaicUser() {
        launch {
            try {
                val subscriptionStatus = MosaicAuth.getProfile()
                mosaicUserLiveData.postValue(subscriptionStatus)
            } catch (e: AuthException) {
                authErrorLiveData.postValue(e)
            }
        }
    }

    fun isPremium(): Boolean {
        return repository.isPremium()
    }

    private fun launchPremiumObserving() {
        launch {
            premiumSource.subscriptionVerifications()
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
            } catch (e: AuthException) {
                authErrorLiveData.postValue(e)
            }
        }
    }

    fun obtainProductDetails(details: ProductDetails) {
        // Runs on the IO dispatcher because the billing query blocks; results reach the UI only
        // through postValue.
        launch(Dispatchers.IO) {
            val periodSku = repository.periodSku()
            // The sku and the period sku are queried together so both offers come from one result
            // and their timestamps can be compared.
            details.sku?.let { sku ->
                try {
                    billingManager?.getProductDetails(
                        ProductDetailsQuery(
                            listOf(
                                sku,
                                periodSku
                            ),
                            emptyList()
                        ), RequestSource("Settings", "Settings", null)
                    )?.let { queryResult ->
                        queryResult.products?.let { products ->
                            products.findOffer(details.sku)?.let { offer ->
                                details.price = offer.price
                                queryResult.products.findOffer(periodSku)?.let { periodOffer ->
                                    details.timeDifference = formatTimeDifference(
                                        offer, periodOffer
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    if (Logger2.logLevel() > 0) {
                        Logger2.error(null, "Can't perform operation. Response code ${e.message}")
                    }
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

    private fun postFeatureFreeProductDetails(productsQueryResult: ProductsQueryResult, sku: String?){
        launch {
            // Posts only when premium, the sku is non-null and an offer for it exists; otherwise
            // nothing is emitted.
            if (isPremium() && sku != null) {
                productsQueryResult.products.findOffer(sku)?.let { offer ->
                    val details = FeatureFreeDetails(
                        sku,
                        offer.currency,
                        offer.price
                    )
                    featureFreeDetailsLiveData.postValue(details)
                }
            }
        }
    }

    /**
     * Product details are fetched first, then premium changes are observed, which re-fetch them on
     * every verification.
     */
    override fun onConnected() {
        premiumSource.currentProductDetails().apply {
            obtainProductDetails(this)
        }
        launchPremiumObserving()
    }

    override fun onPurchase(purchase: Purchase, error: Boolean) {
    }

    override fun onError(responseCode: Int, error: Throwable) {
    }

    override fun onCleared() {
        // The listener is removed before the connection ends so no callback reaches a cleared
        // model.
        super.onCleared()
        billingManager?.apply {
            removeListener(this@SettingsViewModel)
            endConnection()
        }
    }

    fun trackProductDetails(product: ProductDetails) {
        Analytics.track(ProductDetailsEvent(product.productId))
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
            productRepository.premiumStatusFlow().collect(HdModePremiumCollector(this@SettingsViewModel, mode))
        }
    }

    companion object

}
