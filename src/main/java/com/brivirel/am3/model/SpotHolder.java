/*
 * Pairs a spot id and SpotType with the Spot it describes, and moves all three through a Parcel in
 * a fixed order: id, type ordinal, then the nested Spot.
 */
package com.brivirel.am3.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SpotHolderCreator;
import unnamed.SpotType;

/**
 * SpotHolder is a class that contains spot information.
 */
public class SpotHolder implements Parcelable {
    public static final Parcelable.Creator<SpotHolder> CREATOR = new SpotHolderCreator();
    /**
     * Spot identifier
     */
    public String spotId;

    /**
     * Spot type
     */
    public SpotType spotType;

    /**
     * Spot description
     */
    public Spot spot;

    /**
     * Only delegates; the marker byte is never read.
     */
    public SpotHolder(Parcel in, byte marker) {
        this(in);
    }

    public SpotHolder(String spotId, SpotType spotType, Spot spot) {
        this.spotId = spotId;
        this.spotType = spotType;
        this.spot = spot;
    }

    // -- Parcelable

    private SpotHolder(Parcel in) {
        spotId = in.readString();

        final int ordinal = in.readInt();
        // -1 stands for a null spotType. Any other value indexes SpotType.values().
        spotType = ordinal == -1 ? null : SpotType.values()[ordinal];
        // The nested Spot is read with Spot's class loader and comes back without settings or
        // items.
        spot = in.readParcelable(Spot.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(spotId);
        dest.writeInt(spotType == null ? -1 : spotType.ordinal());
        dest.writeParcelable(spot, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
