/*
 * Declares the lookup of an event summary by id, which AppEventDao_Impl implements.
 */
package com.brivirel.android.event.db;

public abstract class AppEventDao {

    public abstract AppEventInfo getEventInfo(String eventId);
}
