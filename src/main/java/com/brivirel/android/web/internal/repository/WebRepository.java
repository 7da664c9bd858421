/*
 * Keeps a ContentRepository as its source and, acting as a DbManager.DbChangeListener, passes each
 * database change on to the shared WebStorage instance.
 */
package com.brivirel.android.web.internal.repository;

import com.brivirel.android.web.WebStorage;
import com.brivirel.android.web.internal.db.DbManager;

public final class WebRepository implements DbManager.DbChangeListener {

    public final ContentRepository source;

    public WebRepository(ContentRepository contentRepository) {
        this.source = contentRepository;
    }

    /** A change of the content table reaches the WebStorage listeners. */
    @Override
    public void onDbChanged() {
        WebStorage.INSTANCE.notifyListeners();
    }
}
