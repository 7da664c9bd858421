package com.brivirel.ads.bidding

import android.text.TextUtils
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Utility class that loads Amazon Bidding Keywords
 */
abstract class AmazonBiddingLoader {
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    @Volatile
    private var keywords: Any? = null

    abstract val isEnabled: Boolean

    abstract val slot: String

    abstract val adSize: DTBAdSize

    /**
     * Loads Amazon Bidding Keywords. After keywords are requested, caller's [onLoaded] method
     * is called either on success or failure. Never called in case of exception.
     *
     * @param onLoaded - a method that will be called after keywords loading
     */
    fun loadKeywords(onLoaded: (keywords: Any?) -> Unit) {
        if (!isEnabled || TextUtils.isEmpty(slot)) {
            Timber.tag(TAG).w("Keys can't be loaded - not enabled")
            onLoaded(this.keywords)
            return
        }

        scope.launch {
            try {
                // A failed bid resumes with null, so the cached keywords are kept and onLoaded
                // gets the last successful value, or null if none.
                requestBid()?.let {
                    keywords = it
                }

                // On this path onLoaded runs on the main thread. The disabled path calls it on the
                // caller's thread.
                withContext(Dispatchers.Main) {
                    onLoaded(this@AmazonBiddingLoader.keywords)
                }
            } catch (ignore: Throwable) {
                // do not report errors
            }
        }
    }

    /**
     * Suspends until BidCallback resumes; if no callback fires, onLoaded is never called.
     */
    private suspend fun requestBid(): DTBAdResponse? =
        suspendCancellableCoroutine { continuation ->
            DTBAdRequest().apply {
                setSizes(adSize)
                loadAd(BidCallback(continuation))
            }
        }

    /**
     * Loads Amazon Bidding Keywords if they were not preloaded before (see [loadKeywords]).
     * Think this method as a proxy for [loadKeywords].
     *
     * @see loadKeywords
     *
     * @param onLoaded - a method that will be called with keywords
     */
    fun loadKeywordsIfNeeded(onLoaded: (keywords: Any?) -> Unit) {
        // keywords only becomes non-null after a successful bid, so after that no new request is
        // made here.
        keywords?.let {
            Timber.tag(TAG).d("Keywords already loaded: $it")
            onLoaded(it)
            return
        }

        Timber.tag(TAG).d("Try to load keywords")
        loadKeywords(onLoaded)
    }

    companion object {
        private const val TAG = "AmazonBidding"
    }

}
