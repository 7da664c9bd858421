/*
 * Forwards Room invalidations of content_info to the manager's listener; nothing happens without a
 * listener.
 */
package com.brivirel.android.web.internal.db

import androidx.room.InvalidationTracker

internal class DatabaseInvalidationObserver(
    private val manager: DbManager,
    vararg tables: String
) : InvalidationTracker.Observer("content_info", *tables) {

    override fun onInvalidated(tables: Set<String>) {
        manager.listener?.onDbChanged()
    }
}
