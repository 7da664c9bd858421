package androidx.profileinstaller;

import android.view.Choreographer;

/**
 * Runs the given task on the next frame.
 */
public final class b implements Choreographer.FrameCallback {

    public final Runnable do_;

    public b(Runnable runnable) {
        this.do_ = runnable;

    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // Runs once for each post, on the thread that owns the Choreographer. The frame time is
        // ignored.
        this.do_.run();
    }
}
