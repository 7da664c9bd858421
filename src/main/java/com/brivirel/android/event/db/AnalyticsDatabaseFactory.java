/*
 * Defers building the analytics Room database until call() runs, so whoever invokes it chooses the
 * thread.
 */
package com.brivirel.android.event.db;

import android.content.Context;

import androidx.room.Room;

import java.util.concurrent.Callable;

public final class AnalyticsDatabaseFactory implements Callable<AnalyticsDatabase> {

    public final Context context;

    public AnalyticsDatabaseFactory(Context context) {
        this.context = context;
    }

    @Override
    public final AnalyticsDatabase call() {
        // Each call builds a new database instance on the file analytics_sdk.db.
        return Room.databaseBuilder(context, AnalyticsDatabase.class, "analytics_sdk.db").build();
    }
}
