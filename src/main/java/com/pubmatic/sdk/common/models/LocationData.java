package com.pubmatic.sdk.common.models;

/**
 * It is a model class for Location.
 */

public final class LocationData {

    /**
     * location latitude.
     */
    public double latitude;

    /**
     * location longitude.
     */
    public double longitude;

    /**
     * location source.
     */
    public POBLocation.Source source;

    /**
     * the timestamp of location.
     */
    public long timestamp;

    /**
     * accuracy
     */
    public float accuracy;
}
