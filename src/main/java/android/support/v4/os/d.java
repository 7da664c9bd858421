/*
 * A Runnable that does one of three deferred jobs, chosen by the kind stored at construction. The
 * general constructor takes a target, an int argument, a payload and the kind. The
 * BottomSheetBehavior constructor always sets kind 1. run reads all four fields and casts target
 * and payload to the types that kind expects, so a mismatched pair fails with a ClassCastException
 * only when the runnable runs.
 */
package android.support.v4.os;

import android.opengl.GLES20;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pubmatic.sdk.video.player.e_2;

import java.nio.FloatBuffer;

public final class d implements Runnable {
    public final int do_;
    public final Object package__2;
    public final Object private_;
    public final int final_;
    /**
     * The caller must pair the kind with matching objects: kind 1 needs a behavior and a View, any
     * kind other than 1 or 2 needs a filter and a float array.
     */
    public d(Object target, int arg, Object payload, int kind) {
        this.do_ = kind;
        this.private_ = target;
        this.final_ = arg;
        this.package__2 = payload;
    }
    public d(BottomSheetBehavior bottomSheetBehavior, View view, int i) {
        this.do_ = 1;
        this.private_ = bottomSheetBehavior;
        this.package__2 = view;
        this.final_ = i;
    }
    @Override
    public final void run() {
        int kind = this.do_;
        int arg = this.final_;
        Object payload = this.package__2;
        Object target = this.private_;
        // The kind selects which target this runnable acts on.
        switch (kind) {
            case 1: {
                BottomSheetBehavior behavior = (BottomSheetBehavior) target;
                View view = (View) payload;
                int r = BottomSheetBehavior.r;
                // Passes the stored int and the view to the behavior, with false as the last
                // argument.
                behavior.volatile_(view, arg, false);
                return;
            }
            case 2:
                ((e_2) target).getClass();
                return;
            default: {
                jp.co.cyberagent.android.gpuimage.filter.b filter = (jp.co.cyberagent.android.gpuimage.filter.b) target;
                // While goto_ is false, if_ and then for_ run before the uniform is set.
                if (!filter.goto_) {
                    filter.if_();
                    filter.for_();
                }
                // Uploads the float array as a single vec2 uniform at location arg.
                GLES20.glUniform2fv(arg, 1, FloatBuffer.wrap((float[]) payload));
                return;
            }
        }
    }
}
