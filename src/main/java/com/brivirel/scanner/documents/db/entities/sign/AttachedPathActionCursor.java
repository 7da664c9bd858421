/*
 * Writes AttachedPathAction entities into ObjectBox. put first stores a pending related
 * AttachedSignature, then converts the points array and action type through their converters. It
 * then sends every field plus the relation's target id in one native collect call. The static
 * property ids are read from AttachedPathAction_, which loads that class's metadata when these
 * fields initialize.
 */
package com.brivirel.scanner.documents.db.entities.sign;

import com.brivirel.scanner.documents.db.converters.ActionTypeConverter;
import com.brivirel.scanner.documents.db.converters.FloatArrayConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class AttachedPathActionCursor extends Cursor<AttachedPathAction> {
   public static final CursorFactory<AttachedPathAction> cursorFactory = AttachedPathAction_.cursorFactory;
   public static final int typeId = AttachedPathAction_.typeProperty.id;
   public static final int pointsId = AttachedPathAction_.pointsProperty.id;
   public static final int attachedSignatureId = AttachedPathAction_.attachedSignatureIdProperty.id;
   /**
    * One converter instance per cursor, reused for every put on it.
    */
   public final ActionTypeConverter typeConverter = new ActionTypeConverter();
   public final FloatArrayConverter pointsConverter = new FloatArrayConverter();

   public AttachedPathActionCursor(Transaction transaction, long cursor, BoxStore store) {
      super(transaction, cursor, AttachedPathAction_.INSTANCE, store);
   }

   @Override
   public final long getId(AttachedPathAction entity) {
      return entity.id;
   }

   @Override
   public final long put(AttachedPathAction entity) {
      ToOne<AttachedSignature> toOne = entity.attachedSignature;
      int pointsPropertyId;
      int typePropertyId;
      // A new or changed related signature is saved first through its own cursor, so getTargetId
      // below returns its assigned id. The temporary cursor is closed even if that save throws.
      if (toOne != null && toOne.internalRequiresPutTarget()) {
         Cursor targetCursor = this.getRelationTargetCursor(AttachedSignature.class);
         try {
            toOne.internalPutTarget(targetCursor);
         } finally {
            targetCursor.close();
         }
      }

      float[] points = entity.points;
      // A null field gets property id 0, which makes the collect call skip that slot. Null points
      // and types are therefore stored as absent rather than converted.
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

      // Flag 3 marks this single call as both first and last of the put. An entity id of 0 asks
      // the store for a new id, which is returned.
      long id = collect313311(this.cursor, entity.id, 3, pointsPropertyId, pointsPropertyId != 0 ? this.pointsConverter.convertToDatabaseValue(points) : null, 0, null, 0, null, 0, null, attachedSignatureId, entity.attachedSignature.getTargetId(), typePropertyId, typePropertyId != 0 ? this.typeConverter.convertToDatabaseValue(type).intValue() : 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
      entity.id = id;
      // Attaching the store lets the entity's relations be resolved later.
      entity.__boxStore = this.boxStoreForEntities;
      return id;
   }
}
