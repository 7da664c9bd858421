/*
 * Bundles five collaborators for the event processor: a String supplier, a Number supplier, a
 * function that joins a DebugEvent with its DebugEventData into a CompleteDebugEvent, a device
 * info provider and a logger. The constructor assigns each one once to a public final field, so
 * every holder of this object sees the same set and none can be swapped later.
 */
package com.dormevan.spidersense.data.eventprocessor.internal;

import com.dormevan.spidersense.domain.internal.DeviceInfoProvider;
import com.dormevan.spidersense.domain.internal.DeviceInfoProviderImpl;
import com.dormevan.core.logging.Logger;
import com.dormevan.spidersense.domain.entities.CompleteDebugEvent;
import com.dormevan.spidersense.domain.entities.DebugEventData;
import com.dormevan.spidersense.logger.DebugEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EventProcessorDependencies {
    public final DeviceInfoProvider eventFilter;
    public final Function2<DebugEvent, DebugEventData, CompleteDebugEvent> onComplete;
    public final Function0<String> onSuccess;
    public final Function0<Number> onFailure;
    public final Logger heartbeatLogger;

    /**
     * The provider parameter is the concrete DeviceInfoProviderImpl, while the field stores it
     * under the DeviceInfoProvider interface type.
     */
    public EventProcessorDependencies(final Function0<String> onSuccess, final Function0<Number> onFailure, final Function2<DebugEvent, DebugEventData, CompleteDebugEvent> onComplete, final DeviceInfoProviderImpl eventFilter, final Logger heartbeatLogger) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.onComplete = onComplete;
        this.eventFilter = eventFilter;
        this.heartbeatLogger = heartbeatLogger;
    }
}
