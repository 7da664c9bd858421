/*
 * Stores and removes FolderItem rows, which tie a parent folder to an item by type and item id,
 * and offers a stream of one folder's items. Every box call goes through super.final_ cast to Box.
 * insertItem checks the item before putting it, and updateByParentAndType deletes the matching
 * links.
 */
package com.brivirel.scanner.documents.db.dao;

import app.banner.ui.TextHelpers;

import com.airbnb.lottie.model.animatable.f;
import com.brivirel.scanner.documents.db.entities.FolderItem;
import com.brivirel.scanner.documents.db.entities.FolderItem_;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.Iterator;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public final class FolderItemDao extends f {

    public FolderItemDao(Box box) {
        super(box);
    }

    public void insertItem(FolderItem item) {
        // A nonzero id would make put overwrite an existing row, so only new items are accepted.
        if (item.id != 0) {
            throw new IllegalArgumentException(
                    TextHelpers.concatLong("FolderItem id can't be set. Actual = ", item.id));
        }

        Long folderId = item.getFolder().getTargetId();
        // The folder relation must already point at a stored folder; a target id of zero or less
        // means it does not.
        if (folderId <= 0) {
            throw new IllegalArgumentException("FolderItem parent id does not set");
        }

        ((Box) super.final_).put(item);
    }

    /**
     * Deletes, rather than edits, each row whose folder id, type name and item id all equal the
     * arguments. The type is matched case-insensitively against type.name(), and no match means
     * nothing is removed.
     */
    public void updateByParentAndType(long folderId, FolderItem.Type type, long itemId) {
        QueryBuilder queryBuilder = ((Box) super.final_).query();
        queryBuilder.equal(FolderItem_.folderIdProperty, (long) folderId);
        Property<FolderItem> typeProp = FolderItem_.typeProperty;
        QueryBuilder.StringOrder order = QueryBuilder.StringOrder.CASE_INSENSITIVE;
        String name = type.name();
        queryBuilder.equal(typeProp, name, order);
        queryBuilder.equal(FolderItem_.itemIdProperty, (long) itemId);
        Iterable itemsIter = queryBuilder.build().throw_();
        Iterator iterator = itemsIter.iterator();

        while (iterator.hasNext()) {
            FolderItem current = (FolderItem) iterator.next();
            ((Box) super.final_).remove(current);
        }
    }

    public kotlinx.coroutines.flow.b observeItems(long folderId) {
        // The folder id is handed to FolderItemDao$observe$1 together with this DAO; the wrapper
        // adds no coroutine context of its own.
        FolderItemDao$observe$1 mapper = new FolderItemDao$observe$1(this, folderId, null);
        return new kotlinx.coroutines.flow.b(mapper, EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND);
    }
}
