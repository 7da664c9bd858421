/*
 * Reads the device id and the current user id from the Braze SDK using the app context. Any thrown
 * error becomes a debug log message and a null result.
 */
package com.brivirel.bigfoot.util;

import com.brivirel.android.AppContext;
import com.braze.Braze;
import com.braze.BrazeUser;


public final class BrazeIds {

    public static String getDeviceId2() {
        try {
            return Braze.Companion.getInstance(AppContext.getApp()).getDeviceId();
        } catch (Throwable exception) {
            BigFootUtils.INSTANCE.logDebug("Unable to receive Braze device id: " + exception.getMessage());
            return null;
        }
    }

    public static String getUserId() {
        String userId;
        try {
            BrazeUser currentUser = Braze.Companion.getInstance(AppContext.getApp()).getCurrentUser();
            if (currentUser != null) {
                String id = currentUser.getUserId();
                // A user without an id, or no current user at all, gives an empty string, so null
                // from getUserId means only that an error was thrown.
                if (id == null) {
                    id = "";
                }
                userId = id;
            } else {
                userId = "";
            }
        } catch (Throwable exception) {
            BigFootUtils.INSTANCE.logDebug("Unable to receive Braze user id: " + exception.getMessage());
            return null;
        }
        return userId;
    }
}
