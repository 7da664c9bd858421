/*
 * Wraps a push notification uri as a NoCreativeSource whose creative id is the uri and whose
 * extras map starts empty. Its parcel layout differs from the other sources: the map goes first as
 * a Serializable and then the uri, and the Parcel constructor must read them in that order.
 */
package com.brivirel.braze;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivirel.android.event.braze.NoCreativeSource;

import java.util.HashMap;
import java.util.Map;


public class BrazePushNoCreativeSource implements NoCreativeSource {

    public static final Parcelable.Creator<BrazePushNoCreativeSource> CREATOR = new BrazePushNoCreativeSourceCreator();

    private String uri;
    private final HashMap<String,String> extras;

    public BrazePushNoCreativeSource(String uri) {
        this.uri = uri;
        extras = new HashMap<>();
    }

    @Override
    public final String getCreativeId() {
        return uri;
    }

    @Override
    public final Map<String, String> getParams() {
        return extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(extras);
        dest.writeString(uri);
    }

    public BrazePushNoCreativeSource(Parcel in) {
        extras = (HashMap<String, String>)in.readSerializable();
        uri = in.readString();
    }
}
