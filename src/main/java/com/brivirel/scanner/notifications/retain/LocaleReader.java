/*
 * Keeps the given Context, and its constructor reads the first configured locale.
 */
package com.brivirel.scanner.notifications.retain;

import android.content.Context;

public final class LocaleReader {

    public final Context context;

    public LocaleReader(Context context) {
        this.context = context;
        context.getResources().getConfiguration().getLocales().get(0);
    }
}
