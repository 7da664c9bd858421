/*
 * Writes TextElement objects into ObjectBox. put stores a new parent TextLine first, then writes
 * the text, bounds and line id in one native call. It then records the assigned id and the store
 * on the element. It is the last link in the block, line, element chain, so there is no to-many
 * list to apply afterwards.
 */
package com.brivirel.scanner.documents.db.entities.text;


import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.IdGetter;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class TextElementCursor extends Cursor<TextElement> {
    public static final IdGetter<TextElement> elementEntityInfo = TextElement_.entityClassInfo;

    public static final int boundingLeftId = TextElement_.boundingLeftProperty.id;
    public static final int boundingTopId = TextElement_.boundingTopProperty.id;
    public static final int boundingRightId = TextElement_.boundingRightProperty.id;
    public static final int boundingBottomId = TextElement_.boundingBottomProperty.id;
    public static final int textId = TextElement_.textProperty.id;
    public static final int textLineIdId = TextElement_.textLineIdProperty.id;


    public TextElementCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, TextElement_.instance, boxStore);
    }

    @Override
    public final long getId(TextElement textElement) {
        elementEntityInfo.getClass();
        return textElement.id;
    }

    @Override
    public final long put(TextElement textElement) {
        ToOne<TextLine> textLine = textElement.textLine;
        // An unsaved parent line is put through its own cursor so that its id is known before the
        // element is written. finally closes that cursor on every path.
        if (textLine != null && textLine.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(TextLine.class);
            try {
                textLine.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String text = textElement.text;
        // Property id 0 leaves the string slot unused, so a null text is left out: text == null
        // passes 0 and null.
        int textPropertyId = text != null ? textId : 0;
        // text fills the first string slot, and the three other string slots stay empty as 0 and
        // null. The returned id is written back to the element.
        long assignedId = textElement.id = Cursor.collect313311(cursor, textElement.id, 3, textPropertyId, text, 0, null, 0, null, 0, null,
                textLineIdId, textElement.textLine.getTargetId(), boundingLeftId, textElement.boundingLeft, boundingTopId,
                textElement.boundingTop, boundingRightId, textElement.boundingRight, boundingBottomId,
                textElement.boundingBottom, 0, 0, 0, 0.0f, 0, 0.0d);

        // Lets the element reach this store when it resolves its textLine link later.
        textElement.__boxStore = boxStoreForEntities;
        return assignedId;
    }

}
