/*
 * Supplies a fused location client bound to the application context each time it is invoked,
 * usable as a plain function.
 */
package com.brivirel.device.info.location

import com.brivirel.android.AppContext
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

internal class FusedLocationProviderClientFactory : () -> FusedLocationProviderClient {
    override fun invoke(): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(AppContext.app)
    }
}
