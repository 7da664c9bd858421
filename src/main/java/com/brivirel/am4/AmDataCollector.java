package com.brivirel.am4;

import app.banner.ui.TextHelpers;

import com.brivirel.am4.event.AmEvent;
import com.brivirel.am4.event.Spot;

import java.util.concurrent.LinkedBlockingQueue;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.f1;
import kotlinx.coroutines.flow.FlowCollector;

import timber.log.Timber;

/**
 * One shared collector per mode: 0 handles session state, 1 the email property, any other value
 * the region property.
 */
public final class AmDataCollector implements FlowCollector {
    public final int mode;
    public AmDataCollector(int argBoth) {
        mode = argBoth;
    }
    public static final AmDataCollector sessionStateCollector = new AmDataCollector(0);
    public static final AmDataCollector emailCollector = new AmDataCollector(1);
    public static final AmDataCollector regionCollector = new AmDataCollector(2);

    @Override
    public final Object emit(Object value, Continuation $completion) {
        switch (mode) {
            case 0:
                final AmSessionState state = (AmSessionState) value;
                // The new state is stored before any pending spot or event below is replayed.
                SessionManager2.state.update(state);
                switch (state) {
                    case READY: {
                        com.google.firebase.platforminfo.c_2 holder = SessionManager2.pendingQueueHolder;
                        com.pubmatic.sdk.common.models.b pending = (com.pubmatic.sdk.common.models.b) holder.do_;
                        // With no pending info nothing is replayed, but the holder is still
                        // cleared below.
                        if (pending != null) {
                            TextHelpers.logFormatted(Timber.Forest, "AppMessages4G", new Object[0], 0, "Applying pending info");
                            Boolean activationsEnabled = (Boolean) pending.package__2;
                            // A null flag means no activation setting was queued, so the current
                            // one is kept.
                            if (activationsEnabled != null) {
                                SessionManager2.setActivationsEnabled(activationsEnabled);
                            }
                            LinkedBlockingQueue spots = (LinkedBlockingQueue) pending.final_;
                            if (spots.size() != 0) {
                                // poll() returns null once the queue is empty, which ends the
                                // loop; spots are replayed before events.
                                for (Spot spot = (Spot) spots.poll(); spot != null; spot = (Spot) spots.poll()) {
                                    String message = "Pending activation processing: " + spot;
                                    TextHelpers.logFormatted(Timber.Forest, "AppMessages4G", new Object[0], 0, message);
                                    kotlinx.coroutines.internal.f scope = SessionManager2.scope;
                                    SessionManager2.activateSpot(spot.name, spot.params);
                                }
                            }
                            // Events are replayed after all spots, in the order they were queued.
                            LinkedBlockingQueue events = (LinkedBlockingQueue) pending.do_;
                            if (events.size() != 0) {
                                for (AmEvent event = (AmEvent) events.poll(); event != null; event = (AmEvent) events.poll()) {
                                    String message = "Pending analytics event processing: " + event;
                                    TextHelpers.logFormatted(Timber.Forest, "AppMessages4G", new Object[0], 0, message);
                                    SessionManager2.trackEvent(event);
                                }
                            }
                        }
                        // Pending info is dropped after replay under the holder's monitor, also
                        // when it was already null.
                        synchronized (holder) {
                            holder.do_ = null;
                        }
                        break;
                    }
                    // On finish, queued info is dropped without being replayed, then the session
                    // job reference is cleared.
                    case FINISHED: {
                        com.google.firebase.platforminfo.c_2 holder = SessionManager2.pendingQueueHolder;
                        synchronized (holder) {
                            holder.do_ = null;
                        }
                        f1 f1Var = SessionManager2.sessionJob;
                        if (f1Var != null) {
                            f1Var.do_(null);
                        }
                        SessionManager2.sessionJob = null;
                        break;
                    }
                    // Other states are only recorded in the state above.
                    default:
                        break;
                }
                break;
            case 1:
                // The value must be a String; any other type fails the cast with
                // ClassCastException.
                SessionManager2.setUserProperty("am_user_data_email", (String) value);
                break;
            // Every mode other than 0 and 1 writes the region property.
            default:
                SessionManager2.setUserProperty("region", (String) value);
                break;
        }
        // This collector never suspends, so it always returns Unit.
        return Unit.INSTANCE;
    }
}
