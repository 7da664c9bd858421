/*
 * Static slot for the Application, which must be set before ConnectionTracker reads it.
 */
package com.brivirel.bigfoot;

import android.app.Application;

public final class AppHolder {
    public static final AppHolder instance = new AppHolder();
    public static Application application;
}
