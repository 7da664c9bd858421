/*
 * Room invalidation observer that watches the caller's tables plus content_info and, on any change
 * to them, notifies the WebStorage listeners. The repository is read through DbManager on each
 * event, so changes are reported only while a repository with a source listener exists.
 */
package com.brivirel.android.web.internal.db;

import androidx.room.InvalidationTracker;

import com.brivirel.android.web.WebStorage;
import com.brivirel.android.web.internal.repository.WebRepository;
import com.bumptech.glide.e_2;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;

public final class ContentInvalidationObserver extends InvalidationTracker.Observer {
    public final DbManager dbManager;

    public ContentInvalidationObserver(DbManager dbManager, String[] strArr) {
        super(withContentInfo(strArr));
        this.dbManager = dbManager;
    }

    @Override // androidx.room.InvalidationTracker.Observer
    public void onInvalidated(Set<String> tables) {
        WebRepository webRepository = this.dbManager.contentRepository;
        // Without a repository or a source listener the event is dropped and is not reported
        // later.
        if (webRepository == null || webRepository.source.listener == null) {
            return;
        }
        WebStorage.notifyListeners();
    }

    // Observed tables: the given ones plus the content table.
    private static String[] withContentInfo(String[] strArr) {
        // The given names come first and content_info is appended last, so ["a"] becomes ["a",
        // "content_info"], and a content_info already in the input stays as a duplicate.
        ListBuilder listBuilder = new ListBuilder();
        CollectionsKt.addAll(listBuilder, strArr);
        listBuilder.add("content_info");
        return (String[]) e_2.class_(listBuilder).toArray(new String[0]);
    }
}
