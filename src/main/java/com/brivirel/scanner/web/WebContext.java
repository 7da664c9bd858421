/*
 * Holds one Android Context, set at construction and readable as a public field.
 */
package com.brivirel.scanner.web;

import android.content.Context;

public final class WebContext {
    public final Context context;

    public WebContext(Context context) {
        this.context = context;
    }
}
