package com.brivirel.android.web;

public abstract class WebResourceIds {
    /**
     * Assigned once in the static block and fixed after class load.
     */
    public static final int fragment_help;

    static {
        fragment_help = 2131558570;
    }
}
