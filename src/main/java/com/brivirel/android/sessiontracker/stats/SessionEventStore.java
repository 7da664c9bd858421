package com.brivirel.android.sessiontracker.stats;

import java.util.Date;

/**
 * Where the session tracker records its state changes (the session stats store).
 */
public interface SessionEventStore {
    void putSessionEvent(int event, Date date);
}
