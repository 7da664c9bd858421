package com.brivirel.braze;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a {@link BrazePushNoCreativeSource} back from the parcel its writeToParcel wrote.
 */
public final class BrazePushNoCreativeSourceCreator implements Parcelable.Creator<BrazePushNoCreativeSource> {
    @Override
    public BrazePushNoCreativeSource createFromParcel(Parcel in) {
        return new BrazePushNoCreativeSource(in);
    }

    @Override
    public BrazePushNoCreativeSource[] newArray(int size) {
        return new BrazePushNoCreativeSource[size];
    }
}
