package com.brivirel.bigfoot;

import android.content.SharedPreferences;

import com.brivirel.device.info.DeviceIds;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.m_2;

public final class DeviceIdProvider {
    public static final DeviceIdProvider instance = new DeviceIdProvider();
    public static final Lazy prefs = LazyKt.lazy(DeviceIdProvider$prefs$2.INSTANCE);

    /**
     * Synchronized so two first calls cannot each generate and store a different id.
     */
    public final synchronized String getDeviceId() {
        SharedPreferences sharedPreferences = (SharedPreferences) prefs.getValue();
        String devId = null;
        // A stored id always wins; generation happens only when none is stored.
        String string = sharedPreferences.getString("device_id", null);
        if (string != null) {
            return string;
        }
        timber.log.a_2 tree = timber.log.c_2.do_;
        tree.super_("BigFoot");
        tree.else_("Device id: Initialization", new Object[0]);
        String idfv = DeviceIds.getIdfa();
        // The advertising id is only used when it is not all zeros.
        if (idfv != null) {
            // Dashes are stripped so that only the digits are checked for a non-zero one; an empty
            // value also falls back.
            String digits = m_2.b0(idfv, "-", "", false);
            for (int i = 0; i < digits.length(); i++) {
                if (digits.charAt(i) != '0') {
                    devId = idfv;
                    break;
                }
            }
        }
        // Reached when getIdfa returns null or a value with no non-zero digit.
        if (devId == null) {
            timber.log.a_2 fallbackTree = timber.log.c_2.do_;
            fallbackTree.super_("BigFoot");
            fallbackTree.else_("Device id: Idfa is null - use idfv", new Object[0]);
            devId = DeviceIds.getMosaicId();
        }
        ((SharedPreferences) prefs.getValue()).edit().putString("device_id", devId).apply();
        String message = "Device id: Initialized - " + devId;
        timber.log.a_2 resultTree = timber.log.c_2.do_;
        resultTree.super_("BigFoot");
        resultTree.else_(message, new Object[0]);
        return devId;
    }
}
