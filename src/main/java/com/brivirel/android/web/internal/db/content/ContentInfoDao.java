/*
 * Reads and writes rows of the content_info table through the Room database given at construction.
 * Writes run inside database.runInTransaction. Each read builds a RoomSQLiteQuery, binds its
 * argument and hands it to a ContentInfoQuery, whose kind picks list or single-row mapping; that
 * object closes the cursor and releases the query.
 */
package com.brivirel.android.web.internal.db.content;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.am4.core.local.db.session.MultiTypeInsertAdapter;
import com.brivirel.android.web.internal.db.DatabaseApi;
import com.brivirel.android.web.internal.db.ItemsConverters;

import java.util.List;

public final class ContentInfoDao {
    public final ItemsConverters fileHelper = new ItemsConverters();
    /**
     * Both helper fields point to the same ItemsConverters instance.
     */
    public final ItemsConverters dateHelper = fileHelper;
    public final RoomDatabase database;
    public final MultiTypeInsertAdapter insertionAdapter;

    public ContentInfoDao(DatabaseApi database) {
        this.database = database;
        this.insertionAdapter = new MultiTypeInsertAdapter(this, database, 7);
    }

    /** Inserts the row or replaces the one with the same web_url. */
    public void upsert(ContentInfoData data) {
        database.runInTransaction(() -> insertionAdapter.insert(data));
    }

    /** Deletes the rows with the web_url of each given item. */
    public void delete(List<ContentInfoData> list) {
        database.runInTransaction(() -> {
            // The DELETE is compiled once, then re-bound and executed for each item;
            // try-with-resources closes it, and an exception ends the transaction unmarked, so the
            // deletes already done in the batch are rolled back.
            try (SupportSQLiteStatement statement = database.compileStatement("DELETE FROM `content_info` WHERE `web_url` = ?")) {
                for (ContentInfoData data : list) {
                    statement.bindString(1, data.getWebUrl());
                    statement.executeUpdateDelete();
                }
            }
            // This runInTransaction overload takes a Callable, so a value has to be returned.
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    public List<ContentInfoData> getContentInfoData() {
        // Kind 0 maps every row into a list; the cast is needed because call() returns Object.
        return (List<ContentInfoData>) new ContentInfoQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM `content_info`", 0), 0).call();
    }

    @SuppressWarnings("unchecked")
    public List<ContentInfoData> getContentInfoDataByType(String type) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `content_info` WHERE `type` = ?", 1);
        // A null type binds SQL NULL, and `type = NULL` matches no row, so the list is then empty.
        if (type == null) query.bindNull(1); else query.bindString(1, type);
        return (List<ContentInfoData>) new ContentInfoQuery(this, query, 1).call();
    }

    public ContentInfoData getContentInfoDataByUrl(String webUrl) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `content_info` WHERE `web_url` = ?", 1);
        if (webUrl == null) query.bindNull(1); else query.bindString(1, webUrl);
        // Kind 2 takes the single-row branch of call(), which returns null when no row has this
        // web_url.
        return (ContentInfoData) new ContentInfoQuery(this, query, 2).call();
    }
}
