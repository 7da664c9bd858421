/*
 * Android resource ID constant for the web UI layout.
 */
package com.dormevan.web.ui;

public abstract class WebUiLayout {
    public static final int webui = 2131558913;
}
