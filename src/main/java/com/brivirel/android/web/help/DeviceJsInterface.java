/*
 * Exposes device facts to JavaScript in a WebView under the name held in interfaceName: the
 * manufacturer, the orientation, a coarse screen-size bucket and a hook that sends script errors
 * to HelpManager's log. Resources and WindowManager are taken from the Application once, in the
 * constructor, and are read again on each call.
 */
package com.brivirel.android.web.help;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import org.jetbrains.annotations.NotNull;

public final class DeviceJsInterface {

    public final String interfaceName = "AndroidFunction";
    public final Resources resources;
    public final WindowManager windowManager;

    public DeviceJsInterface(final Application application) {
        resources = application.getResources();
        windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
    }

    @JavascriptInterface
    @NotNull
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @JavascriptInterface
    @NotNull
    public String getOrientation() {
        Configuration configuration = resources.getConfiguration();
        // Every orientation other than landscape, including undefined, reports "port".
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? "land" : "port";
    }

    @JavascriptInterface
    @NotNull
    public String getSize() {
        final Display display = windowManager.getDefaultDisplay();
        final Point size = new Point();
        // getRealSize gives the full display size, including system bars, in pixels.
        display.getRealSize(size);

        // Using the shorter side keeps the bucket the same in both orientations, e.g. 1080x2340
        // gives 1080 and so "res3".
        final int minSize = Math.min(size.x, size.y);

        // Both bounds are inclusive, so 300 gives "res1", 301 gives "res2" and 600 still gives
        // "res2".
        if (minSize <= 300) {
            return "res1";
        } else if (minSize <= 600) {
            return "res2";
        } else {
            return "res3";
        }
    }

    @JavascriptInterface
    public void logException(@NotNull final String msg) {
        HelpManager.log("Error in JS: ".concat(msg));
    }

    @JavascriptInterface
    @NotNull
    public String getAdditional() {
        return "stub";
    }
}
