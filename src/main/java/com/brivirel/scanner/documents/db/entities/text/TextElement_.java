/*
 * Describes the TextElement entity to ObjectBox: four bounding values, the text string, a line id
 * and a to-one link to the owning TextLine. TextElementCursor takes its property ids from the
 * static fields here and is built through entityTypeInfo. textLineIdProperty is also the key that
 * TextLine_.elementsRelation uses for its list, so both classes depend on it.
 */
package com.brivirel.scanner.documents.db.entities.text;


import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class TextElement_ implements EntityInfo<TextElement> {
    public static final CursorFactory<TextElement> entityTypeInfo = TextElementCursor::new;
    public static final IdGetter<TextElement> entityClassInfo = (IdGetter<TextElement>) entity -> entity.id;
    /**
     * Initialized before the static block so textLineRelation receives a non-null source entity.
     */
    public static final TextElement_ instance = new TextElement_();
    public static final Property boundingLeftProperty;
    public static final Property boundingTopProperty;
    public static final Property boundingRightProperty;
    public static final Property boundingBottomProperty;
    public static final Property textProperty;
    public static final Property textLineIdProperty;
    public static final Property[] allProperties;
    public static final RelationInfo textLineRelation;

    static {
        Property property = new Property<>();
        boundingLeftProperty = new Property<>(1, 2, "boundingLeft");
        boundingTopProperty = new Property<>(2, 3, "boundingTop");
        boundingRightProperty = new Property<>(3, 4, "boundingRight");
        boundingBottomProperty = new Property<>(4, 5, "boundingBottom");
        textProperty = new Property<>(5, 6, "text");
        // The column holding the parent line's id, shared with TextLine_.elementsRelation.
        textLineIdProperty = new Property<>(6, 7, "textLineId", 0);
        allProperties = new Property[]{property, boundingLeftProperty, boundingTopProperty, boundingRightProperty, boundingBottomProperty, textProperty, textLineIdProperty};
        // Reads the element's textLine ToOne to resolve the parent link and to store its target
        // id.
        textLineRelation = new RelationInfo(instance, TextLine_.instance, textLineIdProperty, new ToOneGetter() {
            @Override
            public final ToOne getToOne(Object obj) {
                return ((TextElement) obj).textLine;
            }
        });
    }

    @Override
    public final int getEntityId() {
        return 14;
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
        return "TextElement";
    }

    @Override
    public final String getEntityName() {
        return "TextElement";
    }

    @Override
    public final CursorFactory getCursorFactory() {
        return entityTypeInfo;
    }

    @Override
    public final Class getEntityClass() {
        return TextElement.class;
    }
}
