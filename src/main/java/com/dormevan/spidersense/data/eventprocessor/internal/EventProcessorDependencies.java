package com.dormevan.spidersense.data.eventprocessor.internal;

import com.dormevan.spidersense.domain.internal.DeviceInfoProvider;
import com.dormevan.spidersense.domain.internal.DeviceInfoProviderImpl;
import com.google.firebase.heartbeatinfo.e_2;

import kotlin.jvm.functions.a_2;
import kotlin.jvm.functions.o;

/**
 * Immutable bundle of the callbacks and collaborators handed to the event processor; every field
 * is fixed at construction.
 */
public final class EventProcessorDependencies {
    public final DeviceInfoProvider eventFilter;
    public final o onComplete;
    public final a_2 onSuccess;
    public final a_2 onFailure;
    public final e_2 heartbeatLogger;

    /**
     * Accepts the concrete DeviceInfoProviderImpl but stores it as the DeviceInfoProvider
     * interface. Parameter order differs from field order.
     */
    public EventProcessorDependencies(final a_2 onSuccess, final a_2 onFailure, final o onComplete, final DeviceInfoProviderImpl eventFilter, final e_2 heartbeatLogger) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.onComplete = onComplete;
        this.eventFilter = eventFilter;
        this.heartbeatLogger = heartbeatLogger;
    }
}
