package com.brivirel.braze.nocreative;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a {@link NoCreative} back from the parcel its writeToParcel wrote.
 */
public final class NoCreativeCreator implements Parcelable.Creator<NoCreative> {
    @Override
    public NoCreative createFromParcel(Parcel in) {
        return new NoCreative(in);
    }

    @Override
    public NoCreative[] newArray(int size) {
        return new NoCreative[size];
    }
}
