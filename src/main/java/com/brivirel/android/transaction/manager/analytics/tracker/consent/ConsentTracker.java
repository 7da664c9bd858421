/*
 * Contract for a consent tracker that can be started and stopped.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.consent;

public interface ConsentTracker {
    void start();

    void stop();
}
