/*
 * Exposes one process-wide instance held in an atomic reference, and looks up components through
 * its componentRuntime. getInstance fails with IllegalStateException until the reference is set.
 */
package com.google.mlkit.common.sdkinternal;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.atomic.AtomicReference;

public final class MlKitContext {
    public static final AtomicReference instanceRef = new AtomicReference();
    public com.google.firebase.components.h_2 componentRuntime;

    public final Object getComponent(Class cls) {
        // Rejects an instance that is no longer the one in instanceRef, so a stale reference fails
        // after the global one is replaced or cleared.
        Preconditions.checkState(instanceRef.get() == this, "MlKitContext has been deleted");
        Preconditions.checkNotNull(this.componentRuntime);
        return this.componentRuntime.do_(cls);
    }

    public final Context getApplicationContext() {
        return (Context) getComponent(Context.class);
    }

    public static MlKitContext getInstance() {
        MlKitContext mlKitContext = (MlKitContext) instanceRef.get();
        Preconditions.checkState(mlKitContext != null, "MlKitContext has not been initialized");
        return mlKitContext;
    }
}
