/*
 * Launch kinds that SessionTracker stores in currentRecord: COLD or HOT.
 */
package com.brivirel.android.sessiontracker;

public enum SessionTracker$SessionType {
    COLD, HOT
}
