/*
 * Describes the Value entity to ObjectBox: the key and value properties and a pageId that ties
 * each value to a Page. Page_ names pageId as the backing property of its values list, so the same
 * property serves both the ToOne here and that list.
 */
package com.brivirel.scanner.documents.db.entities;



import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "Value".
 */
public final class Value_ implements EntityInfo<Value> {

    public static final CursorFactory<Value> factory = ValueCursor::new;

    public static final IdGetter<Value> cursorFactory = (IdGetter<Value>) entity -> entity.id;

    /**
     * Set before the static block so pageRelation gets a non-null source.
     */
    public static final Value_ instance = new Value_();

    public static final Property key;

    public static final Property value;

    public static final Property pageId;

    public static final Property[] allProperties;

    /** {@literal <p>} See {@link RelationInfo}. */
    public static final RelationInfo pageRelation;

    static {
        Property id = new Property<>();
        key = new Property<>(1, 2, "key");
        value = new Property<>(2, 3, "value");
        pageId = new Property<>(3, 4, "pageId", 0);
        allProperties = new Property[]{
                id,
                key,
                value,
                pageId
        };
        // pageId is assigned before this line reaches Page_.instance, so if Page_ starts loading
        // from here and reads Value_.pageId, it finds the field already set.
        pageRelation = new RelationInfo<>(instance, Page_.instance,
                pageId, new ToOneGetter<Value, Page>() {
            @Override
            public final ToOne<Page> getToOne(final Value entity) {
                return entity.page;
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
        return "Value";
    }

    @Override
    public final Class getEntityClass() {
        return Value.class;
    }

    @Override
    public final int getEntityId() {
        // Entity id 6, distinct from the 1, 4 and 5 of Folder, Page and FolderItem.
        return 6;
    }

    @Override
    public final String getEntityName() {
        return "Value";
    }

}
