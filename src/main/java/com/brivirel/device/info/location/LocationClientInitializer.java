/*
 * Constructing it reads a static index field of LocationProvider$fusedLocationProviderClient$2 and
 * discards the value; nothing else happens.
 */
package com.brivirel.device.info.location;

public final class LocationClientInitializer {
    public LocationClientInitializer() {
        int i = LocationProvider$fusedLocationProviderClient$2.index;
    }
}
