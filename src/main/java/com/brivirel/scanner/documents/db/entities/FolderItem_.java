/*
 * Describes the FolderItem entity to ObjectBox: its properties, the link to Folder kept in
 * folderId, the cursor factory and the id getter. The store reads these through the EntityInfo
 * methods. FolderItemCursor copies the property ids into its own constants, so loading that cursor
 * loads this class first.
 */
package com.brivirel.scanner.documents.db.entities;


import com.brivirel.scanner.documents.db.converters.FolderItemTypeConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "FolderItem".
 */
public final class FolderItem_ implements EntityInfo<FolderItem> {

    public static final CursorFactory<FolderItem> factory = FolderItemCursor::new;

    /**
     * Reads the id straight from entity.id; getIdGetter returns it and FolderItemCursor keeps the
     * same object as entityIdInfo.
     */
    public static final IdGetter<FolderItem> cursorFactory = (IdGetter<FolderItem>) entity -> entity.id;

    /**
     * Declared before the static block, so it is already set when folderRelation is built from it;
     * Java runs static initializers in textual order, and moving it below the block would pass
     * null.
     */
    public static final FolderItem_ instance = new FolderItem_();

    public static final Property type;

    public static final Property itemId;

    public static final Property folderId;

    public static final Property[] allProperties;

    /** {@literal <p>} See {@link RelationInfo}. */
    public static final RelationInfo folderRelation;

    static {
        Property id = new Property<>();
        type = new Property<>(2, "type", false, "type", FolderItemTypeConverter.class, FolderItem.Type.class);
        itemId = new Property<>(2, 4, "itemId");
        folderId = new Property<>(3, 5, "folderId", 0);
        allProperties = new Property[]{
                id,
                type,
                itemId,
                folderId
        };
        // The relation keeps a folder's id in folderId and reads the ToOne from entity.folder, the
        // same field FolderItemCursor.put stores through.
        folderRelation = new RelationInfo<>(instance, Folder_.instance,
                folderId, new ToOneGetter<FolderItem, Folder>() {
            @Override
            public final ToOne<Folder> getToOne(final FolderItem entity) {
                return entity.folder;
            }
        });
    }

    @Override
    public final Property[] getAllProperties() {
        return allProperties;
    }

    @Override
    public final IdGetter getIdGetter() {
        return cursorFactory;
    }

    @Override
    public final CursorFactory getCursorFactory() {
        return factory;
    }

    @Override
    public final String getDbName() {
        return "FolderItem";
    }

    @Override
    public final Class getEntityClass() {
        return FolderItem.class;
    }

    @Override
    public final int getEntityId() {
        // Entity id 5, distinct from the 1, 4 and 6 that Folder_, Page_ and Value_ return, so the
        // store can tell the entity types apart.
        return 5;
    }

    @Override
    public final String getEntityName() {
        return "FolderItem";
    }

}
