package com.google.mlkit.vision.common.internal;

import com.google.android.gms.common.internal.GmsLogger;

import java.util.concurrent.Callable;

/** Callable that touches {@link MobileVisionBase} so its static state gets initialised. */
public final class PreloadTask implements Callable {
    public static final PreloadTask INSTANCE = new PreloadTask();

    @Override
    public final Object call() {
        // Reading this static field forces MobileVisionBase to initialise; the value itself is
        // discarded.
        GmsLogger logger = MobileVisionBase.LOGGER;
        return null;
    }
}
