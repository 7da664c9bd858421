package android.support.v4.os;

import android.os.IBinder;

/**
 * Exposes the stored binder unchanged as this interface's binder.
 */
public final class a_2 implements b {
    // Remote binder this interface is backed by.
    public IBinder do_;
    @Override
    public final IBinder asBinder() {
        return do_;
    }
}
