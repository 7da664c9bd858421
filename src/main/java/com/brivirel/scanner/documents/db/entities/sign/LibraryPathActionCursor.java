/*
 * Writes LibraryPathAction entities into ObjectBox in the same shape as AttachedPathActionCursor,
 * but with the relation pointing at a LibrarySignature. The steps are: pending target first, then
 * the converters for points and type, then one collect call. Property ids come from
 * LibraryPathAction_ and stay fixed for the process.
 */
package com.brivirel.scanner.documents.db.entities.sign;

import com.brivirel.scanner.documents.db.converters.ActionTypeConverter;
import com.brivirel.scanner.documents.db.converters.FloatArrayConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class LibraryPathActionCursor extends Cursor<LibraryPathAction> {
   public static final CursorFactory<LibraryPathAction> cursorFactory = LibraryPathAction_.cursorFactory;
   public static final int typeId = LibraryPathAction_.typeProperty.id;
   public static final int pointsId = LibraryPathAction_.pointsProperty.id;
   public static final int librarySignatureId = LibraryPathAction_.librarySignatureIdProperty.id;
   public final ActionTypeConverter typeConverter = new ActionTypeConverter();
   public final FloatArrayConverter pointsConverter = new FloatArrayConverter();

   public LibraryPathActionCursor(Transaction transaction, long cursor, BoxStore store) {
      super(transaction, cursor, LibraryPathAction_.INSTANCE, store);
   }

   @Override
   public final long getId(LibraryPathAction entity) {
      return entity.id;
   }

   @Override
   public final long put(LibraryPathAction entity) {
      ToOne<LibrarySignature> toOne = entity.librarySignature;
      int pointsPropertyId;
      int typePropertyId;
      // Stores a new or changed library signature before this row, so its target id below is
      // valid. The borrowed cursor is closed in finally.
      if (toOne != null && toOne.internalRequiresPutTarget()) {
         Cursor targetCursor = this.getRelationTargetCursor(LibrarySignature.class);
         try {
            toOne.internalPutTarget(targetCursor);
         } finally {
            targetCursor.close();
         }
      }

      float[] points = entity.points;
      // Null points or type map to property id 0, which tells the collect call to skip that slot,
      // so neither converter runs on null.
      if (points != null) {
         pointsPropertyId = pointsId;
      } else {
         pointsPropertyId = 0;
      }

      ActionType type = entity.type;
      if (type != null) {
         typePropertyId = typeId;
      } else {
         typePropertyId = 0;
      }

      // Flag 3 sends everything in one call that opens and completes the put. An id of 0 gets a
      // fresh id from the store, which is written back and returned. The type is stored as the
      // converter's int value.
      long id = collect313311(this.cursor, entity.id, 3, pointsPropertyId, pointsPropertyId != 0 ? this.pointsConverter.convertToDatabaseValue(points) : null, 0, null, 0, null, 0, null, librarySignatureId, entity.librarySignature.getTargetId(), typePropertyId, typePropertyId != 0 ? this.typeConverter.convertToDatabaseValue(type).intValue() : 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
      entity.id = id;
      // Setting the store on the entity lets its relations be resolved later.
      entity.__boxStore = this.boxStoreForEntities;
      return id;
   }
}
