/*
 * Holds the state for a connection to the remote service named by for_. That state is the bound
 * interface const_, the connection class_, the bound flag else_ and the set try_ of pending
 * TaskCompletionSources, guarded by case_. do_ returns a Handler on a background thread that is
 * shared by every m_2 with the same name. if_ fails all pending tasks when the binder is gone. l_2
 * and i_2 read and change these fields directly.
 */
package com.google.android.play.core.review.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class m_2 {
    /**
     * Static map from service name to its Handler, shared by all instances and guarded by locking
     * the map itself.
     */
    public static final HashMap final_;
    public boolean else_;
    public final Context do_;
    public final j_2 break_;
    public final g_2 if_;
    public final Object case_;
    public android.support.v4.media.i_2 class_;
    public final String for_;
    public IInterface const_;
    public final Intent goto_;
    public final AtomicInteger catch_;
    public final ArrayList new_;
    public final HashSet try_;
    public final WeakReference this_;

    public m_2(Context context, g_2 logger, Intent serviceIntent) {
        this.new_ = new ArrayList();
        this.try_ = new HashSet();
        this.case_ = new Object();
        this.break_ = new j_2(this);
        this.catch_ = new AtomicInteger(0);
        this.do_ = context;
        this.if_ = logger;
        this.for_ = "com.google.android.finsky.inappreviewservice.InAppReviewService";
        this.goto_ = serviceIntent;
        this.this_ = new WeakReference(null);
    }

    static {
        final_ = new HashMap();
    }

    public final Handler do_() {
        HashMap map = final_;
        // Locking the map makes the check-then-create step atomic, so at most one HandlerThread is
        // started per name.
        synchronized (map) {
            if (!map.containsKey(this.for_)) {
                // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND; the thread is named after the
                // service.
                HandlerThread thread = new HandlerThread(this.for_, 10);
                thread.start();
                map.put(this.for_, new Handler(thread.getLooper()));
            }
            return (Handler) map.get(this.for_);
        }
    }

    public final void if_() {
        synchronized (this.case_) {
            HashSet tasks = this.try_;
            Iterator tasksIterator = tasks.iterator();
            while (tasksIterator.hasNext()) {
                TaskCompletionSource task = (TaskCompletionSource) tasksIterator.next();
                // Each waiting task gets its own exception whose message is the service name
                // followed by " : Binder has died."
                task.trySetException(new RemoteException(String.valueOf(this.for_).concat(" : Binder has died.")));
            }
            // Clearing after the loop leaves try_ empty, so a second call fails nothing twice;
            // trySetException ignores tasks that are already complete.
            tasks.clear();
        }
    }
}
