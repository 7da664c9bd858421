package com.google.mlkit.common.sdkinternal;

import android.content.Context;

/**
 * Creates the instance ID holder from the container's Context.
 *
 */
public final class o implements com.google.firebase.components.f {

    public static final o do_ = new o();

    /**
     * Each call builds a new j_2 from the container's Context.
     */
    public final Object for_(com.google.firebase.crashlytics.internal.persistence.c container) {
        return new j_2((Context) container.do_(Context.class));
    }
}
