/*
 * Pairs a weak reference to the application context and an IntentFilter with an ActionReceiver of
 * type 0 that points back here, so its broadcasts reach observer.if_. dispose unregisters that
 * receiver if the context is still reachable, then drops it so a second dispose does nothing.
 */
package com.brivirel.android.sessiontracker;

import android.content.Context;
import android.content.IntentFilter;

import io.reactivex.h_2;
import io.reactivex.i_2;

import java.lang.ref.WeakReference;

public final class ReceiverRegistration implements i_2, io.reactivex.disposables.b{
    public ReceiverRegistration(Context paramContext, IntentFilter paramIntentFilter)
    {
        this.contextRef = new WeakReference<>(paramContext.getApplicationContext());
        this.filter = paramIntentFilter;
        this.receiver = new ActionReceiver(this, ActionReceiver.defaultType);
    }

    @Override
    public final void dispose()
    {
        if ((this.contextRef != null) && (this.contextRef.get() != null) && (this.receiver != null)) {
            ((Context)this.contextRef.get()).unregisterReceiver(this.receiver);
        }
        this.receiver = null;
    }


    public h_2 observer;
    public final WeakReference contextRef;
    public final IntentFilter filter;
    public ActionReceiver receiver;
}
