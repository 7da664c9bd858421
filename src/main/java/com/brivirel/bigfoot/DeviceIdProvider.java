/*
 * Returns a device id that is chosen once and then kept in private shared preferences under
 * device_id. The first call prefers the advertising id from DeviceIds and otherwise uses
 * getMosaicId. Synchronizing on the instance stops two concurrent first calls from each choosing
 * and storing an id.
 */
package com.brivirel.bigfoot;

import android.content.SharedPreferences;

import android.content.Context;

import com.brivirel.android.AppContext;
import com.brivirel.device.info.DeviceIds;

import kotlin.Lazy;
import kotlin.LazyKt;
import timber.log.Timber;

public final class DeviceIdProvider {
    public static final DeviceIdProvider instance = new DeviceIdProvider();
    /**
     * The preferences open on first use, so AppContext.app must be set before getDeviceId runs.
     */
    public static final Lazy prefs = LazyKt.lazy(() -> AppContext.app.getSharedPreferences("device_id_storage", Context.MODE_PRIVATE));

    public final synchronized String getDeviceId() {
        SharedPreferences sharedPreferences = (SharedPreferences) prefs.getValue();
        String devId = null;
        String storedId = sharedPreferences.getString("device_id", null);
        if (storedId != null) {
            return storedId;
        }
        Timber.tag("BigFoot").i("Device id: Initialization");
        String idfv = DeviceIds.INSTANCE.getIdfa();
        // The advertising id is only used when it is not all zeros.
        if (idfv != null) {
            // The id is kept only if it has at least one character other than 0 or a hyphen, and
            // it is stored in its original hyphenated form.
            String digits = idfv.replace("-", "");
            for (int i = 0; i < digits.length(); i++) {
                if (digits.charAt(i) != '0') {
                    devId = idfv;
                    break;
                }
            }
        }
        if (devId == null) {
            Timber.tag("BigFoot").i("Device id: Idfa is null - use idfv");
            devId = DeviceIds.INSTANCE.getMosaicId();
        }
        ((SharedPreferences) prefs.getValue()).edit().putString("device_id", devId).apply();
        String message = "Device id: Initialized - " + devId;
        Timber.tag("BigFoot").i(message);
        return devId;
    }
}
