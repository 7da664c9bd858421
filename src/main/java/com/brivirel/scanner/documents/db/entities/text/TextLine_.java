/*
 * Describes the TextLine entity to ObjectBox: four bounding values, a block id, a to-one link to
 * TextBlock and a to-many link to TextElement. TextLineCursor gets its property ids here and is
 * created through entityClassInfoB, which getCursorFactory returns. entityHandleInfo serves as the
 * id getter. The two relations mirror TextBlock_.linesRelation and TextElement_.textLineRelation
 * and share their key columns.
 */
package com.brivirel.scanner.documents.db.entities.text;


import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;
import java.util.List;

public final class TextLine_ implements EntityInfo<TextLine> {
    public static final CursorFactory<TextLine> entityClassInfoB = TextLineCursor::new;
    public static final IdGetter<TextLine> entityHandleInfo = (IdGetter<TextLine>) entity -> entity.id;
    /**
     * Placed before the static block so both relations get a non-null source entity.
     */
    public static final TextLine_ instance = new TextLine_();
    public static final Property boundingLeftProperty;
    public static final Property boundingTopProperty;
    public static final Property boundingRightProperty;
    public static final Property boundingBottomProperty;
    public static final Property textBlockIdProperty;
    public static final Property[] allProperties;
    public static final RelationInfo blockRelation;
    public static final RelationInfo elementsRelation;

    static {
        Property property = new Property<>();
        boundingLeftProperty = new Property<>(1, 2, "boundingLeft");
        boundingTopProperty = new Property<>(2, 3, "boundingTop");
        boundingRightProperty = new Property<>(3, 4, "boundingRight");
        boundingBottomProperty = new Property<>(4, 5, "boundingBottom");
        // The column holding the parent block's id, used both by blockRelation and by
        // TextBlock_.linesRelation.
        textBlockIdProperty = new Property<>(5, 6, "textBlockId", 0);
        // The default-built property comes first, then the declared properties in order.
        allProperties = new Property[]{property, boundingLeftProperty, boundingTopProperty, boundingRightProperty, boundingBottomProperty, textBlockIdProperty};
        // Reads the line's textBlock ToOne and keeps its target id in textBlockIdProperty.
        blockRelation = new RelationInfo(instance, TextBlock_.instance, textBlockIdProperty, new ToOneGetter() {
            @Override
            public final ToOne getToOne(Object obj) {
                return ((TextLine) obj).textBlock;
            }
        });
        // The list side reads entity.elements; each element points back through its textLine ToOne
        // and TextElement_.textLineIdProperty.
        elementsRelation = new RelationInfo(instance, TextElement_.instance, new ToManyGetter<TextLine, TextElement>() {
            @Override
            public final List<TextElement> getToMany(TextLine entity) {
                return entity.elements;
            }
        }, TextElement_.textLineIdProperty, new ToOneGetter() {
            @Override
            public final ToOne getToOne(Object obj) {
                return ((TextElement) obj).textLine;
            }
        });
    }

    @Override
    public final int getEntityId() {
        return 13;
    }

    @Override
    public final IdGetter getIdGetter() {
        return entityHandleInfo;
    }

    @Override
    public final Property[] getAllProperties() {
        return allProperties;
    }

    @Override
    public final String getDbName() {
        return "TextLine";
    }

    @Override
    public final String getEntityName() {
        return "TextLine";
    }

    @Override
    public final CursorFactory getCursorFactory() {
        return entityClassInfoB;
    }

    @Override
    public final Class getEntityClass() {
        return TextLine.class;
    }
}
