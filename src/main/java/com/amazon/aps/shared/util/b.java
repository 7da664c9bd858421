/*
 * A Thread whose run method does one of five jobs, chosen by do_. The jobs are the shutdown step
 * for c_2, Adjust device id setup, running a runnable under Glide's background settings, calling
 * else_ on a g_2 repeatedly, or invoking a Function0 for any other kind. The Glide and g_2
 * constructors fix the kind themselves, and the generic one takes it from the caller.
 */
package com.amazon.aps.shared.util;

import android.os.StrictMode;

import com.adjust.sdk.Adjust;
import com.brivirel.bigfoot.DeviceIdProvider;
import com.brivirel.device.info.DeviceIds;
import com.google.android.exoplayer2.text.g_2;

import kotlin.jvm.functions.Function0;

public final class b extends Thread {

    public final int do_;
    public final Object final_;

    public b(g_2 runnable) {
        super("ExoPlayer:SimpleDecoder");

        this.do_ = 3;
        this.final_ = runnable;
    }

    public b(Object runnable, int kind) {
        super();

        this.do_ = kind;
        this.final_ = runnable;
    }


    public b(com.bumptech.glide.load.engine.executor.b backgroundResource,
        Runnable runnable,
        String threadName) {
        super(runnable, threadName);

        this.do_ = 2;
        this.final_ = backgroundResource;
    }

    @Override
    public final void run() {
        switch (do_) {
        case 0:
            try {
                c_2 sender = (c_2) final_;
                // The flag is set before shutdown so that c_2.if_ stops handing tasks to the pool;
                // tasks already queued still run, because shutdown does not cancel them.
                sender.if_ = true;
                sender.for_.shutdown();
            }
            catch (RuntimeException e) {
                // Failures during shutdown are ignored.
            }
            break;
        case 1:
            try {
                Adjust.addSessionCallbackParameter("device_id",
                    DeviceIdProvider.instance.getDeviceId());
                Adjust.addSessionCallbackParameter("idfv", DeviceIds.getMosaicId());
            } catch (Exception e) {
                timber.log.c_2.do_("Error during adjust device id setup: %s", e.getMessage());
            }
            break;
        case 2:
            // A nice value of 9 lowers this thread's priority below the default of 0.
            android.os.Process.setThreadPriority(9);

            com.bumptech.glide.load.engine.executor.b backgroundResource = (com.bumptech.glide.load.engine.executor.b) final_;

            // With package__2 set, any network access on this thread kills the process.
            if (backgroundResource.package__2) {
                StrictMode.setThreadPolicy(
                    new StrictMode.ThreadPolicy.Builder()
                        .detectNetwork()
                        .penaltyDeath()
                        .build());
            }

            try {
                // Runs the runnable given to the Thread constructor; any throwable is handed to
                // final_.else_ rather than escaping as an uncaught exception.
                super.run();
            } catch (Throwable t) {
                backgroundResource.final_.else_(t);
            }

            break;
        case 3:
            g_2 runnable = (g_2) final_;
            try {
                // Loops until else_ returns false; an interrupt is rethrown unchecked and ends the
                // thread.
                while (runnable.else_()) {
                    //Empty loop
                }
            }
            catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            break;
        default:
            ((Function0<?>) final_).invoke();
        }
    }
}
