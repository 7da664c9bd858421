/*
 * One destination for analytics events; EventRouter implements it and also forwards events to
 * other implementations.
 */
package com.brivirel.ktandroid.analytics;

public interface EventTracker {
    void track(AnalyticsEvent analyticsEvent);
}
