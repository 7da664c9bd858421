/*
 * Describes the Page entity to ObjectBox: eight stored properties, two links kept in documentId
 * and highlightId, and four list relations. One list links pages to other pages, while the text
 * blocks, values and signatures lists are backlinks, each kept by a page id property on the other
 * entity and read through that entity's page ToOne. PageCursor reads the property ids from here,
 * and the store reaches everything through the EntityInfo getters.
 */
package com.brivirel.scanner.documents.db.entities;

import com.brivirel.scanner.documents.db.converters.FloatArrayConverter;
import com.brivirel.scanner.documents.db.entities.highlight.Highlight;
import com.brivirel.scanner.documents.db.entities.highlight.Highlight_;
import com.brivirel.scanner.documents.db.entities.sign.AttachedSignature;
import com.brivirel.scanner.documents.db.entities.sign.AttachedSignature_;
import com.brivirel.scanner.documents.db.entities.text.TextBlock;
import com.brivirel.scanner.documents.db.entities.text.TextBlock_;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;
import java.util.List;

/**
 * Properties for entity "Page".
 */
public final class Page_ implements EntityInfo<Page> {

    /**
     * Creates a PageCursor for a transaction; PageCursor.put is where the relations described here
     * are written.
     */
    public static final CursorFactory<Page> factory = PageCursor::new;

    /**
     * Reads entity.id directly; PageCursor keeps the same object as its own cursorFactory.
     */
    public static final IdGetter<Page> cursorFactory = (IdGetter<Page>) entity -> entity.id;

    /**
     * Must stay above the static block: every RelationInfo below passes it as the source, and
     * static initializers run in textual order, so moving it down would pass null.
     */
    public static final Page_ instance = new Page_();

    public static final Property number;

    public static final Property cropArea;

    public static final Property pageId;

    public static final Property originalImageFileName;

    public static final Property croppedImageFileName;

    public static final Property imagesRotationAngleAfterCreation;

    public static final Property documentId;

    public static final Property highlightId;

    public static final Property[] allProperties;

    /** {@literal <p>} See {@link RelationInfo}. */
    public static final RelationInfo documentRelation;

    /** {@literal <p>} See {@link RelationInfo}. */
    public static final RelationInfo highlightRelation;

    /** {@literal <p>} See {@link RelationInfo}. */
    public static final RelationInfo pagesLocatedOnSameOriginalImageRelation;

    /** {@literal <p>} See {@link RelationInfo}. */
    public static final RelationInfo textBlocksRelation;

    /** {@literal <p>} See {@link RelationInfo}. */
    public static final RelationInfo valuesRelation;

    /** {@literal <p>} See {@link RelationInfo}. */
    public static final RelationInfo signaturesRelation;

    static {
        Property id = new Property<>();
        number = new Property<>(1, 2, "number");
        // Stored through FloatArrayConverter, the same converter type PageCursor holds for writing
        // the crop area.
        cropArea = new Property<>(3, "cropArea", false, "cropArea", FloatArrayConverter.class, float[].class);
        pageId = new Property<>(3, 4, "pageId");
        originalImageFileName = new Property<>(4, 5, "originalImageFileName");
        croppedImageFileName = new Property<>(5, 6, "croppedImageFileName");
        imagesRotationAngleAfterCreation = new Property<>(6, 9, "imagesRotationAngleAfterCreation");
        documentId = new Property<>(7, 7, "documentId", 0);
        highlightId = new Property<>(8, 8, "highlightId", 0);
        allProperties = new Property[]{
                id,
                number,
                cropArea,
                pageId,
                originalImageFileName,
                croppedImageFileName,
                imagesRotationAngleAfterCreation,
                documentId,
                highlightId
        };

        // The document ToOne is stored through documentId, with Document_.INSTANCE as the target.
        documentRelation = new RelationInfo<>(instance, Document_.INSTANCE,
                documentId, new ToOneGetter<Page, Document>() {
            @Override
            public final ToOne<Document> getToOne(final Page entity) {
                return entity.document;
            }
        });

        // The highlight ToOne is stored through highlightId, with Highlight_.INSTANCE as the
        // target.
        highlightRelation = new RelationInfo<>(instance, Highlight_.INSTANCE,
                highlightId, new ToOneGetter<Page, Highlight>() {
            @Override
            public final ToOne<Highlight> getToOne(final Page entity) {
                return entity.highlight;
            }
        });

        // Both ends are this entity and no property is given on either side, so this list is not
        // kept in a column of the Page row; PageCursor applies it with checkApplyToManyToDb after
        // each put.
        pagesLocatedOnSameOriginalImageRelation = new RelationInfo<>(instance, instance,
                new ToManyGetter<Page, Page>() {
            @Override
            public final List<Page> getToMany(final Page entity) {
                return entity.pagesLocatedOnSameOriginalImage;
            }
        });

        // The textBlocks list is the inverse of TextBlock.page. A TextBlock belongs to a page
        // through TextBlock_.pageIdProperty, and nothing is stored on the Page row itself.
        textBlocksRelation = new RelationInfo<>(instance, TextBlock_.instance,
                new ToManyGetter<Page, TextBlock>() {
            @Override
            public final List<TextBlock> getToMany(final Page entity) {
                return entity.textBlocks;
            }
        }, TextBlock_.pageIdProperty, new ToOneGetter<TextBlock, Page>() {
            @Override
            public final ToOne<Page> getToOne(final TextBlock entity) {
                return entity.page;
            }
        });

        // Same shape as the text blocks backlink: a Value belongs to a page through Value_.pageId
        // and is read back through Value.page.
        valuesRelation = new RelationInfo<>(instance, Value_.instance,
                new ToManyGetter<Page, Value>() {
            @Override
            public final List<Value> getToMany(final Page entity) {
                return entity.values;
            }
        }, Value_.pageId, new ToOneGetter<Value, Page>() {
            @Override
            public final ToOne<Page> getToOne(final Value entity) {
                return entity.page;
            }
        });

        // The signatures list is the inverse of AttachedSignature.page, through
        // AttachedSignature_.pageIdProperty.
        signaturesRelation = new RelationInfo<>(instance, AttachedSignature_.INSTANCE,
                new ToManyGetter<Page, AttachedSignature>() {
            @Override
            public final List<AttachedSignature> getToMany(final Page entity) {
                return entity.signatures;
            }
        }, AttachedSignature_.pageIdProperty,
                new ToOneGetter<AttachedSignature, Page>() {
            @Override
            public final ToOne<Page> getToOne(final AttachedSignature entity) {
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
        return "Page";
    }

    @Override
    public final Class getEntityClass() {
        return Page.class;
    }

    @Override
    public final int getEntityId() {
        // Entity id 4, distinct from the 1, 5 and 6 that Folder_, FolderItem_ and Value_ return.
        return 4;
    }

    @Override
    public final String getEntityName() {
        return "Page";
    }

}
