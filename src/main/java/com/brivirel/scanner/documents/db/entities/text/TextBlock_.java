/*
 * Describes the TextBlock entity to ObjectBox: four bounding values, a page id, a to-one link to
 * Page and a to-many link to TextLine. TextBlockCursor reads its property ids from here and is
 * created through entityTypeInfo. linesRelation pairs with blockRelation in TextLine_, and both
 * rest on TextLine_.textBlockIdProperty. Changing one side of that link means changing the other.
 */
package com.brivirel.scanner.documents.db.entities.text;

import com.brivirel.scanner.documents.db.entities.Page;
import com.brivirel.scanner.documents.db.entities.Page_;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class TextBlock_ implements EntityInfo<TextBlock> {
    public static final CursorFactory<TextBlock> entityTypeInfo = TextBlockCursor::new;
    public static final IdGetter<TextBlock> entityClassInfo = (IdGetter<TextBlock>) entity -> entity.id;
    /**
     * Set before the static block runs, since both relations pass it as their source entity.
     */
    public static final TextBlock_ instance = new TextBlock_();
    public static final Property boundingLeftProperty;
    public static final Property boundingTopProperty;
    public static final Property boundingRightProperty;
    public static final Property boundingBottomProperty;
    public static final Property pageIdProperty;
    public static final Property[] allProperties;
    public static final RelationInfo pageRelation;
    public static final RelationInfo linesRelation;

    static {
        // Default-built entry that takes the first slot of allProperties.
        Property property = new Property<>();
        boundingLeftProperty = new Property<>(1, 2, "boundingLeft");
        boundingTopProperty = new Property<>(2, 3, "boundingTop");
        boundingRightProperty = new Property<>(3, 4, "boundingRight");
        boundingBottomProperty = new Property<>(4, 5, "boundingBottom");
        // The column in which pageRelation keeps the id of the linked Page.
        pageIdProperty = new Property<>(5, 6, "pageId", 0);
        allProperties = new Property[]{property, boundingLeftProperty, boundingTopProperty, boundingRightProperty, boundingBottomProperty, pageIdProperty};
        // To-one link: the getter reads the block's page ToOne, and the target id is kept in
        // pageIdProperty.
        pageRelation = new RelationInfo(instance, Page_.instance, pageIdProperty, new ToOneGetter() {
            @Override
            public final ToOne getToOne(Object obj) {
                return ((TextBlock) obj).page;
            }
        });
        // To-many link: lines is the list side, and each TextLine points back through its
        // textBlock ToOne and TextLine_.textBlockIdProperty.
        linesRelation = new RelationInfo(instance, TextLine_.instance, new ToManyGetter<TextBlock, TextLine>() {
            @Override
            public final List<TextLine> getToMany(TextBlock textBlock) {
                return textBlock.lines;
            }
        }, TextLine_.textBlockIdProperty, new ToOneGetter() {
            @Override
            public final ToOne getToOne(Object obj) {
                return ((TextLine) obj).textBlock;
            }
        });
    }

    @Override
    public final int getEntityId() {
        return 15;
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
        return "TextBlock";
    }

    @Override
    public final String getEntityName() {
        return "TextBlock";
    }

    @Override
    public final CursorFactory getCursorFactory() {
        return entityTypeInfo;
    }

    @Override
    public final Class getEntityClass() {
        return TextBlock.class;
    }
}
