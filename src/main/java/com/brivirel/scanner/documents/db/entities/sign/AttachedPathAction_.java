/*
 * Describes the AttachedPathAction entity to ObjectBox: its id getter, cursor factory and property
 * list, plus the to-one relation to AttachedSignature through the attachedSignatureId property.
 * The store reads these through the EntityInfo methods. AttachedPathActionCursor and
 * AttachedSignature_ read the static properties directly, so the static block must finish before
 * they are used.
 */
package com.brivirel.scanner.documents.db.entities.sign;

import com.brivirel.scanner.documents.db.converters.ActionTypeConverter;
import com.brivirel.scanner.documents.db.converters.FloatArrayConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class AttachedPathAction_ implements EntityInfo<AttachedPathAction> {
   public static final IdGetter<AttachedPathAction> idGetter = (IdGetter<AttachedPathAction>) entity -> entity.id;
   public static final CursorFactory<AttachedPathAction> cursorFactory = AttachedPathActionCursor::new;
   /**
    * Created before the static block runs, so the relation below can already refer to it.
    */
   public static final AttachedPathAction_ INSTANCE = new AttachedPathAction_();
   public static final Property typeProperty;
   public static final Property pointsProperty;
   public static final Property attachedSignatureIdProperty;
   public static final Property[] properties;
   public static final RelationInfo attachedSignatureRelation;

   static {
      Property idProperty = new Property<>();
      // type and points go through converters: the store holds the converted value, while the
      // entity keeps ActionType and float[].
      typeProperty = new Property<>(2, "type", false, "type", ActionTypeConverter.class, ActionType.class);
      pointsProperty = new Property<>(3, "points", false, "points", FloatArrayConverter.class, float[].class);
      attachedSignatureIdProperty = new Property<>(3, 4, "attachedSignatureId", 0);
      // getAllProperties hands out this same array object, with the id property first.
      properties = new Property[]{idProperty, typeProperty, pointsProperty, attachedSignatureIdProperty};
      // Links the attachedSignatureId column to the ToOne field, so the target signature can be
      // resolved. AttachedSignature_ uses the same column as the backlink for its pathActions
      // list.
      attachedSignatureRelation = new RelationInfo(INSTANCE, AttachedSignature_.INSTANCE, attachedSignatureIdProperty, new ToOneGetter<AttachedPathAction, AttachedSignature>() {
         @Override
         public final ToOne getToOne(AttachedPathAction entity) {
            return entity.attachedSignature;
         }
      });
   }

   @Override
   public final int getEntityId() {
      // Fixed type id reported to the store for this entity. The matching getters in the other
      // entity infos here return 7 and 10.
      return 9;
   }

   @Override
   public final CursorFactory getCursorFactory() {
      return cursorFactory;
   }

   @Override
   public final Property[] getAllProperties() {
      return properties;
   }

   @Override
   public final String getDbName() {
      // Database name and entity name are the same string.
      return "AttachedPathAction";
   }

   @Override
   public final String getEntityName() {
      return "AttachedPathAction";
   }

   @Override
   public final IdGetter getIdGetter() {
      return idGetter;
   }

   @Override
   public final Class getEntityClass() {
      return AttachedPathAction.class;
   }
}
