/*
 * Holds the Application as the Context that logger code reads.
 */
package com.brivirel.android.logger;

import android.app.Application;
import android.content.Context;

public final class LoggerContext {
    public final Context context;

    public LoggerContext(Application application) {
        this.context = application;
    }
}
