/*
 * Android resource ID constants for two views: the loading overlay and the web UI view.
 */
package com.dormevan.web.ui;

public abstract class WebUiIds {
    public static final int loading_overlay = 2131362898;
    public static final int webui_view = 2131363921;
}
