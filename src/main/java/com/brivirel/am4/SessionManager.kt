package com.brivirel.am4

import com.brivirel.ads.advertiser.AdvertiserHub
import com.brivirel.am4.configuration.ConfigurationData
import com.brivirel.am4.event.AmEvent
import com.brivirel.am4.event.CustomEvent
import com.brivirel.am4.event.Spot
import com.brivirel.am4.event.SpotType
import com.brivirel.android.billing.PurchaseHub
import com.brivirel.android.interstitial.InterstitialHub
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.google.firebase.platforminfo.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.f1
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.m0
import timber.log.Timber

object SessionManager {

    private val scope = CoroutineScope(m0.for_ + com.google.firebase.b.if_())

    private val pendingQueueHolder = c_2()
    private var session: Session? = null
    lateinit var config: ConfigurationData

    val state = MutableStateFlow(AmSessionState.EMPTY)
    var sessionJob: f1? = null

    var advertiserHub: InterstitialHub? = null
    var purchaseHub: PurchaseHub? = null
    var adManager: AdvertiserHub? = null

    private val sessionLock = com.pubmatic.sdk.common.utility.b(3)

    internal val enabledDefault: Boolean = true

    fun setActivationsEnabled(enabled: Boolean) {
        // With no session yet, the value is stored in the pending holder instead of being lost.
        session?.setActivationsEnabled(enabled) ?: run {
            pendingQueueHolder.class_()
            Timber.tag("AppMessages4G").d("Session is not active yet. Defining pending enabled state: $enabled")
            pendingQueueHolder.do_?.package__2 = enabled
        }
    }

    fun activateSpot(name: String, params: Map<String, Any>) {
        val spot = Spot(name, SpotType.DIRECT, params)
        // isActive() is true only with a session present, so the non-null assertion holds here.
        if (isActive()) session!!.activate(spot)
        else {
            pendingQueueHolder.class_()
            Timber.tag("AppMessages4G").d("Session is not active yet. Spot activation added to queue: $spot.")
            pendingQueueHolder.do_?.final_?.add(spot)
        }
    }

    fun processEvent(event: AmEvent) {
        if (isActive()) session?.event(event)
        else {
            pendingQueueHolder.class_()
            Timber.tag("AppMessages4G").d("Session is not active yet. Analytics event added to queue: $event.")
            pendingQueueHolder.do_?.do_?.add(event)
        }
    }

    /**
     * Events that are not already AmEvents are wrapped in CustomEvent so they follow the same
     * path.
     */
    fun trackEvent(event: BigFootEvent) = processEvent(event as? AmEvent ?: CustomEvent(event))

    /**
     * Only READY and ACTIVATED count; EMPTY, SHOWN or no session make callers queue their spot or
     * event.
     */
    fun isActive(): Boolean = when (session?.state?.value) {
        AmSessionState.READY, AmSessionState.ACTIVATED -> true
        else -> false
    }

    /**
     * Returns the launched job so a caller can wait until the attribute has been tracked.
     */
    fun setUserProperty(key: String, value: String): Job = scope.launch {
        BigFoot.trackAttribute(key, value)
    }
}
