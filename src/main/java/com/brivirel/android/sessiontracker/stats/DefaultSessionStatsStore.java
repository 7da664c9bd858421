/*
 * Empty SessionStatsStore implementation, created by the SessionTrackerStats constructor.
 */
package com.brivirel.android.sessiontracker.stats;

public final class DefaultSessionStatsStore implements SessionStatsStore {
}
