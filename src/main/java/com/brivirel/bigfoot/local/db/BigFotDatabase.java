/*
 * Room database at schema version 1 holding four tables: user sessions, series, events and
 * SeriesEvent. Three converter classes map the column types Room cannot store directly, and each
 * table is read and written through its own DAO getter. Because exportSchema is false, Room writes
 * no schema file for this version.
 */
package com.brivirel.bigfoot.local.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.brivirel.bigfoot.local.db.session.EventEntity;
import com.brivirel.bigfoot.local.db.session.SeriesEntity;
import com.brivirel.bigfoot.local.db.session.SeriesEvent;
import com.brivirel.bigfoot.local.db.session.UserSessionEntity;

import unnamed.BigFootSessionConverters;
import unnamed.BigFootTypeConverters;
import unnamed.BigFootValueConverters;
import unnamed.EventDao;
import unnamed.SeriesDao;
import unnamed.SeriesEventDao;
import unnamed.SessionDao2;

@Database(entities = {UserSessionEntity.class, SeriesEntity.class, EventEntity.class, SeriesEvent.class}, exportSchema = false, version = 1)
@TypeConverters({BigFootTypeConverters.class, BigFootValueConverters.class, BigFootSessionConverters.class})
public abstract class BigFotDatabase extends RoomDatabase {
    public abstract EventDao getEventDao();

    public abstract SeriesDao getSeriesDao();

    public abstract SeriesEventDao getSeriesEventDao();

    // The user session table is served by SessionDao2, although the getter is named after user
    // sessions.
    public abstract SessionDao2 getUserSessionDao();
}
