/*
 * Marker interface with no members, implemented by DefaultSessionStatsStore.
 */
package com.brivirel.android.sessiontracker.stats;

public interface SessionStatsStore {
}
