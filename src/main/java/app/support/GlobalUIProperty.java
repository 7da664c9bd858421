/*
 * Wraps one delegate and a flag whose use depends on type. Type 0 is printed by toString. Type 1
 * gets its delegate from the datatransport runtime, and logEvent skips sending when that setup
 * threw. Type 2 keeps a main-looper Handler for runOrPost. tryAcquire, waitUntilReleased and reset
 * use only the flag, as a one-shot gate. Type 4 fills a SparseBooleanArray until buildOnce.
 */
package app.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;

import app.callbacks.ConsentUtils;
import com.android.billingclient.api.b0;
import com.bumptech.glide.load.engine.j0;
import com.bumptech.glide.load.engine.m0;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.u;
import com.google.android.datatransport.runtime.w;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfz;

public final class GlobalUIProperty {

    // Selects what the delegate holds and how the flag is used
    public int type;
    public Object delegate;

    public boolean initFailed;

    @Override
    public final String toString() {
        switch (type) {
            case 0:
                return ConsentUtils.appendStringAndBuild(new StringBuilder("OTGlobalUIProperty{shouldShowlinkUnderline=")
                        .append(initFailed).append(", linkColor='"), (String) delegate, "'}");
            default:
                return super.toString();
        }
    }

    /**
     * Types other than 2, 3 and 4 start with the flag set.
     */
    public GlobalUIProperty(int type) {
        this.type = type;
        if (type == 2) {
            this.delegate = new Handler(Looper.getMainLooper(), new m0(0));
        } else if (type == 3) {
            this.delegate = com.google.android.exoplayer2.util.a_2.do_;
        } else if (type == 4) {
            this.delegate = new SparseBooleanArray();
        } else {
            this.initFailed = true;
        }
    }

    public GlobalUIProperty(Context context) {
        this.type = 1;
        try {
            w.if_(context);
            this.delegate = w.do_().for_(com.google.android.datatransport.cct.a_2.try_)
                    .do_("PLAY_BILLING_LIBRARY",
                            new com.google.android.datatransport.c_2("proto"),
                            b0.do_);
        } catch (Throwable e) {
            // Failed setup leaves delegate null and sets the flag, which logEvent checks before
            // casting it.
            initFailed = true;
        }
    }

    public GlobalUIProperty() {
        this.type = 3;
        this.delegate = com.google.android.exoplayer2.util.a_2.do_;
    }

    /**
     * Returns true only for the first call after construction or reset, waking threads blocked in
     * waitUntilReleased.
     */
    public final synchronized boolean tryAcquire() {
        boolean acquired;
        acquired = !(this.initFailed);
        if (acquired) {
            this.initFailed = true;
            notifyAll();
        }
        return acquired;
    }

    /**
     * While an item runs inline the flag is set, so a call arriving meanwhile is posted to the
     * Handler as message 1 rather than run nested. forcePost always posts.
     */
    public final synchronized void runOrPost(j0 item, boolean forcePost) {
        if (this.initFailed || forcePost) {
            ((Handler) this.delegate).obtainMessage(1, item).sendToTarget();
        } else {
            this.initFailed = true;
            item.do_();
            this.initFailed = false;
        }
    }

    public final void recordKey(int key) {
        // buildOnce sets the flag, so any call after it passes false to this check.
        com.bumptech.glide.e_2.throw_(!this.initFailed);
        ((SparseBooleanArray) this.delegate).append(key, true);
    }

    public final com.google.android.exoplayer2.util.h_2 buildOnce() {
        com.bumptech.glide.e_2.throw_(!this.initFailed);
        this.initFailed = true;
        return new com.google.android.exoplayer2.util.h_2((SparseBooleanArray) this.delegate);
    }

    /**
     * Blocks until the flag is set. An interrupt does not end the wait but is restored on the
     * thread afterwards.
     */
    public final synchronized void waitUntilReleased() {
        boolean interrupted = false;
        while (true) {
            if (!this.initFailed) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
                continue;
            }

            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            break;
        }
    }

    public final void logEvent(zzfz event) {
        if (this.initFailed) {
            zzb.zzj("BillingLogger", "Skipping logging since initialization failed.");
        } else {
            try {
                ((u)this.delegate).if_(
                        new com.google.android.datatransport.a_2(
                                event, Priority.DEFAULT, null));
            } catch (Throwable e) {
                zzb.zzj("BillingLogger", "logging failed.");
            }
        }
    }

    public final synchronized void reset() {
        this.initFailed = false;
    }
}
