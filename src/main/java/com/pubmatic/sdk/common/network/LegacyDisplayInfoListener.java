/*
 * Listens through the older PhoneStateListener route for one display-info change. It writes the
 * resolved cellular type into the monitor it was built with, then stops listening. Each listener
 * therefore changes connectionType at most once.
 */
package com.pubmatic.sdk.common.network;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

/**
 * Display info listener used where TelephonyCallback is not available (API 30).
 */
public final class LegacyDisplayInfoListener extends PhoneStateListener {

    public final NetworkConnectionMonitor monitor;

    public final TelephonyManager telephonyManager;

    public LegacyDisplayInfoListener(NetworkConnectionMonitor monitor,
                              TelephonyManager telephonyManager) {
        this.monitor = monitor;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        // The resolved type is written only after the base class has handled the event.
        super.onDisplayInfoChanged(telephonyDisplayInfo);
        this.monitor.connectionType = NetworkConnectionMonitor.resolveConnectionType(monitor, telephonyDisplayInfo);
        // Re-registering with LISTEN_NONE detaches this listener, so later display changes no
        // longer overwrite connectionType.
        this.telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
    }
}
