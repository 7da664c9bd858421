/*
 * Turns marketing calls made through the proxy interface into BigFoot analytics events. Each
 * public method builds one event, converts the proxy session source and system into BigFoot model
 * types with the two private mappers, tags the event with the caller's source string and sends it
 * through BigFoot.event. No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.brivirel.android.bigfoot.marketing

import androidx.annotation.Keep
import com.brivirel.android.bigfoot.marketing.MarketingSystemProxy.AppMessagesSystemProxy
import com.brivirel.android.bigfoot.marketing.SessionSourceProxy.CustomSessionSourceProxy
import com.brivirel.android.bigfoot.marketing.SessionSourceProxy.PushSessionSourceProxy
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.events.marketing.ActionMarketingEvent
import com.brivirel.bigfoot.model.events.marketing.MarketingSystem
import com.brivirel.bigfoot.model.events.marketing.SessionSource
import com.brivirel.bigfoot.model.events.marketing.SessionSourceMarketingEvent
import com.brivirel.bigfoot.model.events.marketing.SpotMarketingEvent

@Keep
internal class BigFootMarketingProxyImpl : MarketingProxy {

    /**
     * The when has no else branch, so SessionSourceProxy must be sealed and the when must cover
     * every subtype; adding a subtype breaks compilation until it is mapped here.
     */
    private fun bigFootSource(sessionSource: SessionSourceProxy): SessionSource {
        return when (sessionSource) {
            is PushSessionSourceProxy -> SessionSource.Push
            is CustomSessionSourceProxy -> SessionSource.Custom(sessionSource.name())
        }
    }

    private fun bigFootSystem(system: MarketingSystemProxy): MarketingSystem {
        // Only AppMessagesSystemProxy gets the fixed AppMessages4 value; every other system
        // becomes Custom, carrying its name().
        return if (system is AppMessagesSystemProxy) {
            MarketingSystem.AppMessages4
        } else {
            MarketingSystem.Custom(system.name())
        }
    }

    override fun source(
        sessionSource: SessionSourceProxy,
        marketingContext: Map<String, String>,
        system: MarketingSystemProxy,
        source: String,
    ) {
        val sessionSourceEvent = SessionSourceMarketingEvent(
            sessionSource = bigFootSource(sessionSource),
            context = marketingContext,
            marketingSystem = bigFootSystem(system),
        )
        // The source tag is attached just before sending, so the event built above carries no
        // source.
        BigFoot.event(sessionSourceEvent.withSource(source))
    }

    override fun action(
        type: String,
        marketingContext: Map<String, String>,
        system: MarketingSystemProxy,
        source: String,
    ) {
        val actionEvent = ActionMarketingEvent(
            actionType = type,
            context = marketingContext,
            marketingSystem = bigFootSystem(system),
        )
        BigFoot.event(actionEvent.withSource(source))
    }

    override fun spot(
        spot: String,
        system: MarketingSystemProxy,
        source: String,
    ) {
        val spotEvent = SpotMarketingEvent(
            spotId = spot,
            marketingSystem = bigFootSystem(system),
        )
        // Spot events carry no marketing context, unlike source and action events.
        BigFoot.event(spotEvent.withSource(source))
    }
}
