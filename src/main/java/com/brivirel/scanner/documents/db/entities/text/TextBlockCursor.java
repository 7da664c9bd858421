/*
 * Writes TextBlock objects into ObjectBox. put first stores the linked Page if that page is new.
 * It then writes the bounds and page id in one native call, saves the assigned id, and applies
 * pending changes to the lines list. Property ids come from TextBlock_.
 */
package com.brivirel.scanner.documents.db.entities.text;

import com.brivirel.scanner.documents.db.entities.Page;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.IdGetter;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class TextBlockCursor extends Cursor<TextBlock> {
    public static final IdGetter<TextBlock> blockClassInfo = TextBlock_.entityClassInfo;
    public static final int boundingLeftId = TextBlock_.boundingLeftProperty.id;
    public static final int boundingTopId = TextBlock_.boundingTopProperty.id;
    public static final int boundingRightId = TextBlock_.boundingRightProperty.id;
    public static final int boundingBottomId = TextBlock_.boundingBottomProperty.id;
    public static final int pageIdId = TextBlock_.pageIdProperty.id;


    public TextBlockCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, TextBlock_.instance, boxStore);
    }

    @Override
    public final long getId(TextBlock textBlock) {
        blockClassInfo.getClass();
        return textBlock.id;
    }

    @Override
    public final long put(TextBlock textBlock) {
        ToOne<Page> page = textBlock.page;
        // A Page that has not been stored has no id yet, so it is put first through its own
        // cursor. The finally block closes that cursor even if the put throws.
        if (page != null && page.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(Page.class);
            try {
                page.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        // Runs after the target put so getTargetId returns the page's real id. No string slots are
        // used, so each string pair is passed as 0 and null.
        long assignedId = textBlock.id = Cursor.collect313311(cursor, textBlock.id, 3, 0, null, 0, null, 0, null, 0, null,
                pageIdId, textBlock.page.getTargetId(), boundingLeftId, textBlock.boundingLeft, boundingTopId,
                textBlock.boundingTop, boundingRightId, textBlock.boundingRight, boundingBottomId,
                textBlock.boundingBottom, 0, 0, 0, 0.0f, 0, 0.0d);

        textBlock.__boxStore = boxStoreForEntities;
        // Runs after the id is set so the child lines can reference this block.
        checkApplyToManyToDb(textBlock.lines, TextLine.class);
        return assignedId;
    }

}
