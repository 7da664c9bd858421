/*
 * Holds a Moshi JSON adapter for PicoInternalEventData that is created on the first getValue()
 * call and reused after that.
 */
package com.dormevan.pico.data.repository.internal.converter;

import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoInternalEventData;
import com.dormevan.serialization.json.MoshiFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PicoEventConverters {
    public final Lazy adapter = LazyKt.lazy(() -> MoshiFactory.moshi.adapter(PicoInternalEventData.class));
}
