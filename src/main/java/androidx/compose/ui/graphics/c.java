/*
 * Forwards single calls to platform APIs: loading a font resource, starting Typeface builders from
 * an asset path, file or descriptor, setting a view's focusable mode, fetching a job engine's
 * binder, and setting StaticLayout justification. Nothing is stored, so the calls can come in any
 * order.
 */
package androidx.compose.ui.graphics;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.IBinder;
import android.text.StaticLayout;
import android.view.View;

import androidx.core.app.JobIntentService;

import java.io.File;
import java.io.FileDescriptor;

/**
 * Static wrappers around Typeface, View, StaticLayout and job engine calls.
 */
public abstract class c {

    public static void extends_() {}

    public static Typeface new_(
            Resources resources,
            int id
    ) {
        return resources.getFont(id);
    }

    // The created builders are discarded.
    public static void const_(
            AssetManager assets,
            String path
    ) {
        new Typeface.Builder(assets, path);
    }

    public static void import_(
            File path
    ) {
        new Typeface.Builder(path);
    }

    public static void native_(
            FileDescriptor path
    ) {
        new Typeface.Builder(path);
    }

    /**
     * focusable takes View's focusable constants, such as NOT_FOCUSABLE, FOCUSABLE or
     * FOCUSABLE_AUTO, rather than a boolean.
     */
    public static void catch_(
            int focusable,
            View container
    ) {
        container.setFocusable(focusable);
    }

    public static IBinder case_(
            JobIntentService.JobServiceEngineImpl engine
    ) {
        return engine.getBinder();
    }

    public static void break_() {}

    /**
     * justificationMode is passed through unchanged, so it must be one of the platform's
     * justification mode constants.
     */
    public static void final_(
            StaticLayout.Builder builder,
            int justificationMode
    ) {
        builder.setJustificationMode(justificationMode);
    }
}
