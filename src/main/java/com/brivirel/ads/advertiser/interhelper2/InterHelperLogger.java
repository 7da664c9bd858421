/*
 * Logs InterHelper debug output, gated by a static level that starts at LEVEL_NONE (-1). Of the
 * eleven methods, seven have empty bodies. Only the varargs debug and logState check the level.
 */
package com.brivirel.ads.advertiser.interhelper2;

import android.support.annotation.Keep;

import unnamed.InterHelperState;

/**
 * Static logging util class for debugging InterHelper2.
 */
@SuppressWarnings("WeakerAccess")
@Keep
public final class InterHelperLogger {

    public static final String TAG = "InterHelper2";

    public static final int LEVEL_NONE = -1;

    public static final int LEVEL_ERROR = 1;

    public static final int LEVEL_WARN = 2;

    public static final int LEVEL_INFO = 3;

    public static final int LEVEL_DEBUG = 4;

    public static final int LEVEL_VERBOSE = 5;

    /**
     * Larger values are more verbose. A gated call passes when sLogLevel is at least LEVEL_DEBUG
     * (4), so LEVEL_VERBOSE (5) passes and LEVEL_INFO (3) does not.
     */
    private static int sLogLevel = LEVEL_NONE;

    /**
     * Set minimum log level to show logs
     */
    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    public static void verbose(String msg) {}

    public static void info(String msg) {}

    public static void warn(String msg) {}

    public static void warn(String msg, Throwable t) {}

    public static void error(String msg) {}

    public static void error(String msg, Throwable t) {}

    public static void debug(String msg) {}

    public static void debug(String message, Object... args) {
        // Below LEVEL_DEBUG the arguments are never formatted.
        if (sLogLevel >= LEVEL_DEBUG) {
            formatMessage(message, args);
        }
    }

    public static void logState(InterHelperState state) {
        if (sLogLevel >= LEVEL_DEBUG) {
            // Concatenating with "" turns a null state into "null" rather than throwing.
            debug("" + state);
        }
    }

    private static String formatMessage(String message, Object... params) {
        // With no arguments the message is returned as is, so a literal % is not parsed. For
        // example, "spot %s" with "x" gives "spot x".
        return params.length != 0 ? String.format(message, params) : message;
    }
}
