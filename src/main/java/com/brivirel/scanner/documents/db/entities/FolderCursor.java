/*
 * Writes Folder entities into the database through the ObjectBox cursor. Folders form a tree:
 * parent is a to-one link to another Folder, which is stored before the child when it is still
 * unsaved. That lets the child's parentId be written in the single collect313311 call that also
 * returns the stored id.
 */
package com.brivirel.scanner.documents.db.entities;

import com.brivirel.scanner.documents.db.converters.PathConverter;
import com.brivirel.scanner.documents.entities.Path;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.IdGetter;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class FolderCursor extends Cursor<Folder> {

    public static final IdGetter<Folder> cursorFactory = Folder_.cursorFactory;
    public static final int nameId = Folder_.name.id;
    public static final int pathId = Folder_.path.id;
    public static final int lastModifiedId = Folder_.lastModified.id;
    public static final int parentIdId = Folder_.parentId.id;
    public final PathConverter pathConverter = new PathConverter();

    public FolderCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Folder_.instance, boxStore);
    }

    @Override
    public long getId(Folder entity) {
        cursorFactory.getClass();
        return entity.id;
    }

    @Override
    public long put(Folder entity) {

        ToOne parent = entity.parent;
        if (parent != null && parent.internalRequiresPutTarget()) {
            // The relation target is the Folder box itself, because a folder's parent is another
            // folder.
            Cursor targetBoxCursor = getRelationTargetCursor(Folder.class);

            try {
                parent.internalPutTarget(targetBoxCursor);
            } finally {
                targetBoxCursor.close();
            }
        }

        String folderName = entity.name;
        int nameInt = folderName != null ? nameId : 0;
        Path path = entity.getPath();
        int pathInt = path != null ? pathId : 0;
        // The converter runs only for a non-null path; a null path or name is sent with property
        // id 0.
        String pathValue = pathInt != 0 ? pathConverter.convertToDatabaseValue(path) : null;

        long id = Cursor.collect313311(
                cursor,
                entity.id,
                3,
                nameInt,
                folderName,
                pathInt,
                pathValue,
                0,
                null,
                0,
                null,
                lastModifiedId,
                entity.lastModified,
                parentIdId,
                entity.parent.getTargetId(),
                0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Writing the id back makes a later put of this object update its row, and lets a child
        // folder put afterwards use this id as its parentId.
        entity.id = id;
        entity.__boxStore = boxStoreForEntities;

        return id;
    }
}
