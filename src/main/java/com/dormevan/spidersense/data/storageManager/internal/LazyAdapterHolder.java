package com.dormevan.spidersense.data.storageManager.internal;

import kotlin.g_2;

public final class LazyAdapterHolder {
    /**
     * Every holder reads its adapter through the shared INSTANCE.
     */
    public final kotlin.e_2 adapter = g_2.for_(CompleteDebugEventConverter$adapter$2.INSTANCE);
}
