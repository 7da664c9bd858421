/*
 * Describes the AttachedSignature entity to ObjectBox: an id plus eleven stored properties and
 * three relations. Two to-one links reach a LibrarySignature and a Page through their id
 * properties. A to-many pathActions list is backed by AttachedPathAction's attachedSignatureId
 * column. The store and AttachedSignatureCursor read the static properties, so the static block
 * must finish first; building the backlink also loads AttachedPathAction_.
 */
package com.brivirel.scanner.documents.db.entities.sign;

import com.brivirel.scanner.documents.db.converters.SignColorConverter;
import com.brivirel.scanner.documents.db.entities.Page;
import com.brivirel.scanner.documents.db.entities.Page_;
import com.brivirel.scanner.documents.entities.sign.SignColor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class AttachedSignature_ implements EntityInfo<AttachedSignature> {
   public static final IdGetter<AttachedSignature> idGetter = (IdGetter<AttachedSignature>) entity -> entity.id;
   public static final CursorFactory<AttachedSignature> cursorFactory = AttachedSignatureCursor::new;
   /**
    * Exists before the static block, which passes it as the source side of every relation.
    */
   public static final AttachedSignature_ INSTANCE = new AttachedSignature_();
   public static final Property pathWidthProperty;
   public static final Property pathHeightProperty;
   public static final Property colorProperty;
   public static final Property colorIntProperty;
   public static final Property strokeWidthProperty;
   public static final Property topProperty;
   public static final Property leftProperty;
   public static final Property bottomProperty;
   public static final Property rightProperty;
   public static final Property libraryParentSignatureIdProperty;
   public static final Property pageIdProperty;
   public static final Property[] properties;
   public static final RelationInfo libraryParentSignatureRelation;
   public static final RelationInfo pageRelation;
   public static final RelationInfo pathActionsRelation;

   static {
      Property idProperty = new Property<>();
      pathWidthProperty = new Property<>(1, 2, "pathWidth");
      pathHeightProperty = new Property<>(2, 3, "pathHeight");
      // Only color is stored through SignColorConverter; colorInt holds a plain integer, and the
      // cursor writes each one when it is non-null.
      colorProperty = new Property<>(10, "color", false, "color", SignColorConverter.class, SignColor.class);
      colorIntProperty = new Property<>(4, 11, "colorInt");
      strokeWidthProperty = new Property<>(5, 12, "strokeWidth");
      topProperty = new Property<>(6, 4, "top");
      leftProperty = new Property<>(7, 5, "left");
      bottomProperty = new Property<>(8, 6, "bottom");
      rightProperty = new Property<>(9, 7, "right");
      // These two properties hold relation target ids and are the keys of the two to-one relations
      // below.
      libraryParentSignatureIdProperty = new Property<>(10, 8, "libraryParentSignatureId", 0);
      pageIdProperty = new Property<>(11, 9, "pageId", 0);
      // The same array is returned from getAllProperties on every call, with the id property
      // first.
      properties = new Property[]{idProperty, pathWidthProperty, pathHeightProperty, colorProperty, colorIntProperty, strokeWidthProperty, topProperty, leftProperty, bottomProperty, rightProperty, libraryParentSignatureIdProperty, pageIdProperty};
      libraryParentSignatureRelation = new RelationInfo(INSTANCE, LibrarySignature_.instance, libraryParentSignatureIdProperty, new ToOneGetter<AttachedSignature, LibrarySignature>() {
         @Override
         public final ToOne getToOne(AttachedSignature entity) {
            return entity.libraryParentSignature;
         }
      });
      pageRelation = new RelationInfo(INSTANCE, Page_.instance, pageIdProperty, new ToOneGetter<AttachedSignature, Page>() {
         @Override
         public final ToOne getToOne(AttachedSignature entity) {
            return entity.page;
         }
      });
      // Gives the store the list side of the to-many relation, an entity's pathActions.
      ToManyGetter pathActionsGetter = new ToManyGetter<AttachedSignature, AttachedPathAction>() {
         @Override
         public final List<AttachedPathAction> getToMany(AttachedSignature entity) {
            return entity.pathActions;
         }
      };
      // The to-many relation has no column of its own here. It is resolved through
      // AttachedPathAction rows whose attachedSignatureId equals this signature's id, and the
      // ToOne getter lets the store set that link from the child side.
      Property backlinkProperty = AttachedPathAction_.attachedSignatureIdProperty;
      pathActionsRelation = new RelationInfo(INSTANCE, AttachedPathAction_.INSTANCE, pathActionsGetter, backlinkProperty, new ToOneGetter<AttachedPathAction, AttachedSignature>() {
         @Override
         public final ToOne getToOne(AttachedPathAction entity) {
            return entity.attachedSignature;
         }
      });
   }

   @Override
   public final int getEntityId() {
      // Type id the store uses for this entity. It differs from the values in the other entity
      // infos here.
      return 7;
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
      // The stored name matches the entity name.
      return "AttachedSignature";
   }

   @Override
   public final String getEntityName() {
      return "AttachedSignature";
   }

   @Override
   public final IdGetter getIdGetter() {
      return idGetter;
   }

   @Override
   public final Class getEntityClass() {
      return AttachedSignature.class;
   }
}
