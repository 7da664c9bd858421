/*
 * Drives an offer screen by reading the screen's arguments into a source and analytics parameters,
 * then asking the subclass for the offer to show. It loads that offer's product details through a
 * billing manager and publishes the result, purchases and errors as LiveData. The billing manager
 * is created against an activity by obtainBillingManager or prepareBilling, and it must exist
 * before onConnected or loadProductsData run, since both dereference it with !!. Billing and
 * loading failures are turned into localized SosException messages through errorMapper. Analytics
 * and logging for clicks, shows and closes run in viewModelScope on Dispatchers.IO.
 */
package com.brivirel.sos.core.ui.viewmodel

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brivirel.android.bigfoot.offer.OfferScreenType
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.billing.client.LoadSkuDetailsException
import com.brivirel.billing.client.billing.BillingManager
import com.brivirel.sos.R
import com.brivirel.sos.SosManager
import com.brivirel.sos.core.exceptions.LoadProductsDataException
import com.brivirel.sos.core.exceptions.PurchaseException
import com.brivirel.sos.core.exceptions.SosException
import com.brivirel.sos.core.exceptions.SubscriptionsNotSupportedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.DeepLinkParams
import unnamed.ErrorMapperBuilder
import unnamed.NotSupportedMessageProviderBuilder
import unnamed.Offer
import unnamed.OfferAnalytics
import unnamed.OfferClosingService
import unnamed.OfferConfig
import unnamed.ProductsData
import unnamed.PurchaseContext
import unnamed.PurchaseParams
import unnamed.ScreenState
import unnamed.SingleLiveEvent
import unnamed.SubscriptionAnalytics

/**
 * As the BillingManager listener, this class receives onConnected, onPurchase and onError from
 * whichever manager obtainBillingManager creates.
 */
abstract class BaseOfferViewModel(val arguments: Bundle?, application: Application) :
    AndroidViewModel(application), BillingManager.BillingListener {

    private var source: String? = null

    var billingManager: BillingManager? = null
        private set

    /**
     * These properties are declared above the init block on purpose: Kotlin runs initializers and
     * init blocks in textual order, so a null initializer placed after init would overwrite the
     * values readArguments sets.
     */
    private var analyticsParams: Map<String, String>? = null

    private val errorMapper = ErrorMapperBuilder().build().create(
        R.string.sos_common_error_message,
        R.string.sos_network_error_message,
        R.string.sos_product_already_bought_error_message
    )
    private val notSupportedMessageProvider = NotSupportedMessageProviderBuilder().build()

    /**
     * The pair carries the purchase and its auto-renew flag, as passed to onPurchase.
     */
    private val mutablePurchaseResult: MutableLiveData<Pair<Purchase, Boolean>> = SingleLiveEvent()
    val purchaseResult: LiveData<Pair<Purchase, Boolean>> = mutablePurchaseResult

    private val mutableOfferData = MutableLiveData<ProductsData>()
    val offerData: LiveData<ProductsData> = mutableOfferData

    private val mutableError: MutableLiveData<Throwable> = SingleLiveEvent()
    val error: LiveData<Throwable> = mutableError

    /**
     * This has no initializer because init assigns it, so it is non-null after construction even
     * though callers use ?.
     */
    private var analytics: OfferAnalytics?

    /** must return the screen name for tracking */
    abstract fun getScreenName(): String

    abstract suspend fun fetchOffer(): OfferConfig

    open val skipLoading: Boolean
        get() = false

    /**
     * readArguments must come first because createAnalytics reads source. The open
     * getOfferScreenType is called from this constructor, so a subclass override runs before the
     * subclass's own properties are initialized and must not rely on them.
     */
    init {
        readArguments()
        analytics = createAnalytics()
    }

    fun readArguments() {
        source = arguments?.getString("source")
        analyticsParams = buildAnalyticsParams()
        AppLogger.d("SOS activity analytics: source=%s", source)
    }

    // The billing manager is created lazily on first use
    open fun obtainBillingManager(activity: AppCompatActivity): BillingManager {
        // Only the first call creates a manager, wired to this listener and to the analytics
        // listener. Later calls return the same instance, whatever activity they pass, until
        // releaseBilling clears it.
        if (billingManager == null) {
            billingManager = SosManager.createBillingManager(activity, this).withListener(analytics)
        }
        return billingManager!!
    }

    open fun prepareBilling(activity: AppCompatActivity) {
        obtainBillingManager(activity)
    }

    fun buildAnalyticsParams(): Map<String, String> {
        // With a null bundle, or when parsing yields no params, this falls back to an empty map
        // rather than null.
        val params = arguments?.let { DeepLinkParams.parse(it) }?.params?.toMap()
        return params ?: HashMap()
    }

    fun getSeriesId(): String? = arguments?.getString("series_id")

    override fun onConnected() {
        AppLogger.i("SOS activity : onInitialized")
        // A manager that is connected but not ready posts a subscriptions-not-supported error, and
        // no products are loaded.
        if (billingManager!!.isReady) loadProductsData()
        else {
            postError(
                SubscriptionsNotSupportedException(
                    getApplication<Application>().getString(notSupportedMessageProvider.messageRes)
                )
            )
        }
    }

    fun loadProductsData() {
        viewModelScope.launch {
            try {
                // fetchOffer and getProductDetails both run on IO. A throw from either reaches
                // handleLoadSkuError and is reported as a load failure.
                val offer = withContext(Dispatchers.IO) {
                    billingManager!!.getProductDetails(
                        fetchOffer(), PurchaseContext(getScreenName(), source ?: "", analyticsParams)
                    )
                }
                postOfferData(offer)
            } catch (ex: Throwable) {
                handleLoadSkuError(ex)
            }
        }
    }

    open fun releaseBilling() {
        // Detaching the listener before ending the connection keeps a late callback from reaching
        // this view model. Nulling the field makes the next obtainBillingManager build a fresh
        // manager.
        ScreenState.onScreen = true
        billingManager?.removeListener(this)
        billingManager?.endConnection()
        billingManager = null
    }

    override fun onPurchase(purchase: Purchase, isAutoRenew: Boolean) {
        postPurchase(purchase, isAutoRenew)
    }

    open fun postPurchase(purchase: Purchase, isAutoRenew: Boolean) {
        mutablePurchaseResult.postValue(Pair(purchase, isAutoRenew))
        logPurchaseNotified(purchase.sku)
    }

    override fun onError(responseCode: Int, throwable: Throwable) {
        // Response codes the mapper returns null for post nothing.
        errorMapper.mapToResOrNull(responseCode)?.let {
            postError(PurchaseException(getString(it), responseCode))
        }
    }

    open fun postOfferData(offer: ProductsData) {
        mutableOfferData.postValue(offer)
    }

    open fun postError(throwable: SosException) {
        mutableError.postValue(throwable)
    }

    fun handleLoadSkuError(throwable: Throwable) {
        // Every failure gets the common message unless it is a LoadSkuDetailsException with a
        // non-null code. For example, an exception thrown by purchase in subscribe still shows the
        // common text.
        var loadSkuError = R.string.sos_common_error_message
        if (throwable is LoadSkuDetailsException) {
            throwable.code?.toInt()?.let { code -> loadSkuError = errorMapper.mapToRes(code) }
        }
        postError(LoadProductsDataException(getString(loadSkuError)))
    }

    fun logPurchaseNotified(productId: String?) {
        AppLogger.d("Notified about purchase. ProductId = $productId")
    }

    fun createAnalytics(): OfferAnalytics {
        val seriesId = getSeriesId()
        // The series-aware analytics constructor is used only when the arguments carry series_id.
        return if (seriesId == null) OfferAnalytics(getOfferScreenType(), source)
        else OfferAnalytics(seriesId, getOfferScreenType(), source)
    }

    open fun getOfferScreenType(): OfferScreenType = OfferScreenType.DEFAULT

    private fun getString(@StringRes stringResId: Int): String =
        getApplication<Application>().getString(stringResId)


    open fun onClick(offer: Offer) {
        viewModelScope.launch(Dispatchers.IO) {
            val productId = offer.skuId
            SubscriptionAnalytics.trackProductClick(
                getScreenName(),
                source ?: "",
                productId,
                analyticsParams
            )
            AppLogger.d("Product is clicked: %s", productId)
        }
    }

    open fun onClosed() {
        viewModelScope.launch(Dispatchers.IO) {
            SubscriptionAnalytics.trackClosed(getScreenName(), source ?: "", analyticsParams)
            analytics?.onScreenClosed(getScreenName())

            // The closing service is notified only when a source was passed in the arguments.
            source?.let { OfferClosingService.notifyClosed(it) }

            AppLogger.d("Subscription screen closed: %s", getScreenName())
        }
    }

    open fun onCreate(savedInstanceState: Bundle?) {
        // savedInstanceState is null only on first creation, so a recreated screen does not track
        // shown again. The screen flag is cleared either way.
        if (savedInstanceState == null) onShown()
        ScreenState.onScreen = false
    }

    open fun onShown() {
        viewModelScope.launch(Dispatchers.IO) {
            SubscriptionAnalytics.trackShown(getScreenName(), source ?: "", analyticsParams)
            // An empty map stands in when analyticsParams is null.
            analytics?.onScreenShown(getScreenName(), analyticsParams ?: HashMap())
            AppLogger.d("Subscription screen presented: %s", getScreenName())
        }
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    open fun onResume() {}

    open fun onPaused() {
        ScreenState.onScreen = false
    }

    open fun onStop() {}
    open fun onStart() {}
    open fun onDestroyed() {}
    open fun onBackPressed() {}

    /**
     * Creates purchase params for the given offer.
     * Can be overridden to supply a custom purchase params class.
     *
     * @param offer offer to purchase
     * @return params of purchase
     */
    open fun createPurchaseParams(offer: Offer, isPurchase: Boolean): PurchaseParams =
        PurchaseParams(offer, getScreenName(), source ?: "", null, isPurchase, analyticsParams)

    fun subscribe(offer: Offer, activity: AppCompatActivity) {
        // The purchase runs on IO. obtainBillingManager creates the manager here if prepareBilling
        // was never called. Any throw is reported as a LoadProductsDataException through
        // handleLoadSkuError.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                obtainBillingManager(activity).purchase(
                    activity,
                    createPurchaseParams(offer, true)
                )
            } catch (ex: Throwable) {
                handleLoadSkuError(ex)
            }
        }
    }

    companion object
}
