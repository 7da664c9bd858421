/*
 * Reads the device advertising ID through Google Play services and maps it to AdData, returning
 * Unavailable when the lookup throws, ad tracking is limited, or no ID comes back.
 */
package com.moloco.sdk.internal.services

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

internal class AdDataServiceImpl(
    private val context: Context
) : AdDataService {

    override fun advertisingData(): AdData =
        runCatching {
            AdvertisingIdClient.getAdvertisingIdInfo(context)
        }
        .getOrNull()
        ?.let { adInfo ->
            when {
                adInfo.isLimitAdTrackingEnabled ->
                    AdData.Unavailable

                // This null check lets the else branch use !! on id.
                adInfo.id == null ->
                    AdData.Unavailable

                else ->
                    AdData.Available(adInfo.id!!)
            }
        }
        ?: AdData.Unavailable
}
