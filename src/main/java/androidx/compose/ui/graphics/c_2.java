/*
 * Static wrappers that each make one platform call on the object passed in: paint font settings,
 * layout justification, Typeface builders, job service binder and view focusability. The two
 * no-argument methods have empty bodies.
 */
package androidx.compose.ui.graphics;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.IBinder;
import android.text.StaticLayout;
import android.view.View;

import androidx.core.app.JobIntentService;

import java.io.File;
import java.io.FileDescriptor;

public abstract class c_2 {
    public static void super_(android.graphics.Paint paint, String settings) {
        // The settings string is handed to the Paint unchanged; its parsing is left to the
        // platform.
        paint.setFontVariationSettings(settings);
    }

    public static void throw_(StaticLayout.Builder builder, int justificationMode) {
        builder.setJustificationMode(justificationMode);
    }

    public static void const_() {
    }

    /**
     * This and the next two methods build a Typeface.Builder from a file descriptor, a File, or an
     * asset path respectively.
     */
    public static Typeface.Builder else_(FileDescriptor fd) {
        return new Typeface.Builder(fd);
    }

    public static Typeface.Builder case_(File file) {
        return new Typeface.Builder(file);
    }

    public static Typeface.Builder new_(AssetManager am, String path) {
        return new Typeface.Builder(am, path);
    }

    public static void extends_() {
    }

    public static IBinder break_(JobIntentService.JobServiceEngineImpl jobServiceEngineImpl) {
        // Returns the binder of the given job service engine.
        return jobServiceEngineImpl.getBinder();
    }

    public static void final_(int focusable, View view) {
        // Uses the int overload of setFocusable, which takes a focus mode constant rather than a
        // boolean.
        view.setFocusable(focusable);
    }
}
