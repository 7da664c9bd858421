/*
 * Turns network availability callbacks into InternetConnectionEvents sent through BigFoot. A
 * stored boolean makes repeated callbacks for the same state produce one event. onAvailable sends
 * NetworkState(0) and onLost sends NetworkState(1); each sends only when the stored flag differs,
 * then flips the flag.
 */
package com.brivirel.bigfoot.internet;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.brivirel.bigfoot.BigFoot;
import com.brivirel.bigfoot.model.events.BigFootEvent;
import com.brivirel.bigfoot.model.events.InternetConnectionEvent;
import com.brivirel.bigfoot.model.events.NetworkState;
import com.brivirel.bigfoot.util.Prefs;

import kotlin.Lazy;

/**
 * Sends an event whenever the stored connection state changes.
 */
public final class InternetConnectionCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public final void onAvailable(Network network) {
        Lazy lazy = ConnectionTracker.prefs;
        // The flag defaults to false, so the first onAvailable sends an event, while an onLost
        // that comes before any onAvailable is ignored.
        if (((Prefs) lazy.getValue()).getPrefs().getBoolean("internet_connection_state", false)) {
            return;
        }
        BigFootEvent internetConnectionEvent = new InternetConnectionEvent(new NetworkState(0));
        // The SDK version string is set by hand on each event here.
        internetConnectionEvent.sdkVersion = "com.brivirel.bigfoot:2.68.4";
        BigFoot.send(internetConnectionEvent);
        ((Prefs) lazy.getValue()).getPrefs().edit().putBoolean("internet_connection_state", true).apply();
    }

    @Override
    public final void onLost(Network network) {
        Lazy lazy = ConnectionTracker.prefs;
        if (!((Prefs) lazy.getValue()).getPrefs().getBoolean("internet_connection_state", false)) {
            return;
        }
        BigFootEvent internetConnectionEvent = new InternetConnectionEvent(new NetworkState(1));
        internetConnectionEvent.sdkVersion = "com.brivirel.bigfoot:2.68.4";
        BigFoot.send(internetConnectionEvent);
        ((Prefs) lazy.getValue()).getPrefs().edit().putBoolean("internet_connection_state", false).apply();
    }

    /**
     * Capability changes are ignored; only availability and loss change the stored flag.
     */
    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
    }
}
