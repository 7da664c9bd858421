// Stand-in for the SafeDK SDK's Logger (not served): the one call the app's instrumented start helpers make.
package com.safedk.android.utils;

public final class Logger {
    public static void d(String message) {
    }
}
