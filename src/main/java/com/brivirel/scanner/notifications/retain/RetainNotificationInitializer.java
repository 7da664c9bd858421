/*
 * Stores the context and calls init on the shared static ContextInitializer, built with 8 and 0,
 * each time an instance is created.
 */
package com.brivirel.scanner.notifications.retain;

import android.content.Context;

import com.brivirel.scanner.getpremium.configuration.ContextInitializer;

public final class RetainNotificationInitializer {
    public static final ContextInitializer retainConfig = new ContextInitializer(8, 0);
    public final Context context;

    public RetainNotificationInitializer(final Context context) {
        this.context = context;
        retainConfig.init(context);
    }
}
