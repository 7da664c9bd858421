/*
 * Takes values emitted by flows and applies them to SessionManager, and the mode fixed at
 * construction decides how each value is read. Mode 0 takes AmSessionState values: it publishes
 * the new state, then on READY replays the pending activation flag, spots and analytics events
 * held in SessionManager.pendingQueueHolder and clears them. On FINISHED it drops any pending info
 * and cancels the session job. Mode 1 stores the value as the email user property, and every other
 * mode stores it as the region property.
 */
package com.brivirel.am4;

import com.brivirel.am4.event.AmEvent;
import com.brivirel.am4.event.Spot;

import java.util.concurrent.LinkedBlockingQueue;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;

import timber.log.Timber;

public final class AmDataCollector implements FlowCollector {
    /**
     * 0 for session state, 1 for email, any other value for region.
     */
    public final int mode;
    public AmDataCollector(int mode) {
        this.mode = mode;
    }
    /**
     * Three shared collectors, one per mode, so callers pick one by the data they collect.
     */
    public static final AmDataCollector sessionStateCollector = new AmDataCollector(0);
    public static final AmDataCollector emailCollector = new AmDataCollector(1);
    public static final AmDataCollector regionCollector = new AmDataCollector(2);

    @Override
    public final Object emit(Object value, Continuation $completion) {
        switch (mode) {
            case 0:
                final AmSessionState state = (AmSessionState) value;
                // The state is published before the pending queue is drained, so the replayed
                // calls below run while SessionManager.state already holds READY.
                SessionManager.state.setValue(state);
                switch (state) {
                    case READY: {
                        PendingQueueHolder holder = SessionManager.pendingQueueHolder;
                        PendingInfo pending = holder.info;
                        if (pending != null) {
                            Timber.tag("AppMessages4G").d("Applying pending info");
                            Boolean activationsEnabled = pending.enabled;
                            // A null flag means no activation change was saved, and the current
                            // setting is left as it is.
                            if (activationsEnabled != null) {
                                SessionManager.setActivationsEnabled(activationsEnabled);
                            }
                            LinkedBlockingQueue spots = pending.spots;
                            if (spots.size() != 0) {
                                // poll removes spots head first and returns null once the queue is
                                // empty, which ends the loop; each spot is activated with its own
                                // name and params.
                                for (Spot spot = (Spot) spots.poll(); spot != null; spot = (Spot) spots.poll()) {
                                    String message = "Pending activation processing: " + spot;
                                    Timber.tag("AppMessages4G").d(message);
                                    SessionManager.activateSpot(spot.getName(), (java.util.Map) spot.getParams());
                                }
                            }
                            LinkedBlockingQueue events = pending.events;
                            if (events.size() != 0) {
                                // Events are replayed in the order they were queued, each removed
                                // from the queue as it is tracked.
                                for (AmEvent event = (AmEvent) events.poll(); event != null; event = (AmEvent) events.poll()) {
                                    String message = "Pending analytics event processing: " + event;
                                    Timber.tag("AppMessages4G").d(message);
                                    SessionManager.trackEvent(event);
                                }
                            }
                        }
                        // The pending info is cleared under the holder's lock even when it was
                        // already null, so nothing queued before READY is replayed twice.
                        synchronized (holder) {
                            holder.info = null;
                        }
                        break;
                    }
                    case FINISHED: {
                        PendingQueueHolder holder = SessionManager.pendingQueueHolder;
                        synchronized (holder) {
                            holder.info = null;
                        }
                        // Cancels the running session job, if any, and the field is then set to
                        // null so later code sees no job.
                        Job f1Var = SessionManager.sessionJob;
                        if (f1Var != null) {
                            f1Var.cancel(null);
                        }
                        SessionManager.sessionJob = null;
                        break;
                    }
                    default:
                        break;
                }
                break;
            case 1:
                // The value is cast to String, so a non-String emission fails with
                // ClassCastException.
                SessionManager.setUserProperty("am_user_data_email", (String) value);
                break;
            default:
                SessionManager.setUserProperty("region", (String) value);
                break;
        }
        // Every mode finishes without suspending and reports completion with Unit.
        return Unit.INSTANCE;
    }
}
