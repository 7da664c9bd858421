/*
 * Adapts a cached Braze event into a NoCreativeSource whose creative id is the event's "url" extra
 * and whose params are all of its extras. It is Parcelable: it writes the url, the entry count and
 * then each key and value, and the Parcel constructor reads them back in that same order into a
 * new HashMap.
 */
package com.brivirel.braze;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivirel.android.event.braze.NoCreativeSource;

import java.util.HashMap;
import java.util.Map;

import unnamed.BrazeNoCreativeSourceCreator;
import unnamed.CachedEvent;

public class BrazeNoCreativeSource implements NoCreativeSource {

    public static final Parcelable.Creator<BrazeNoCreativeSource> CREATOR = new BrazeNoCreativeSourceCreator();

    private final String url;
    private final Map<String, String> data;

    public BrazeNoCreativeSource(CachedEvent cachedEvent){
        // The params keep the "url" entry as well, and a missing "url" key gives a null creative
        // id.
        this.url = cachedEvent.getExtras().get("url");
        this.data = cachedEvent.getExtras();
    }

    @Override
    public final String getCreativeId() {
        return url;
    }

    @Override
    public final Map<String, String> getParams() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(data.size());
        for(Map.Entry<String, String> entry : data.entrySet()){
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public BrazeNoCreativeSource(Parcel in) {
        url = in.readString();
        int size = in.readInt();
        data = new HashMap<>(size);
        for(int i = 0; i < size; i++){
            data.put(in.readString(), in.readString());
        }
    }
}
