/*
 * Handles display-info updates through TelephonyCallback on newer Android versions. Each update
 * resolves the cellular connection type and writes it into the NetworkConnectionMonitor read from
 * the holder's package__2 field. It then unregisters the callback that monitor stored, using the
 * TelephonyManager read from the holder's final_ field. After the first delivery no further
 * updates arrive.
 */
package com.pubmatic.sdk.common.network;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {

    public final com.google.firebase.installations.b owner;

    public DisplayInfoCallback(com.google.firebase.installations.b owner) {
        this.owner = owner;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        NetworkConnectionMonitor monitor = (NetworkConnectionMonitor) owner.package__2;
        monitor.connectionType = NetworkConnectionMonitor.resolveConnectionType(monitor, telephonyDisplayInfo);
        // updateConnectionType stores the callback before registering it, so by the time an update
        // is delivered the field is normally set and the unregister can run.
        if (((NetworkConnectionMonitor)owner.package__2).telephonyCallback != null) {
            ((TelephonyManager) owner.final_).unregisterTelephonyCallback(((DisplayInfoCallback) ((NetworkConnectionMonitor)owner.package__2).telephonyCallback));
        }
    }
}
