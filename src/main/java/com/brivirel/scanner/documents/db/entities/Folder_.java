/*
 * Describes the Folder entity to ObjectBox: name, a path stored through PathConverter,
 * lastModified and a parentId that links a folder to another folder. The parent relation points
 * from Folder_ back to itself, so folders can nest inside folders. FolderItem_ and the store reach
 * these descriptions through the static fields and the EntityInfo getters.
 */
package com.brivirel.scanner.documents.db.entities;

import com.brivirel.scanner.documents.db.converters.PathConverter;
import com.brivirel.scanner.documents.entities.Path;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "Folder".
 */
public final class Folder_ implements EntityInfo<Folder> {

    /**
     * Builds a FolderCursor for each transaction that opens this entity.
     */
    public static final CursorFactory<Folder> factory = FolderCursor::new;

    public static final IdGetter<Folder> cursorFactory = (IdGetter<Folder>) entity -> entity.id;

    /**
     * Set before the static block runs, because the block passes it as both ends of parentRelation
     * and static initializers run in textual order.
     */
    public static final Folder_ instance = new Folder_();

    public static final Property name;

    public static final Property path;

    public static final Property lastModified;

    public static final Property parentId;

    public static final Property[] allProperties;

    /**
     * Holds the same object as the id entry of allProperties, for code that needs the id property
     * directly.
     */
    public static final Property __ID_PROPERTY;

    /** {@literal <p>} See {@link RelationInfo}. */
    public static final RelationInfo parentRelation;

    static {
        Property id = new Property<>();
        name = new Property<>(1, 2, "name");
        path = new Property<>(3, "path", false, "path", PathConverter.class, Path.class);
        lastModified = new Property<>(3, 5, "lastModified");
        parentId = new Property<>(4, 4, "parentId", 0);
        allProperties = new Property[]{
                id,
                name,
                path,
                lastModified,
                parentId
        };
        __ID_PROPERTY = id;
        // Source and target are the same instance, so a folder's parent is another Folder, read
        // from entity.parent and kept in parentId.
        parentRelation = new RelationInfo<>(instance, Folder_.instance,
                parentId, new ToOneGetter<Folder, Folder>() {
            @Override
            public final ToOne<Folder> getToOne(final Folder entity) {
                return entity.parent;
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
        return "Folder";
    }

    @Override
    public final Class getEntityClass() {
        return Folder.class;
    }

    @Override
    public final int getEntityId() {
        // Entity id 1, which must not collide with the 5, 4 and 6 returned for FolderItem, Page
        // and Value.
        return 1;
    }

    @Override
    public final String getEntityName() {
        return "Folder";
    }

}
