/*
 * Describes the LibrarySignature entity to ObjectBox: its properties, id getter, cursor factory,
 * names and the to-many link to LibraryPathAction. LibrarySignatureCursor reads its property ids
 * from the static fields here. getCursorFactory hands out the constructor reference that builds
 * those cursors. All state is static and is built once when the class initializes.
 */
package com.brivirel.scanner.documents.db.entities.sign;

import com.brivirel.scanner.documents.db.converters.SignColorConverter;
import com.brivirel.scanner.documents.entities.sign.SignColor;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class LibrarySignature_ implements EntityInfo<LibrarySignature> {
    /**
     * Constructor reference that matches the cursor's (Transaction, long, BoxStore) constructor.
     */
    public static final CursorFactory<LibrarySignature> entityTypeInfo = LibrarySignatureCursor::new;
    public static final IdGetter<LibrarySignature> entityClassInfo = (IdGetter<LibrarySignature>) entity -> entity.id;
    /**
     * Declared above the static block so it is already set when pathActionsRelation passes it as
     * the source entity; moved below, the relation would receive null.
     */
    public static final LibrarySignature_ instance = new LibrarySignature_();
    public static final Property pathWidthProperty;
    public static final Property pathHeightProperty;
    public static final Property colorProperty;
    public static final Property colorIntProperty;
    public static final Property strokeWidthProperty;
    public static final Property[] allProperties;
    public static final RelationInfo pathActionsRelation;

    static {
        Property property = new Property<>();
        pathWidthProperty = new Property<>(1, 2, "pathWidth");
        pathHeightProperty = new Property<>(2, 3, "pathHeight");
        colorProperty = new Property<>(4, "color", false, "color", SignColorConverter.class, SignColor.class);
        colorIntProperty = new Property<>(4, 5, "colorInt");
        strokeWidthProperty = new Property<>(5, 6, "strokeWidth");
        // The default-built property sits in the first slot, followed by the declared properties
        // in order.
        allProperties = new Property[]{property, pathWidthProperty, pathHeightProperty, colorProperty, colorIntProperty, strokeWidthProperty};
        // Links each signature to its LibraryPathAction children. The list side reads
        // entity.pathActions, and each child points back through its librarySignature ToOne, whose
        // id is kept in LibraryPathAction_.librarySignatureIdProperty.
        pathActionsRelation = new RelationInfo(instance, LibraryPathAction_.INSTANCE, new ToManyGetter<LibrarySignature, LibraryPathAction>() {
            @Override
            public final List<LibraryPathAction> getToMany(LibrarySignature entity) {
                return entity.pathActions;
            }
        }, LibraryPathAction_.librarySignatureIdProperty, new ToOneGetter() {
            @Override
            public final ToOne getToOne(Object obj) {
                return ((LibraryPathAction) obj).librarySignature;
            }
        });
    }

    @Override
    public final int getEntityId() {
        return 8;
    }

    @Override
    public final IdGetter getIdGetter() {
        return entityClassInfo;
    }

    @Override
    public final Property[] getAllProperties() {
        return allProperties;
    }

    @Override
    public final String getDbName() {
        // getDbName and getEntityName return the same string.
        return "LibrarySignature";
    }

    @Override
    public final String getEntityName() {
        return "LibrarySignature";
    }

    @Override
    public final CursorFactory getCursorFactory() {
        return entityTypeInfo;
    }

    @Override
    public final Class getEntityClass() {
        return LibrarySignature.class;
    }
}
