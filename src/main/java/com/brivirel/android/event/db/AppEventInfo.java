/*
 * Holds one app_events summary row, with an event id, first-seen and last-updated times in Unix
 * seconds and an occurrence count, plus the data rows that belong to it.
 */
package com.brivirel.android.event.db;

import java.util.List;

public final class AppEventInfo {

    public AppEventInfo(String eventId) {
        // Both times start at the same current second and count starts at 1, which saveAppEvent
        // treats as one new occurrence when merging.
        final long curSeconds = System.currentTimeMillis() / 1000L;
        this.eventId = eventId;
        this.created = curSeconds;
        this.updated = curSeconds;
        this.count = 1;
    }

    public final String eventId;

    public long created;

    public long updated;

    public long count;

    /**
     * Not a column: saveAppEvent fills it before writing, and getEventInfo leaves it null.
     */
    public List<AppEventData> eventData;

    @Override
    public String toString() {
        return "AppEventInfo{" +
                "event_id=" + eventId +
                ", created=" + created +
                ", updated=" + updated +
                ", count=" + count +
                ", eventData=" + eventData +
                '}';
    }
}
