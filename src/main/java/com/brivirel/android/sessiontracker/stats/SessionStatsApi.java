/*
 * Interface with no methods, implemented by DefaultSessionStats.
 */
package com.brivirel.android.sessiontracker.stats;

public interface SessionStatsApi {

}
