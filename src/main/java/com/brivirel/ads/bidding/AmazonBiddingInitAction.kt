/*
 * Sets up Amazon ad registration for use with MAX mediation when invoked, and ignores the state
 * argument. When the config has no Amazon bidding app key, nothing is configured.
 */
package com.brivirel.ads.bidding

import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.MRAIDPolicy
import com.ads.config.global.GlobalConfig
import com.brivirel.android.AppContext

private class AmazonBiddingInitAction(
    private val bidding: AmazonBidding,
    private val config: GlobalConfig,
) : (Int) -> Unit {
    override fun invoke(state: Int) {
        config.getAmazonBiddingAppKey()?.let { appId ->
            AdRegistration.getInstance(appId, AppContext.getApplication())
            val adNetworkInfo = DTBAdNetworkInfo(DTBAdNetwork.MAX)
            AdRegistration.setAdNetworkInfo(adNetworkInfo)
            AdRegistration.useGeoLocation(config.isLocationEnabled)
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
            AdRegistration.enableTesting(false)
        }
    }
}
