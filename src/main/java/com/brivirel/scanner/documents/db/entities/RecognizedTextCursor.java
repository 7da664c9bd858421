/*
 * ObjectBox cursor that writes RecognizedText entities. put casts the entity and hands it to
 * putEntity. putEntity first stores a not-yet-saved related Page through the Page cursor. It then
 * writes the text, the area converted by FloatArrayConverter and the page's target id in one
 * native call, and copies the returned id back into the entity. The property ids are read once, in
 * the static block.
 */
package com.brivirel.scanner.documents.db.entities;

import com.brivirel.scanner.documents.db.converters.FloatArrayConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import unnamed.PropertyInfo;
import unnamed.RecognizedTextProperties;

public final class RecognizedTextCursor extends Cursor {
    static {
        PropertyInfo propertyInfo = RecognizedTextProperties.propertyInfo;
        textPropertyId = RecognizedTextProperties.textProperty.id;
        areaPropertyId = RecognizedTextProperties.areaProperty.id;
        pagePropertyId = RecognizedTextProperties.pageProperty.id;
    }

    @Override
    public final long put(Object entity) {
        return putEntity((RecognizedText)entity);
    }

    @Override
    public final long getId(Object entity) {
        RecognizedText entity1 = (RecognizedText)entity;
        return entity1.id;
    }

    public RecognizedTextCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecognizedTextProperties.entityInfo, boxStore);
    }

    private long putEntity(RecognizedText entity) {
        ToOne page = entity.page;
        // Store the related page first when it has not been stored yet
        if (page != null && page.if__2 && page.do__2 != null && page.getTargetId() == 0L) {
            Cursor targetCursor = this.getRelationTargetCursor(Page.class);

            try {
                // if__2 is cleared before the put. The finally block closes the target cursor even
                // when the put throws.
                page.if__2 = false;
                long targetId = targetCursor.put(page.do__2);
                // The new page id becomes the link's target, so the page id read further down is
                // no longer 0.
                page.setTargetId(targetId);
                page.do__5(page.do__2, targetId);
            } finally {
                targetCursor.close();
            }
        }

        String text = entity.text;
        // A null text or area is given property id 0 instead of its real id, so the 0 is paired
        // with the null value.
        int textId = text != null ? textPropertyId : 0;
        float[] area = entity.area;
        int areaId;
        if (area != null) {
            areaId = areaPropertyId;
        } else {
            areaId = 0;
        }
        // The id from the store is assigned to entity.id and is also what put returns.
        long id = entity.id = collect313311(this.cursor, entity.id, 3, textId, text, areaId,
                areaId != 0 ? this.areaConverter.convertToDatabaseValue(area) : null, 0, null, 0, null, pagePropertyId,
                entity.page.getTargetId(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.__boxStore = this.boxStore;
        return id;
    }
    private final FloatArrayConverter areaConverter = new FloatArrayConverter();

    private static final int textPropertyId;
    private static final int areaPropertyId;
    private static final int pagePropertyId;
}
