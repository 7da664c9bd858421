/*
 * Writes FolderItem entities into the ObjectBox store. put first stores the linked Folder if that
 * relation still needs it, then writes the type, itemId and folder id in one native call and
 * returns the id the store assigned. The property ids it passes come from the Property objects in
 * FolderItem_, whose factory creates this cursor for a transaction, and the cursor's converter
 * turns the type into its stored form.
 */
package com.brivirel.scanner.documents.db.entities;


import com.brivirel.scanner.documents.db.converters.FolderItemTypeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.IdGetter;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

/**
 * {@literal <p>} A cursor used to access a {@link FolderItem} entity in the ObjectBox database.
 *
 * @see FolderItem
 */
public final class FolderItemCursor extends Cursor<FolderItem> {
    public static final IdGetter<FolderItem> entityIdInfo = FolderItem_.cursorFactory;

    /** {@literal <p>} Static IDs of the entity's properties. */
    public static final int __ID_type = FolderItem_.type.id;
    public static final int __ID_itemId = FolderItem_.itemId.id;
    public static final int __ID_folderId = FolderItem_.folderId.id;

    /**
     * One converter per cursor, called only when the type is not null.
     */
    public final FolderItemTypeConverter typeConverter =
            new FolderItemTypeConverter();

    public FolderItemCursor(final Transaction tx, final long dbCursor, final BoxStore boxStore) {
        super(tx, dbCursor, FolderItem_.instance, boxStore);
    }

    @Override
    public final long getId(FolderItem entity) {
        entityIdInfo.getClass();
        return entity.id;
    }

    @Override
    public final long put(FolderItem entity) {
        ToOne<Folder> folder__toOneFolder = entity.folder;
        // The target folder must be stored before its id is read further down; otherwise a new,
        // unsaved folder would have no id yet to write into folderId.
        if (folder__toOneFolder != null && folder__toOneFolder.internalRequiresPutTarget()) {
            Cursor<Folder> folderCursor__ = getRelationTargetCursor(Folder.class);
            try {
                folder__toOneFolder.internalPutTarget(folderCursor__);
            } finally {
                // Closed in finally so the target cursor is released even when storing the folder
                // throws.
                folderCursor__.close();
            }
        }
        FolderItem.Type typeVal = entity.type;
        // A zero property id leaves the slot unused, so a null type writes nothing and the
        // converter is never called with null.
        int __id3 = typeVal != null ? __ID_type : 0;
        // Flags 3: a single put that is both the first and the complete one.
        long __assignedId = entity.id = collect313311(
                cursor, entity.id, 3,
                __id3, __id3 != 0 ? typeConverter.convertToDatabaseValue(typeVal) : null,
                0, null,
                0, null,
                0, null,
                __ID_itemId, entity.itemId,
                __ID_folderId, entity.folder.getTargetId(),
                0, 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // Attaching the store lets the entity's folder relation be resolved when it is read later.
        entity.__boxStore = boxStoreForEntities;
        return __assignedId;
    }

}
