/*
 * Declares the Room database at schema version 1, holding the event info and event data entities
 * and exposing their DAO.
 */
package com.brivirel.android.event.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {AppEventInfo.class, AppEventData.class}, version = 1)
abstract class AnalyticsDatabase extends RoomDatabase {

    public static final String NAME = "analytics_sdk.db";

    public abstract AppEventDao appEventDao();
}
