/*
 * Adapts RxJava emissions to OrientationTracker callbacks, with type choosing which callback
 * receives the item. OrientationTracker subscribes a type 0 consumer to session states and a type
 * 1 consumer to configuration-change intents.
 */
package com.brivirel.android.event.configuration;

import android.content.Intent;

import io.reactivex.functions.Consumer;

public final class OrientationConsumer implements Consumer {

    public final int type;
    public final OrientationTracker tracker;

    public OrientationConsumer(final OrientationTracker tracker, final int type) {
        this.type = type;
        this.tracker = tracker;
    }

    @Override
    public final void accept(final Object o) {
        // The cast in each branch must match the stream the consumer is subscribed to; a
        // mismatched item throws ClassCastException.
        final int type = this.type;
        final OrientationTracker tracker = this.tracker;
        // 0 receives session states, any other type receives configuration-change broadcasts
        switch (type) {
            default: {
                tracker.onConfigurationChanged((Intent) o);
                return;
            }
            case 0: {
                tracker.onSessionChanged((Integer) o);
                return;
            }
        }
    }
}
