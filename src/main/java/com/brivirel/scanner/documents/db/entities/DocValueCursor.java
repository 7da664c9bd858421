/*
 * Writes DocValue key-value entities into the database through the ObjectBox cursor. put first
 * stores a still-unsaved target Document of the document relation, so that document has an id. It
 * then sends key, value and document id in a single collect313311 call and writes the returned id
 * back on the entity.
 */
package com.brivirel.scanner.documents.db.entities;


import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class DocValueCursor extends Cursor<DocValue> {

    public static final CursorFactory<DocValue> cursorFactory = DocValue_.cursorFactory;
    public static final int keyPropertyId = DocValue_.keyProperty.id;
    public static final int valuePropertyId = DocValue_.valueProperty.id;
    public static final int documentIdPropertyId = DocValue_.documentIdProperty.id;

    public DocValueCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DocValue_.INSTANCE, boxStore);
    }

    @Override
    public long getId(DocValue entity) {
        cursorFactory.getClass();
        return entity.id;
    }

    @Override
    public long put(DocValue entity) {

        ToOne document = entity.document;
        // Putting the target first gives it an id that can be written as documentId below; the
        // target cursor is closed in finally even if that put throws.
        if (document != null && document.internalRequiresPutTarget()) {
            Cursor targetBoxCursor = getRelationTargetCursor(Document.class);

            try {
                document.internalPutTarget(targetBoxCursor);
            } finally {
                targetBoxCursor.close();
            }
        }

        String key = entity.key;
        // A string is sent under its property id only when it is non-null; a null one goes with id
        // 0.
        int keyPropInt = key != null ? keyPropertyId : 0;
        String value = entity.value;
        int valuePropInt = value != null ? valuePropertyId : 0;

        long id = Cursor.collect313311(
                cursor,
                entity.id,
                3,
                keyPropInt,
                key,
                valuePropInt,
                value,
                0,
                null,
                0,
                null,
                documentIdPropertyId,
                entity.document.getTargetId(),
                0,
                0L,
                0,
                0L,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0.0F,
                0,
                0.0);
        // Writing the id back means a later put of the same object updates this row instead of
        // inserting a new one; attaching the store lets the entity resolve its relations.
        entity.id = id;
        entity.__boxStore = boxStoreForEntities;

        return id;
    }
}
