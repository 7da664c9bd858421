/*
 * Empty implementation of SessionStatsApi, used as the tracker's store.
 */
package com.brivirel.android.sessiontracker.stats;

public final class DefaultSessionStats implements SessionStatsApi {
}
