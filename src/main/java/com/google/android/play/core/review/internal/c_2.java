/*
 * Client-side proxy that makes one one-way call over a held IBinder. It writes the interface
 * token, the package name, a Bundle and the callback binder, then fires transaction 2 without
 * waiting for a reply.
 */
package com.google.android.play.core.review.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class c_2 implements e_2, IInterface {
    public final IBinder do_;

    public c_2(IBinder binder) {
        this.do_ = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.do_;
    }

    @Override // com.google.android.play.core.review.internal.e_2
    public final void if_(String packageName, Bundle arguments, com.google.android.play.core.review.d callback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
        obtain.writeString(packageName);
        int defaultFlags = b.do_;
        // Marker 1 tells the receiver a Bundle follows, so arguments must be non-null or
        // writeToParcel throws.
        obtain.writeInt(1);
        arguments.writeToParcel(obtain, 0);
        obtain.writeStrongBinder(callback);
        try {
            // transaction 2, one-way
            this.do_.transact(2, obtain, null, 1);
        } finally {
            // Recycling in finally returns the parcel to the pool even when transact throws.
            obtain.recycle();
        }
    }
}
