// Stand-in for the consent SDK's logger (com.lansano.otpublishers, not served): the called member only, written to android.util.Log.
package com.lansano.otpublishers.headless.Internal.Log;

public final class OTLogger {

    private OTLogger() {
    }

    /** Logs msg under tag at the android.util.Log priority given. */
    public static void do_(int priority, String tag, String msg) {
        android.util.Log.println(priority, tag, String.valueOf(msg));
    }
}
