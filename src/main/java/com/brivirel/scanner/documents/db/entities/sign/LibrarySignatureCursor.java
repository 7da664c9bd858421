/*
 * Writes LibrarySignature objects into ObjectBox. put builds one native call from the path size,
 * stroke width and the two optional color values, and stores the returned id on the entity. It
 * then attaches the store and applies pending changes to pathActions. Every property id here is
 * read once from LibrarySignature_, so that class must define each property this cursor writes.
 */
package com.brivirel.scanner.documents.db.entities.sign;

import com.brivirel.scanner.documents.db.converters.SignColorConverter;
import com.brivirel.scanner.documents.entities.sign.SignColor;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.IdGetter;
import io.objectbox.Transaction;

public final class LibrarySignatureCursor extends Cursor<LibrarySignature> {
    public static final IdGetter<LibrarySignature> classInfo = LibrarySignature_.entityClassInfo;
    public static final int pathWidthId = LibrarySignature_.pathWidthProperty.id;
    public static final int pathHeightId = LibrarySignature_.pathHeightProperty.id;
    public static final int colorId = LibrarySignature_.colorProperty.id;
    public static final int colorIntId = LibrarySignature_.colorIntProperty.id;
    public static final int strokeWidthId = LibrarySignature_.strokeWidthProperty.id;
    /**
     * Turns a SignColor into the Integer value that put stores; each cursor holds its own
     * instance.
     */
    public final SignColorConverter colorConverter = new SignColorConverter();

    public LibrarySignatureCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, LibrarySignature_.instance, boxStore);
    }

    @Override
    public final long getId(LibrarySignature librarySignature) {
        classInfo.getClass();
        return librarySignature.id;
    }

    @Override
    public final long put(LibrarySignature librarySignature) {
        SignColor color = librarySignature.color;
        // A property id of 0 marks a slot as unused, so a null color is left out rather than
        // stored: color == null gives id 0 and value 0L, and the converter is never called.
        int colorPropertyId;
        if (color != null) {
            colorPropertyId = colorId;
        } else {
            colorPropertyId = 0;
        }
        Integer colorInt = librarySignature.colorInt;
        // Same rule for colorInt; checking for null before intValue() keeps a null Integer from
        // being unboxed.
        int colorIntPropertyId = colorInt != null ? colorIntId : 0;
        // The value returned by the native write becomes the entity id, so a new object leaves put
        // carrying its stored id.
        long assignedId = librarySignature.id = Cursor.collect002033(cursor, librarySignature.id, 3, colorPropertyId,
                colorPropertyId != 0 ? colorConverter.convertToDatabaseValue(color).intValue() : 0L, colorIntPropertyId,
                colorIntPropertyId != 0 ? colorInt.intValue() : 0L, pathWidthId, librarySignature.pathWidth,
                pathHeightId, librarySignature.pathHeight, strokeWidthId, librarySignature.strokeWidth,
                0, 0.0, 0, 0.0, 0, 0.0);
        // Set after the write so the entity can reach this store when it loads its relations.
        librarySignature.__boxStore = boxStoreForEntities;
        // Runs only once the parent id exists, so pending pathActions changes can point at this
        // signature.
        checkApplyToManyToDb(librarySignature.pathActions, LibraryPathAction.class);
        return assignedId;
    }
}
