package com.brivirel.device.info;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A single shared INSTANCE; its preferences are created lazily on first use.
 */
public final class MosaicIdStore {

    public static final MosaicIdStore INSTANCE = new MosaicIdStore();
    public static final Lazy prefs$delegate = LazyKt.lazy(MosaicIdProvider$prefs$2.INSTANCE);
}
