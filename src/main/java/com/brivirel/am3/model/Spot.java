/*
 * A Parcelable ad spot. Only enabled, key, tag and kind go into a parcel, so a Spot read back has
 * null settings and items. The static helpers build identifiers from a SpotType prefix.
 */
package com.brivirel.am3.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.SpotCampaign;
import unnamed.SpotCreator;
import unnamed.SpotSettings;
import unnamed.SpotType;

public class Spot implements Parcelable {

    public static final Parcelable.Creator<Spot> CREATOR = new SpotCreator();

    public boolean enabled;

    public String key;

    public String tag;

    public SpotType kind;

    public SpotSettings settings;

    public List<SpotCampaign> items;

    @SuppressWarnings("UnusedDeclaration")
    public Spot() {
    }

    /**
     * AUTO ignores the key. Other types join prefix and key directly, so prefix "p" and key "k"
     * give "pk".
     */
    public static String withPrefix(SpotType spotType, String key) {
        if (spotType == SpotType.AUTO) {
            return spotType.prefix;
        }

        return spotType.prefix + key;
    }

    /**
     * A non-null tag is joined with a colon, for example "p:t". A null tag gives the prefix alone.
     */
    public static String withTag(SpotType spotType, String tag) {
        if (tag != null) {
            return spotType.prefix + ":" + tag;
        }
        return spotType.prefix;
    }

    // -- Parcelable

    public Spot(Parcel in) {
        // Reads in the same order writeToParcel writes: enabled byte, key, tag, then kind ordinal.
        enabled = in.readByte() != 0;
        key = in.readString();
        tag = in.readString();

        final int ordinal = in.readInt();
        // -1 stands for a null kind. Any other value indexes SpotType.values(), so writer and
        // reader must share the same enum order.
        kind = ordinal == -1 ? null : SpotType.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(key);
        dest.writeString(tag);
        dest.writeInt(kind == null ? -1 : kind.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
