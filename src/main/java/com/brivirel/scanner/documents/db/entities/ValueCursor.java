/*
 * Writes Value entities, a key string and a value string tied to a page, into the ObjectBox store.
 * put stores the page first if it still needs it, then writes both strings and the page id in a
 * single native call and returns the id the store assigned. The ids passed for each property come
 * from Value_, whose factory creates this cursor.
 */
package com.brivirel.scanner.documents.db.entities;


import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.IdGetter;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

/**
 * {@literal <p>} A cursor used to access a {@link Value} entity in the ObjectBox database.
 *
 * @see Value
 */
public final class ValueCursor extends Cursor<Value> {
    public static final IdGetter<Value> cursorFactory = Value_.cursorFactory;

    /** {@literal <p>} Static IDs of the entity's properties. */
    public static final int __ID_key = Value_.key.id;
    public static final int __ID_value = Value_.value.id;
    public static final int __ID_pageId = Value_.pageId.id;

    public ValueCursor(final Transaction tx, final long dbCursor, final BoxStore boxStore) {
        super(tx, dbCursor, Value_.instance, boxStore);
    }

    @Override
    public final long getId(Value entity) {
        cursorFactory.getClass();
        return entity.id;
    }

    @Override
    public final long put(Value entity) {
        ToOne<Page> page__toOnePage = entity.page;
        // The page is stored first so that its id exists when getTargetId is read below; the
        // cursor is closed in finally even if that put throws.
        if (page__toOnePage != null && page__toOnePage.internalRequiresPutTarget()) {
            Cursor<Page> pageCursor__ = getRelationTargetCursor(Page.class);
            try {
                page__toOnePage.internalPutTarget(pageCursor__);
            } finally {
                pageCursor__.close();
            }
        }
        String keyVal = entity.key;
        // A null key or value is passed with property id 0, so that string slot is left unwritten.
        int __id2 = keyVal != null ? __ID_key : 0;
        String valueVal = entity.value;
        int __id3 = valueVal != null ? __ID_value : 0;
        // Flags 3: a single put that is both the first and the complete one.
        long __assignedId = entity.id = collect313311(
                cursor, entity.id, 3,
                __id2, keyVal, __id3, valueVal,
                0, null,
                0, null,
                __ID_pageId, entity.page.getTargetId(),
                0, 0L,
                0, 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // The assigned id is already in entity.id; attaching the store lets entity.page be
        // resolved when it is read later.
        entity.__boxStore = boxStoreForEntities;
        return __assignedId;
    }

}
