/*
 * Interface for the single remote call, which takes a package name, an argument Bundle and a
 * callback.
 */
package com.google.android.play.core.review.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface e_2 extends IInterface {
    void if_(String packageName, Bundle arguments, com.google.android.play.core.review.d callback) throws RemoteException;
}
