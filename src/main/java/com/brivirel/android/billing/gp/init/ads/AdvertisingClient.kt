/*
 * Reads the advertising id and the ad-tracking limit through Play services.
 */
package com.brivirel.android.billing.gp.init.ads

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Google Play's advertising id, read through Play services.
 */
class AdvertisingClient : com.brivirel.android.billing.abstraction.init.ads.AdvertisingClient {
    /**
     * getAdvertisingIdInfo blocks and throws on the main thread. Each method fetches the info
     * separately, so calling both makes two requests.
     */
    override fun getId(context: Context): String? = AdvertisingIdClient.getAdvertisingIdInfo(context).id

    override fun isLimitAdTrackingEnabled(context: Context): Boolean =
        AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled
}
