/*
 * Process-wide holder that exposes the Application through a static field.
 */
package com.brivirel.android;

import android.app.Application;

public final class AppContext {

    public static final AppContext INSTANCE = new AppContext();

    public static Application application;
}
