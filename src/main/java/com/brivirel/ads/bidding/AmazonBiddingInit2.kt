/*
 * Configures Amazon ad registration for MAX mediation from the global config; the integer argument
 * is ignored, and nothing is registered when the config has no Amazon bidding app key.
 */
package com.brivirel.ads.bidding

import com.ads.config.global.GlobalConfig
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.MRAIDPolicy
import com.brivirel.android.AppContext

internal class AmazonBiddingInit2(
    private val owner: AmazonBiddingInitializer,
    private val config: GlobalConfig
) : (Int) -> Unit {

    override fun invoke(n: Int) {
        val amazonBiddingApiKey = config.amazonBiddingAppKey ?: return
        val app = AppContext.app

        AdRegistration.getInstance(amazonBiddingApiKey, app)
        AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.MAX))
        // Geolocation follows the config's location flag.
        AdRegistration.useGeoLocation(config.isLocationEnabled)
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
        AdRegistration.enableTesting(false)
    }
}
