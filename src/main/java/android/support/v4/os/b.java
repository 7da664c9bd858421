/*
 * Declares the binder interface and its descriptor, built by replacing each '$' with '.'.
 */
package android.support.v4.os;

import android.os.IInterface;

public interface b extends IInterface {
    static final String if_ = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
