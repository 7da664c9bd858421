/*
 * Writes TextLine objects into ObjectBox, between TextBlock and TextElement in the chain. put
 * stores an unsaved parent block first and then writes the bounds and block id. It then applies
 * pending changes to the elements list. Property ids come from TextLine_.
 */
package com.brivirel.scanner.documents.db.entities.text;


import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.IdGetter;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class TextLineCursor extends Cursor<TextLine> {
    public static final IdGetter<TextLine> lineEntityHandle = TextLine_.entityHandleInfo;

    public static final int boundingLeftId = TextLine_.boundingLeftProperty.id;
    public static final int boundingTopId = TextLine_.boundingTopProperty.id;
    public static final int boundingRightId = TextLine_.boundingRightProperty.id;
    public static final int boundingBottomId = TextLine_.boundingBottomProperty.id;
    public static final int textBlockIdId = TextLine_.textBlockIdProperty.id;


    public TextLineCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, TextLine_.instance, boxStore);
    }

    @Override
    public final long getId(TextLine textLine) {
        lineEntityHandle.getClass();
        return textLine.id;
    }

    @Override
    public final long put(TextLine textLine) {
        ToOne<TextBlock> textBlock = textLine.textBlock;
        // A new parent block is stored first so that getTargetId below returns its id; the cursor
        // is closed in finally.
        if (textBlock != null && textBlock.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(TextBlock.class);
            try {
                textBlock.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        // No string slots are used; the returned id is written back to the line.
        long assignedId = textLine.id = Cursor.collect313311(cursor, textLine.id, 3, 0, null, 0, null, 0, null, 0, null,
                textBlockIdId, textLine.textBlock.getTargetId(), boundingLeftId, textLine.boundingLeft, boundingTopId,
                textLine.boundingTop, boundingRightId, textLine.boundingRight, boundingBottomId,
                textLine.boundingBottom, 0, 0, 0, 0.0f, 0, 0.0d);

        textLine.__boxStore = boxStoreForEntities;
        // Runs after the id is set, so each element can reference this line.
        checkApplyToManyToDb(textLine.elements, TextElement.class);
        return assignedId;
    }

}
