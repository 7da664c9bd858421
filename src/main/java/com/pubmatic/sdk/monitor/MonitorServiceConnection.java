/*
 * On connection to the bound service, resolves the binder to a MonitorService and makes one
 * blocking transaction to fetch monitor data as a JSON string. It stores POBMonitor.process of
 * that string in POBMonitor.monitorData and then loads the monitor module. A RemoteException is
 * logged under the "POBMonitor" tag and leaves the stored data unchanged.
 */
package com.pubmatic.sdk.monitor;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.pubmatic.sdk.common.log.POBLog;

/**
 * This class implements ServiceConnection to connect and work with service started by another app
 */
public final class MonitorServiceConnection implements ServiceConnection {

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder binder) {
        int transactionCode = MonitorServiceStub.firstTransactionCode;
        MonitorService service;
        if (binder == null) {
            service = null;
        } else {
            // An object in the same process registered under this descriptor is used directly;
            // otherwise the binder is wrapped in a proxy.
            final IInterface localInterface = binder.queryLocalInterface("com.pubmatic.sdk.monitor.IPOBMonitorService");
            if (localInterface != null && localInterface instanceof MonitorService) {
                service = (MonitorService) localInterface;
            } else {
                final MonitorServiceProxy proxy = new MonitorServiceProxy();
                proxy.remote = binder;
                service = proxy;
            }
        }
        try {
            final MonitorServiceProxy proxy = (MonitorServiceProxy) service;
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            final String monitorDataJson;
            try {
                // The token uses the same descriptor as the lookup. readException rethrows any
                // exception the service wrote into the reply before the string is read.
                data.writeInterfaceToken("com.pubmatic.sdk.monitor.IPOBMonitorService");
                proxy.remote.transact(1, data, reply, 0);
                reply.readException();
                monitorDataJson = reply.readString();
            } finally {
                // Recycled in finally so that both parcels return to the pool even when transact
                // throws.
                reply.recycle();
                data.recycle();
            }
            POBMonitor.monitorData = POBMonitor.process(monitorDataJson);
            POBMonitor.loadMonitorModule();
        } catch (final RemoteException exception) {
            POBLog.error("POBMonitor", exception.getMessage());
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
    }
}
