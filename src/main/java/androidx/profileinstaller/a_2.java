/*
 * Runs in two stages chosen by kind. Kind 0 creates a pool of at most one thread and queues a kind
 * 1 copy of itself there, so the profile write leaves the calling thread. Kind 1, or any other
 * value, calls ProfileInstaller.writeProfile with the stored context.
 */
package androidx.profileinstaller;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Kind 0 hands the work to a single background thread as kind 1; other kinds write the profile.
 */
public final class a_2 implements Runnable {

    public final int do_;

    public final Context final_;

    public a_2(Context context, int kind) {
        this.do_ = kind;
        this.final_ = context;

    }

    @Override
    public final void run() {
        switch(do_) {
            case 0:
                // Core size 0 and keep-alive 0 let the single worker thread end once the queue is
                // empty.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());

                final Context context = this.final_;
                a_2 task = new a_2(context, 1);
                threadPoolExecutor.execute(task);

                break;
            case 1:
            default:

                ProfileInstaller.writeProfile(this.final_, new androidx.arch.core.executor.a_2(18), ProfileInstaller.do_, false);
                break;
        }

    }
}
