package com.brivirel.android.web.internal.db.content;

import androidx.room.RoomDatabase;

import com.brivirel.am4.core.local.db.session.MultiTypeInsertAdapter;
import com.brivirel.android.web.internal.db.DatabaseApi;
import com.google.android.material.shape.e_2;

import app.callbacks.ConsentEncoder;

/**
 * Every content operation compiles its statements, queries and runs its transactions on this
 * single database, and the insert adapter is bound to it too.
 */
public final class ContentInfoDao {
    public final e_2 fileHelper = new e_2();
    public final ConsentEncoder dateHelper = new ConsentEncoder(29);
    public final RoomDatabase database;
    public final MultiTypeInsertAdapter insertionAdapter;

    public ContentInfoDao(DatabaseApi database) {
        this.database = database;
        this.insertionAdapter = new MultiTypeInsertAdapter(this, database, 7);
    }
}
