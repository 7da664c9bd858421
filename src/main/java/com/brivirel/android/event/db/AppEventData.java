/*
 * Holds one key/value row of an event's data, linked to its AppEventInfo by eventId; toString
 * prints the fields under their column names.
 */
package com.brivirel.android.event.db;

public final class AppEventData {

    public AppEventData(String eventId, String key, String value) {
        this.eventId = eventId;
        this.key = key;
        this.value = value;
    }

    public final String eventId;
    public final String key;
    /**
     * Null when the bundle value was null; stored in the nullable value column.
     */
    public final String value;

    @Override
    public String toString() {
        return "AppEventData{" +
              "event_id=" + eventId +
              ", key=" + key +
              ", value=" + value +
              '}';
    }
}
