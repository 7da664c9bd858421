/*
 * Describes the LibraryPathAction entity to ObjectBox: its id getter and cursor factory,
 * properties for type, points and the librarySignatureId link, and a to-one relation from that
 * link to LibrarySignature. The store reaches these through the EntityInfo overrides.
 * LibraryPathActionCursor reads the static properties directly, so the static block has to finish
 * first.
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

public final class LibraryPathAction_ implements EntityInfo<LibraryPathAction> {
   public static final IdGetter<LibraryPathAction> idGetter = (IdGetter<LibraryPathAction>) entity -> entity.id;
   public static final CursorFactory<LibraryPathAction> cursorFactory = LibraryPathActionCursor::new;
   /**
    * Initialized ahead of the static block, so the relation can name it as its source.
    */
   public static final LibraryPathAction_ INSTANCE = new LibraryPathAction_();
   public static final Property typeProperty;
   public static final Property pointsProperty;
   public static final Property librarySignatureIdProperty;
   public static final Property[] properties;
   public static final RelationInfo librarySignatureRelation;

   static {
      Property idProperty = new Property<>();
      // Both use converters, so the stored values differ from the ActionType and float[] held on
      // the entity.
      typeProperty = new Property<>(2, "type", false, "type", ActionTypeConverter.class, ActionType.class);
      pointsProperty = new Property<>(3, "points", false, "points", FloatArrayConverter.class, float[].class);
      // Holds the target id written by the cursor and resolved through librarySignatureRelation.
      librarySignatureIdProperty = new Property<>(3, 4, "librarySignatureId", 0);
      properties = new Property[]{idProperty, typeProperty, pointsProperty, librarySignatureIdProperty};
      // The ToOneGetter gives the store access to each action's librarySignature field.
      librarySignatureRelation = new RelationInfo(INSTANCE, LibrarySignature_.instance, librarySignatureIdProperty, new ToOneGetter<LibraryPathAction, LibrarySignature>() {
         @Override
         public final ToOne getToOne(LibraryPathAction entity) {
            return entity.librarySignature;
         }
      });
   }

   @Override
   public final int getEntityId() {
      // Type id this entity is registered under; each entity info here uses its own value.
      return 10;
   }

   @Override
   public final CursorFactory getCursorFactory() {
      return cursorFactory;
   }

   @Override
   public final Property[] getAllProperties() {
      // Hands out the shared static array, not a copy.
      return properties;
   }

   @Override
   public final String getDbName() {
      return "LibraryPathAction";
   }

   @Override
   public final String getEntityName() {
      return "LibraryPathAction";
   }

   @Override
   public final IdGetter getIdGetter() {
      return idGetter;
   }

   @Override
   public final Class getEntityClass() {
      return LibraryPathAction.class;
   }
}
