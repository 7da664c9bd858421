/*
 * Wraps a remote binder as a MonitorService and returns that binder from asBinder.
 */
package com.pubmatic.sdk.monitor;

import android.os.IBinder;

public final class MonitorServiceProxy implements MonitorService {

    /** The remote. */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
