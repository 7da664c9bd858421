/*
 * Writes Document entities into the database through the ObjectBox cursor. put stores an unsaved
 * parent Folder first and converts Path and DocType to their database values. It sends the fields
 * in two collect313311 calls and writes the new id back on the entity. Then it applies pending
 * changes of the pages and values lists. The converters are held per cursor and used only in put.
 */
package com.brivirel.scanner.documents.db.entities;

import com.brivirel.scanner.documents.db.converters.DocTypeConverter;
import com.brivirel.scanner.documents.db.converters.PathConverter;
import com.brivirel.scanner.documents.entities.DocType;
import com.brivirel.scanner.documents.entities.Path;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class DocumentCursor extends Cursor<Document> {

    public static final CursorFactory<Document> cursorFactory = Document_.cursorFactory;
    /**
     * Property ids are read once from Document_ and tag each value passed to collect313311.
     */
    public static final int nameId = Document_.nameProperty.id;
    public static final int pathId = Document_.pathProperty.id;
    public static final int isSecuredId = Document_.isSecuredProperty.id;
    public static final int passwordId = Document_.passwordProperty.id;
    public static final int createdId = Document_.createdProperty.id;
    public static final int lastModifiedId = Document_.lastModifiedProperty.id;
    public static final int lastOpenedTimeId = Document_.lastOpenedTimeProperty.id;
    public static final int lastSharedTimeId = Document_.lastSharedTimeProperty.id;
    public static final int typedDataIdId = Document_.typedDataIdProperty.id;
    public static final int docTypeId = Document_.docTypeProperty.id;
    public static final int parentIdId = Document_.parentIdProperty.id;

    /**
     * These turn a Path into a String and a DocType into an Integer for storage.
     */
    public final PathConverter pathConverter = new PathConverter();
    public final DocTypeConverter docTypeConverter = new DocTypeConverter();

    public DocumentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Document_.INSTANCE, boxStore);
    }

    @Override
    public long getId(Document entity) {
        cursorFactory.getClass();
        return entity.id;
    }

    @Override
    public long put(Document entity) {

        ToOne parent = entity.parent;
        // Storing a new parent folder first gives getTargetId below a real id to write as
        // parentId; the target cursor is closed even if that put throws.
        if (parent != null && parent.internalRequiresPutTarget()) {
            Cursor targetBoxCursor = getRelationTargetCursor(Folder.class);

            try {
                parent.internalPutTarget(targetBoxCursor);
            } finally {
                targetBoxCursor.close();
            }
        }

        String name = entity.name;
        // Each nullable field is sent under its property id only when non-null, otherwise with id
        // 0. Its converter runs only in the non-null case, so the converters never see null.
        int docNameInt = name != null ? nameId : 0;

        Path path = entity.getPath();
        int pathInt = path != null ? pathId : 0;

        String password = entity.password;
        int docPasswInt = password != null ? passwordId : 0;

        DocType docType = entity.docType;
        int typeInt = docType != null ? docTypeId : 0;

        // The first call collects the scalar properties, the second one commits the entity.
        Cursor.collect313311(
                cursor,
                0L,
                1,
                docNameInt,
                name,
                pathInt,
                pathInt != 0 ? pathConverter.convertToDatabaseValue(path) : null,
                docPasswInt,
                password,
                0,
                null,
                createdId,
                entity.created,
                lastModifiedId,
                entity.lastModified,
                lastOpenedTimeId,
                entity.lastOpenedTime,
                typeInt,
                typeInt != 0 ? docTypeConverter.convertToDatabaseValue(docType).intValue() : 0,
                isSecuredId,
                entity.isSecured ? 1 : 0,
                0,
                0,
                0,
                0.0F,
                0,
                0.0);
        // This call carries the entity id and the remaining longs (lastSharedTime, typedDataId and
        // parentId) and returns the id under which the row is stored.
        long id = Cursor.collect313311(
                cursor,
                entity.id,
                2,
                0,
                null,
                0,
                null,
                0,
                null,
                0,
                null,
                lastSharedTimeId,
                entity.lastSharedTime,
                typedDataIdId,
                entity.typedDataId,
                parentIdId,
                entity.parent.getTargetId(),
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

        // The id must be on the entity before the to-many lists are applied, since each Page and
        // DocValue points back to this document by that id.
        entity.id = id;
        entity.__boxStore = boxStoreForEntities;

        checkApplyToManyToDb(entity.pages, Page.class);
        checkApplyToManyToDb(entity.values, DocValue.class);

        return id;
    }
}
