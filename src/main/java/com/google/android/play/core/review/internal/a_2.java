/*
 * Abstract Binder base that receives incoming calls and passes them on to a callback. For
 * application codes, onTransact first checks the interface token, and it hands framework codes to
 * Binder. For code 2 it reads an optional Bundle, insists the parcel is fully consumed, then
 * passes the Bundle to zzb on this object viewed as a d.
 */
package com.google.android.play.core.review.internal;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class a_2 extends Binder implements IInterface {

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean result = true;
        // codes above LAST_CALL_TRANSACTION are handled by Binder itself
        if (i <= 16777215) {
            // enforceInterface throws SecurityException when the caller's interface token differs
            // from getInterfaceDescriptor.
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(i, data, reply, flags)) {
            return true;
        }
        // Every concrete subclass must also be an f, or this cast throws ClassCastException.
        f stub = (f) this;
        if (i == 2) {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            int defaultFlags = b.do_;
            // A leading int of 0 means a null Bundle; any other value means one follows, matching
            // the writeInt(1) marker a sender writes.
            Bundle bundle = data.readInt() == 0 ? null : (Bundle) creator.createFromParcel(data);
            int dataAvail = data.dataAvail();
            // Leftover bytes mean the caller sent more arguments than this code reads, so the call
            // is rejected rather than partly handled.
            if (dataAvail > 0) {
                throw new BadParcelableException(app.core.shared.util.text.format.TextConcat.append(
                        "Parcel data not fully consumed, unread size: ", dataAvail));
            }
            ((com.google.android.play.core.review.d) stub).zzb(bundle);
        } else {
            // Returning false tells Binder the code was not handled.
            result = false;
        }
        return result;
    }
}
