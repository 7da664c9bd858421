/*
 * A Parcelable deep link that holds a link, a SpotHolder and an optional map of parameters keyed
 * by spot id. The private Parcel constructor reads the fields in the order writeToParcel writes
 * them: link, holder, map size, then key/value pairs. createAction builds an AmDeepLinkAction that
 * carries the parameter for the requested spot.
 */
package com.brivirel.am3.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import unnamed.AmAction;
import unnamed.AmDeepLinkAction;
import unnamed.AmDeepLinkCreator;

public class AmDeepLink implements Parcelable {
    public static final Parcelable.Creator<AmDeepLink> CREATOR = new AmDeepLinkCreator();
    public String link;
    public SpotHolder spotHolder;
    private Map<String, String> params;

    /**
     * Only delegates; the marker byte is never read.
     */
    public AmDeepLink(Parcel in, byte marker) {
        this(in);
    }

    private AmDeepLink(Parcel in) {
        link = in.readString();
        spotHolder = in.readParcelable(SpotHolder.class.getClassLoader());
        // A size of 0 leaves params null, so an empty map written out reads back as null.
        final int mapSize= in.readInt();
        if (mapSize > 0) {
            params = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                String key = in.readString();
                String value = in.readString();
                params.put(key, value);
            }
        }
    }

    public AmDeepLink(String link, SpotHolder spotHolder, Map<String, String> params) {
        this.link = link;
        this.spotHolder = spotHolder;
        this.params = params;
    }

    public final String getLink() {
        return link;
    }

    public final AmAction createAction(String spotId) {
        // Gives a null parameter when params is null or has no entry for spotId.
        return new AmDeepLinkAction(spotId, spotHolder, params == null? null : params.get(spotId));

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(link);
        out.writeParcelable(spotHolder, flags);
        if (params != null) {
            out.writeInt(params.size());
            for (Map.Entry<String, String> entry : params.entrySet()) {
                out.writeString(entry.getKey());
                out.writeString(entry.getValue());
            }
        } else {
            // A null map is written as size 0 to keep the layout the reader expects.
            out.writeInt(0);
        }
    }
}
