package com.brivirel.bigfoot.util;

import com.brivirel.android.AppContext;
import com.braze.Braze;
import com.braze.BrazeUser;

import kotlin.Result;
import kotlin.h_2;

public final class BrazeIds {

    /**
     * Any Throwable from the Braze lookup is caught and logged with its message, never rethrown.
     */
    public static String getDeviceId2() {
        Object deviceId;
        try {
            deviceId = Braze.Companion.getInstance(AppContext.getApp()).getDeviceId();
        } catch (Throwable th) {
            deviceId = h_2.do_(th);
        }

        Throwable exception = Result.do_(deviceId);
        if (exception != null) {
            BigFootUtils.logDebug("Unable to receive Braze device id: " + exception.getMessage());
        }

        return (String) (Result.if_(deviceId) ? null : deviceId);
    }

    /**
     * A missing user and a missing id both become "", so neither is treated as a failed lookup;
     * only a thrown error is logged.
     */
    public static String getUserId() {
        Object userId;
        try {
            BrazeUser currentUser = Braze.Companion.getInstance(AppContext.getApp()).getCurrentUser();
            if (currentUser != null) {
                String id = currentUser.getUserId();
                if (id == null) {
                    id = "";
                }
                userId = id;
            } else {
                userId = "";
            }
        } catch (Throwable th) {
            userId = h_2.do_(th);
        }

        Throwable exception = Result.do_(userId);
        if (exception != null) {
            BigFootUtils.logDebug("Unable to receive Braze user id: " + exception.getMessage());
        }

        return (String) (Result.if_(userId) ? null : userId);
    }
}
