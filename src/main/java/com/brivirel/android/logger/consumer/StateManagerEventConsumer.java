/*
 * Feeds analytics events into the shared StateManager's state stream and keeps them in a queue
 * while the manager is not ready. Readiness is read from readySubject on each send and also
 * through a subscription, and either path drains the queue in arrival order before newer events go
 * out. Custom events are unwrapped so that subscribers see the inner app event.
 */
package com.brivirel.android.logger.consumer;

import com.brivirel.android.BaseAnalyticsLogger;
import com.brivirel.android.event.db.StateManager;
import com.brivirel.android.event.db.StateManagerHolder;
import com.brivirel.bigfoot.model.events.AppEvent;
import com.brivirel.bigfoot.model.events.BigFootEvent;
import com.brivirel.bigfoot.model.events.CustomEvent;

import java.util.concurrent.LinkedBlockingQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateManagerEventConsumer extends BaseAnalyticsLogger {
    public final StateManager stateManager;
    public final LinkedBlockingQueue<BigFootEvent> queuedUntilReady = new LinkedBlockingQueue<>();

    public StateManagerEventConsumer() {
        stateManager = StateManagerHolder.instance;

        // Only true readiness values reach the flush, so a change to ready drains the events
        // queued earlier.
        stateManager.readySubject.filter(isReady -> (Boolean) isReady)
            .subscribe(isReady -> new FlushOnBoolean(this).invoke(isReady));
    }

    @Override
    public void sendEvent(BigFootEvent event) {
        if ((Boolean) stateManager.readySubject.getValue()) {
            // Pending events are published first so they stay ahead of this one.
            flushPending();

            CustomEvent customEvent = null;
            if (event instanceof CustomEvent) {
                customEvent = (CustomEvent) event;
            }

            // A CustomEvent with an inner event is replaced by that inner event. A CustomEvent
            // without one, or any other event, is published as it is.
            AppEvent appEvent = event;
            if (customEvent != null) {
                AppEvent innerEvent = customEvent.event;
                if (innerEvent != null) {
                    appEvent = innerEvent;
                }
            }

            if (appEvent != null) {
                stateManager.stateSubject.onNext(appEvent);
            }
        } else {
            queuedUntilReady.add(event);
            // Readiness is checked again after queueing, so an event added just as the manager
            // became ready is still flushed.
            if ((Boolean) stateManager.readySubject.getValue()) {
                flushPending();
            }
        }
    }

    @Override
    public void sendUserProperty(Object o, String s) {
        // nothing
    }

    @Override
    public String getTag() {
        return "STATE_MANAGER";
    }

    public void flushPending() {
        if (queuedUntilReady.isEmpty()) return;
        while (true) {
            BigFootEvent event = queuedUntilReady.poll();
            if (event == null) {
                break;
            }
            CustomEvent customEvent = null;
            if (event instanceof CustomEvent) {
                customEvent = (CustomEvent) event;
            }

            AppEvent appEvent = event;
            if (customEvent != null) {
                AppEvent innerEvent = customEvent.event;
                if (innerEvent != null) {
                    appEvent = innerEvent;
                }
            }

            if (appEvent == null) {
                continue;
            } else {
                stateManager.stateSubject.onNext(appEvent);
            }
        }
    }
}
