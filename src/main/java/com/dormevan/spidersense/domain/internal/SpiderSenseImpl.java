/*
 * Collects debug events and routes them through one actor. track and trackInternalError both end
 * in enqueue, which copies the current enabled flag and path list into a ReportEventAction and
 * posts it to the actor channel; update posts an UpdateAction the same way. Since enabled and
 * paths are read at enqueue time, changing them later does not alter actions already queued. The
 * constructor builds an EventProcessorCore that reports errors through trackInternalError,
 * launches the poller, starts the actor and creates a failable-operation handler that reports
 * through track.
 */
package com.dormevan.spidersense.domain.internal;

import com.dormevan.core.coroutines.DefaultCoroutineContexts;
import com.dormevan.core.coroutines.impl.ActorImpl;
import com.dormevan.core.logging.LocalLogger$LogLevel;
import com.dormevan.core.serialization.ValueMap;
import com.dormevan.spidersense.PathSegment;
import com.dormevan.spidersense.SpiderSense;
import com.dormevan.spidersense.data.eventprocessor.internal.EventProcessorCore;
import com.dormevan.spidersense.data.eventprocessor.internal.EventProcessorDependencies;
import com.dormevan.spidersense.data.storageManager.StorageManager;
import com.dormevan.spidersense.data.storageManager.internal.DebugEventStorage;
import com.dormevan.spidersense.domain.configuration.SpiderSenseRuntimeConfigurationProvider;
import com.dormevan.spidersense.domain.configuration.internal.SpiderSenseRuntimeConfigurationProviderImpl;
import com.dormevan.spidersense.domain.entities.SpiderSenseError;
import com.dormevan.spidersense.domain.uploader.UploadScheduler;
import com.dormevan.spidersense.domain.uploader.UploadStrategy;
import com.dormevan.spidersense.domain.uploader.internal.UploaderImpl;
import com.dormevan.spidersense.logger.DebugEvent;
import com.dormevan.spidersense.logger.DebugEvent$Severity;
import com.dormevan.spidersense.logger.extensions.failableOperation.FailableOperationHandler;
import com.dormevan.spidersense.logger.extensions.failableOperation.FailableOperationHelper;
import com.dormevan.spidersense.logger.extensions.failableOperation.internal.FailableOperation;
import com.dormevan.spidersense.logger.extensions.failableOperation.internal.FailableOperationInMemoryStorageCompanion;
import com.google.android.exoplayer2.upstream.p_2;
import com.google.firebase.heartbeatinfo.e_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.collections.e0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.o;

import kotlinx.coroutines.m0;

public final class SpiderSenseImpl implements SpiderSense {
    public UploadStrategy uploadStrategy;
    /**
     * Read when an event is enqueued, not when it is handled; it starts false, so actions carry
     * enabled false until setEnabled(true) is called.
     */
    public boolean enabled;
    public final e_2 logger;
    public final StorageManager storageManager;
    public final SpiderSenseRuntimeConfigurationProvider configurationProvider;
    public final UploadScheduler uploadScheduler;
    public final Function1 onError;
    public final EventProcessorCore eventProcessor;
    /**
     * Holds formatted type/id strings; setPathSegments replaces the whole list, and each
     * ReportEventAction keeps the reference it was given.
     */
    public List paths;
    /**
     * Every action from update and enqueue goes through this actor's channel rather than touching
     * the processor or storage directly.
     */
    public final ActorImpl actor;
    public final FailableOperation failableOperation;

    public SpiderSenseImpl(kotlin.jvm.functions.a_2 provider, e_2 logger,
            DebugEventStorage storageManager,
            SpiderSenseRuntimeConfigurationProviderImpl configurationProvider,
            EventProcessorDependencies dependencies,
            UploaderImpl uploadScheduler, Function1 onError,
            DefaultCoroutineContexts coroutineContexts) {
        this.logger = logger;
        this.storageManager = storageManager;
        this.configurationProvider = configurationProvider;
        this.uploadScheduler = uploadScheduler;
        this.onError = onError;
        // Function reference of arity 1 to trackInternalError, given to EventProcessorCore as its
        // error reporter so that the errors it reports are tracked as events.
        SpiderSenseImpl$eventProcessor$1 errorReporter = new SpiderSenseImpl$eventProcessor$1(1, this,
                SpiderSenseImpl.class, "trackInternalError",
                "trackInternalError(Lcom/dormevan/spidersense/domain/entities/SpiderSenseError;)V", 0);
        kotlin.jvm.functions.a_2 onSuccess = dependencies.onSuccess;
        kotlin.jvm.functions.a_2 onFailure = dependencies.onFailure;
        o onComplete = dependencies.onComplete;
        e_2 eventLogger = dependencies.logger;
        DeviceInfoProvider deviceInfoProvider = dependencies.deviceInfoProvider;
        eventProcessor = new EventProcessorCore(onSuccess, onFailure, deviceInfoProvider, onComplete,
                storageManager, errorReporter, eventLogger);
        kotlinx.coroutines.internal.f scope = org.chromium.support_lib_boundary.util.a_2.if_(m0.for_);
        // Starts empty, so events enqueued before setPathSegments carry no paths.
        paths = EmptyList.INSTANCE;
        // setup poller
        p_2.b(scope, null, null, new SpiderSenseImpl$setupPoller$1(this, null), 3);
        SpiderSenseImpl$actor$1 actorBody = new SpiderSenseImpl$actor$1(this, null);
        ActorImpl actorImpl = new ActorImpl(actorBody);
        actorImpl.job.start();
        actor = actorImpl;
        // Failable operations report through a reference to track, so their events are enqueued
        // with saveImmediately false, and use in-memory storage obtained for provider.
        failableOperation = FailableOperationHelper.create(new SpiderSenseImpl$failableOperation$1(1,
                this, SpiderSenseImpl.class, "track", "track(Lcom/dormevan/spidersense/logger/DebugEvent;)V", 0),
                FailableOperationInMemoryStorageCompanion.instance.get(provider));
    }

    /**
     * Converts a SpiderSenseError into a DebugEvent and enqueues it. For example, the error built
     * by DeviceInfoProviderImpl (component DeviceInfoProvider, type OTHER, CRITICAL) becomes
     * categories spidersense_meta and DeviceInfoProvider, severity CRITICAL, info type OTHER plus
     * the throwable message.
     */
    public static final void trackInternalError(SpiderSenseImpl spiderSense, SpiderSenseError error) {
        List categories = com.bumptech.glide.e_2.j(new String[]{"spidersense_meta", error.failingComponent});
        String description = error.description;
        DebugEvent$Severity severity;
        // NOTICE has no DebugEvent counterpart and becomes INFO; the default branch throws for any
        // Severity constant not listed here.
        switch (error.severity) {
            case CRITICAL:
                severity = DebugEvent$Severity.CRITICAL;
                break;
            case WARNING:
                severity = DebugEvent$Severity.WARNING;
                break;
            case NOTICE:
                severity = DebugEvent$Severity.INFO;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Map map = new LinkedHashMap<>();
        map.put("type", error.type.name());
        Throwable throwable = error.throwable;
        if (throwable != null) {
            String message = throwable.getMessage();
            // A throwable whose message is null still records the key, with an empty string.
            map.put("throwable", message == null ? "" : message);
        }
        ValueMap info = new ValueMap();
        // The type and throwable keys are combined with the error's additionalInfo entries into a
        // new ValueMap.
        info.entries.putAll(e0.F(map, error.additionalInfo.entries));
        // Internal errors are enqueued with saveImmediately true, unlike events from track.
        spiderSense.enqueue(new DebugEvent(categories, severity, description, null, info, 8), true);
    }

    @Override
    public final void update(Function1 function) {
        UpdateAction action = new UpdateAction(function);
        // trySend posts without suspending, so update can be called from ordinary non-coroutine
        // code.
        actor.channel.trySend(action);
    }

    public final void enqueue(DebugEvent event, boolean saveImmediately) {
        // Copying enabled and paths here fixes the values for this action even if they change
        // before the actor handles it.
        boolean enabled = this.enabled;
        List paths = this.paths;
        ReportEventAction action = new ReportEventAction(event, saveImmediately, enabled, paths);
        actor.channel.trySend(action);
        LocalLogger$LogLevel level = LocalLogger$LogLevel.VERBOSE;
    }

    @Override
    public final FailableOperationHandler getFailableOperation() {
        return failableOperation;
    }

    @Override
    public final void track(DebugEvent event) {
        // Regular events are enqueued without asking for an immediate save.
        enqueue(event, false);
    }

    @Override
    public final void setPathSegments(ArrayList segments) {
        ArrayList formattedPaths = new ArrayList<>(kotlin.math.a_2.O(segments, 10));
        for (PathSegment segment : (ArrayList<PathSegment>) segments) {
            // Each segment is stored as "type/id"
            formattedPaths.add(androidx.compose.foundation.text.a_2.private_(segment.type, "/").append(segment.id).toString());
        }
        // Assigning a new list rather than changing the old one leaves the lists held by queued
        // actions as they were.
        paths = formattedPaths;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // Only events enqueued after this call see the new value.
        this.enabled = enabled;
    }
}
