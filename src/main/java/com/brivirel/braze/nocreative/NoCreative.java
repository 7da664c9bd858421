/*
 * Holds a link and its parameters taken from a NoCreativeSource and reports what happens to it as
 * local broadcasts that carry the object itself as the "extra_no_creative" extra. Only the event
 * names "impression" and "close" map to an action, and an impression also logs a
 * NoCreativeImpressionEvent through BrivirelSdk. The parcel holds the url, the entry count, then
 * each key and value, and they are read back in the same order.
 */
package com.brivirel.braze.nocreative;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.event.braze.NoCreativeSource;

import java.util.HashMap;
import java.util.Map;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivirel.android.AppContext;

/**
 * Link with parameters taken from a {@link NoCreativeSource}.
 *
 * @see #getUrl()
 */
public class NoCreative implements Parcelable {

    public static final Parcelable.Creator<NoCreative> CREATOR = new NoCreativeCreator();

    /**
     * Link of the source
     */
    private String url;
    /**
     * Parameters of the source
     */
    public Map<String, String> extras;

    public NoCreative(NoCreativeSource push){
        this.url = push.getCreativeId();
        this.extras = push.getParams();
    }

    /**
     * Broadcasts the event locally; an impression is also logged.
     * @param event Name of event
     */
    public final void trackEvent(String event) {
        String action = null;
        Application context = AppContext.getApplication();
        // Without an Application from AppContext nothing is broadcast or logged.
        if (context == null) {
            return;
        }
        // A null event throws NullPointerException here because a switch on a String calls
        // hashCode. Any other unknown name leaves action null and returns just below.
        switch (event){
            case "impression":
                action = "com.brivirel.braze.nocreative.ACTION_NC_IMPRESSION";
                break;
            case "close":
                action = "com.brivirel.braze.nocreative.ACTION_NC_CLOSE";
                break;
        }
        if (action == null) return;

        Intent intent = new Intent(action);
        // NoCreative is Parcelable, which lets it travel as an Intent extra.
        intent.putExtra("extra_no_creative", this);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
        if("impression".equals(event)) {
            BrivirelSdk.logEvent(new NoCreativeImpressionEvent());
        }
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(extras.size());
        for(Map.Entry<String, String> entry : extras.entrySet()){
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public NoCreative(Parcel in) {
        url = in.readString();
        int size = in.readInt();
        extras = new HashMap<>(size);
        for(int i = 0; i < size; i++){
            String k = in.readString();
            String v = in.readString();
            extras.put(k, v);
        }
    }
}
