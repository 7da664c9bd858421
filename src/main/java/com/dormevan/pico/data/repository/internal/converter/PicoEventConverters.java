package com.dormevan.pico.data.repository.internal.converter;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PicoEventConverters {
    /**
     * The adapter is built on first getValue() and shared after that.
     */
    public final Lazy adapter = LazyKt.lazy(PicoEventConverter$adapter$2.INSTANCE);
}
