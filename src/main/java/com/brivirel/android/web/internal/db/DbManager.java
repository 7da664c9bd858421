/*
 * Holds the web repository and two lazily created values, the database and the content DAO. Each
 * is built by its initializer on first access rather than in the constructor.
 */
package com.brivirel.android.web.internal.db;

import android.app.Application;

import com.brivirel.android.web.internal.repository.WebRepository;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DbManager {
    public final WebRepository contentRepository;

    public final Lazy db;

    public final Lazy contentInfoDataDao;

    public DbManager(Application mApplication, WebRepository webRepository) {
        this.contentRepository = webRepository;
        this.db = LazyKt.lazy(new DbManager$db$2(mApplication, this));
        this.contentInfoDataDao = LazyKt.lazy(new DbManager$contentInfoDataDao$2(this));
    }
}
