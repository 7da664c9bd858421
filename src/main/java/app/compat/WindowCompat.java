/*
 * Static wrappers that turn navigation bar contrast enforcement on and status bar contrast
 * enforcement off for a given window.
 */
package app.compat;

import android.view.Window;

public abstract class WindowCompat {
    public static void enforceNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }

    public static void unenforceStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }
}
