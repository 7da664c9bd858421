/*
 * Exposes the app's R.layout.fragment_help id as a static int constant.
 */
package com.brivirel.android.web;

import com.brivirel.scanner.app.R;

public abstract class WebResourceIds {
    public static final int fragment_help;

    static {
        fragment_help = R.layout.fragment_help;
    }
}
