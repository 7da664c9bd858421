/*
 * Writes Page entities into the ObjectBox store. put stores any unsaved document or highlight
 * target first, then writes the page's own values in two native calls that together make one
 * record. Only after the page has its id does it apply the pending changes of its four lists. The
 * property ids come from Page_, whose factory creates this cursor, and the crop area goes through
 * a FloatArrayConverter held by the cursor.
 */
package com.brivirel.scanner.documents.db.entities;

import com.brivirel.scanner.documents.db.converters.FloatArrayConverter;
import com.brivirel.scanner.documents.db.entities.highlight.Highlight;
import com.brivirel.scanner.documents.db.entities.sign.AttachedSignature;
import com.brivirel.scanner.documents.db.entities.text.TextBlock;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.IdGetter;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

/**
 * {@literal <p>} A cursor used to access a {@link Page} entity in the ObjectBox database.
 *
 * @see Page
 */
public final class PageCursor extends Cursor<Page> {
    /**
     * The same id getter object as Page_.cursorFactory; getId itself reads entity.id directly.
     */
    public static final IdGetter<Page> cursorFactory = Page_.cursorFactory;

    /** {@literal <p>} Static IDs of the entity's properties. */
    public static final int __ID_number = Page_.number.id;
    public static final int __ID_cropArea = Page_.cropArea.id;
    public static final int __ID_pageId = Page_.pageId.id;
    public static final int __ID_originalImageFileName = Page_.originalImageFileName.id;
    public static final int __ID_croppedImageFileName = Page_.croppedImageFileName.id;
    public static final int __ID_imagesRotationAngleAfterCreation = Page_.imagesRotationAngleAfterCreation.id;
    public static final int __ID_documentId = Page_.documentId.id;
    public static final int __ID_highlightId = Page_.highlightId.id;

    public final FloatArrayConverter cropAreaConverter =
            new FloatArrayConverter();

    public PageCursor(final Transaction tx, final long dbCursor, final BoxStore boxStore) {
        super(tx, dbCursor, Page_.instance, boxStore);
    }

    @Override
    public final long getId(Page entity) {
        cursorFactory.getClass();
        return entity.id;
    }

    @Override
    public final long put(Page entity) {
        ToOne<Document> document__toOneDocument = entity.document;
        // The document must be stored first so that getTargetId below returns its id rather than
        // an unset one.
        if (document__toOneDocument != null && document__toOneDocument.internalRequiresPutTarget()) {
            Cursor<Document> documentCursor__ = getRelationTargetCursor(Document.class);
            try {
                document__toOneDocument.internalPutTarget(documentCursor__);
            } finally {
                documentCursor__.close();
            }
        }
        ToOne<Highlight> highlight__toOneHighlight = entity.highlight;
        // Same for the highlight; each target cursor is closed in finally even when that put
        // throws.
        if (highlight__toOneHighlight != null && highlight__toOneHighlight.internalRequiresPutTarget()) {
            Cursor<Highlight> highlightCursor__ = getRelationTargetCursor(Highlight.class);
            try {
                highlight__toOneHighlight.internalPutTarget(highlightCursor__);
            } finally {
                highlightCursor__.close();
            }
        }
        float[] cropAreaVal = entity.cropArea;
        // Each null value gets property id 0 so its slot is skipped; for the crop area this also
        // keeps the converter from being called with null.
        int __id1 = cropAreaVal != null ? __ID_cropArea : 0;
        String pageIdVal = entity.pageId;
        int __id3 = pageIdVal != null ? __ID_pageId : 0;
        String originalImageFileNameVal = entity.originalImageFileName;
        int __id4 = originalImageFileNameVal != null ? __ID_originalImageFileName : 0;
        String croppedImageFileNameVal = entity.croppedImageFileName;
        int __id5 = croppedImageFileNameVal != null ? __ID_croppedImageFileName : 0;
        // First partial put (flags 1) with the string values; the next call (flags 2) completes it.
        collect400000(
                cursor, 0L, 1,
                __id1, __id1 != 0 ? cropAreaConverter.convertToDatabaseValue(cropAreaVal) : null,
                __id3, pageIdVal,
                __id4, originalImageFileNameVal,
                __id5, croppedImageFileNameVal);
        // Passes entity.id and flags 2 to finish the record started above; the store returns the
        // id, which is written back to entity.id. Together the two calls cover all eight
        // properties: the four values above, and here the two relation ids and the two numbers.
        long __assignedId = entity.id = collect313311(
                cursor, entity.id, 2,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_documentId, entity.document.getTargetId(),
                __ID_highlightId, entity.highlight.getTargetId(),
                __ID_number, entity.number,
                __ID_imagesRotationAngleAfterCreation, entity.imagesRotationAngleAfterCreation,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // Attaching the store lets the page's relations be resolved when they are read later.
        entity.__boxStore = boxStoreForEntities;
        // The lists are applied only now because their rows need the page id that was just
        // assigned; this first list links pages to other pages.
        checkApplyToManyToDb(entity.pagesLocatedOnSameOriginalImage, Page.class);
        checkApplyToManyToDb(entity.textBlocks, TextBlock.class);
        checkApplyToManyToDb(entity.values, Value.class);
        checkApplyToManyToDb(entity.signatures, AttachedSignature.class);
        return __assignedId;
    }

}
