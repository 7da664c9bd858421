/*
 * Turns ad clicks, impressions and impression-level revenue payloads into BigFoot events and
 * passes each one to BigFoot.event after tagging it with one fixed source string. Clicks and
 * impressions take the same path: the advertiser AdType is mapped to the BigFoot ad type, and the
 * optional context map is flattened to string values. The impression-level revenue path passes the
 * raw payload and the mediation name through unchanged.
 */
package com.brivirel.ads.analytics.bigfoot

import androidx.annotation.Keep

import com.brivirel.ads.advertiser.AdType
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.events.ad.AdEventType as BigFootAdsEventType
import com.brivirel.bigfoot.model.events.ad.AdIlrdEvent as BigFootAdsIlrdEvent
import com.brivirel.bigfoot.model.events.ad.AdType as BigFootAdsType
import com.brivirel.bigfoot.model.events.ad.AdsEvent as BigFootAdsEvent
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentStatus
import com.mopub.common.privacy.ConsentStatus

@Keep
internal class BigFootAdsImpl : BigFootAds {

    /**
     * Maps consent to the three-valued GDPR status: only an explicit yes counts as granted;
     * explicit no, do-not-track and potential whitelist all count as denied, and unknown or any
     * other value stays undefined.
     */
    private fun ConsentStatus.toBigFootStatus(): GdprConsentStatus {
        return when (this) {
            ConsentStatus.EXPLICIT_YES -> GdprConsentStatus.GRANTED
            ConsentStatus.EXPLICIT_NO -> GdprConsentStatus.DENIED
            ConsentStatus.DNT -> GdprConsentStatus.DENIED
            ConsentStatus.UNKNOWN -> GdprConsentStatus.UNDEFINED
            ConsentStatus.POTENTIAL_WHITELIST -> GdprConsentStatus.DENIED
            else -> GdprConsentStatus.UNDEFINED
        }
    }

    /**
     * Advertiser REWARDED becomes BigFoot REWARD_VIDEO, and any type without its own case here is
     * reported as UNKNOWN instead of failing.
     */
    private fun AdType.toBigFootType() = when (this) {
        AdType.BANNER -> BigFootAdsType.BANNER
        AdType.INTERSTITIAL -> BigFootAdsType.INTERSTITIAL
        AdType.REWARDED -> BigFootAdsType.REWARD_VIDEO
        AdType.NATIVE -> BigFootAdsType.NATIVE
        else -> BigFootAdsType.UNKNOWN
    }

    /**
     * Source tag that withSource attaches to every event this class sends.
     */
    private val source = "com.brivirel.ads.advertiser.base:3.42.3"

    override fun trackClick(
        mediation: String,
        network: String,
        type: AdType,
        context: Map<String, Any>?
    ) {
        // A null context gives null data; otherwise each value is replaced by its toString, so the
        // integer 3 is sent as "3" and the event carries only strings.
        BigFootAdsEvent(
            adsType = type.toBigFootType(),
            eventType = BigFootAdsEventType.CLICK,
            adsSystem = network,
            mediation = mediation,
            data = context?.mapValues { it.value.toString() }
        ).also { BigFoot.event(it.withSource(source)) }
    }

    override fun trackIlrd(
        mediation: String,
        payload: String
    ) {
        BigFootAdsIlrdEvent(payload, mediation).also {
            BigFoot.event(it.withSource(source))
        }
    }

    override fun trackImpression(
        mediation: String,
        network: String,
        type: AdType,
        context: Map<String, Any>?
    ) {
        // Built the same way as in trackClick except for the event type, so any change to the
        // field mapping must be made in both places.
        BigFootAdsEvent(
            adsType = type.toBigFootType(),
            eventType = BigFootAdsEventType.IMPRESSION,
            adsSystem = network,
            mediation = mediation,
            data = context?.mapValues { it.value.toString() }
        ).also { BigFoot.event(it.withSource(source)) }
    }
}
