/*
 * Receives results over a binder and hands each one to a ResultReceiver. onTransact passes every
 * call to h, which checks the caller's interface token, answers descriptor queries, and decodes
 * transaction code 1 into a result code and an optional Bundle. i then forwards those two values
 * to the receiver's do_ method. Any other code goes to the default Binder handling.
 */
package android.support.v4.os;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class c_2 extends Binder implements b {
    public static final int final_ = 0;
    public final ResultReceiver do_;
    public c_2(ResultReceiver resultReceiver) {
        super();
        this.do_ = resultReceiver;
        // Registers this object under the shared descriptor, so a lookup by that descriptor in the
        // same process returns this object itself.
        attachInterface(this, b.if_);
    }
    @Override
    public final IBinder asBinder() {
        return this;
    }
    public final boolean h(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = b.if_;
        // Only codes in the user call range are checked; INTERFACE_TRANSACTION falls outside it,
        // so it is answered without a token.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(descriptor);
            return true;
        }
        if (code == 1) {
            // Result code followed by an optional Bundle.
            int readInt = data.readInt();
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            // A nonzero flag int means a Bundle follows; for example, data holding 5 then 0 gives
            // i(5, null).
            i(readInt, (Bundle) (data.readInt() != 0 ? creator.createFromParcel(data) : null));
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
    public final void i(int resultCode, Bundle resultData) {
        ResultReceiver resultReceiver = this.do_;
        // Throws a NullPointerException here if no receiver was given.
        resultReceiver.getClass();
        resultReceiver.do_(resultCode, resultData);
    }
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return h(code, data, reply, flags);
    }
}
