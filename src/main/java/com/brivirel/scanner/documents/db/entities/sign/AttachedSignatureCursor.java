/*
 * Writes AttachedSignature entities into ObjectBox. put first saves any pending parent library
 * signature and page through their own cursors. It then streams the fields over three native
 * collect calls that must run in order: opening, middle, completing. Finally it applies pending
 * changes to the pathActions list. The color converter and property ids are shared across puts on
 * the same cursor.
 */
package com.brivirel.scanner.documents.db.entities.sign;

import com.brivirel.scanner.documents.db.converters.SignColorConverter;
import com.brivirel.scanner.documents.db.entities.Page;
import com.brivirel.scanner.documents.entities.sign.SignColor;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class AttachedSignatureCursor extends Cursor<AttachedSignature> {
   public static final CursorFactory<AttachedSignature> cursorFactory = AttachedSignature_.cursorFactory;
   public static final int pathWidthId = AttachedSignature_.pathWidthProperty.id;
   public static final int pathHeightId = AttachedSignature_.pathHeightProperty.id;
   public static final int colorId = AttachedSignature_.colorProperty.id;
   public static final int colorIntId = AttachedSignature_.colorIntProperty.id;
   public static final int strokeWidthId = AttachedSignature_.strokeWidthProperty.id;
   public static final int topId = AttachedSignature_.topProperty.id;
   public static final int leftId = AttachedSignature_.leftProperty.id;
   public static final int bottomId = AttachedSignature_.bottomProperty.id;
   public static final int rightId = AttachedSignature_.rightProperty.id;
   public static final int libraryParentSignatureId = AttachedSignature_.libraryParentSignatureIdProperty.id;
   public static final int pageId = AttachedSignature_.pageIdProperty.id;
   public final SignColorConverter colorConverter = new SignColorConverter();

   public AttachedSignatureCursor(Transaction transaction, long cursor, BoxStore store) {
      super(transaction, cursor, AttachedSignature_.INSTANCE, store);
   }

   @Override
   public final long getId(AttachedSignature entity) {
      return entity.id;
   }

   @Override
   public final long put(AttachedSignature attachedSignatureEntity) {
      ToOne<LibrarySignature> libraryParentSignature = attachedSignatureEntity.libraryParentSignature;
      // Saving a new or changed target first gives it an id, so getTargetId in the first chunk
      // refers to a stored row. Each temporary cursor is closed in finally.
      if (libraryParentSignature != null && libraryParentSignature.internalRequiresPutTarget()) {
         Cursor targetCursor = this.getRelationTargetCursor(LibrarySignature.class);
         try {
            libraryParentSignature.internalPutTarget(targetCursor);
         } finally {
            targetCursor.close();
         }
      }

      ToOne<Page> page = attachedSignatureEntity.page;
      if (page != null && page.internalRequiresPutTarget()) {
         Cursor targetCursor = this.getRelationTargetCursor(Page.class);
         try {
            page.internalPutTarget(targetCursor);
         } finally {
            targetCursor.close();
         }
      }

      // The entity is written in three chunks; the last call completes the put.
      collect002033(this.cursor, 0L, 1, libraryParentSignatureId, attachedSignatureEntity.libraryParentSignature.getTargetId(), pageId, attachedSignatureEntity.page.getTargetId(), pathWidthId, attachedSignatureEntity.pathWidth, pathHeightId, attachedSignatureEntity.pathHeight, strokeWidthId, attachedSignatureEntity.strokeWidth, 0, 0.0D, 0, 0.0D, 0, 0.0D);
      // color and colorInt can each be null. A null one gets property id 0, so the next call skips
      // it instead of converting or unboxing it.
      SignColor color = attachedSignatureEntity.color;
      int colorPropertyId;
      if (color != null) {
         colorPropertyId = colorId;
      } else {
         colorPropertyId = 0;
      }

      Integer colorInt = attachedSignatureEntity.colorInt;
      int colorIntPropertyId;
      if (colorInt != null) {
         colorIntPropertyId = colorIntId;
      } else {
         colorIntPropertyId = 0;
      }

      // Middle chunk with flag 0: both color forms plus top, left and bottom, with color mapped to
      // an int by the converter.
      collect002033(this.cursor, 0L, 0, colorPropertyId, colorPropertyId != 0 ? this.colorConverter.convertToDatabaseValue(color).intValue() : 0L, colorIntPropertyId, colorIntPropertyId != 0 ? colorInt.intValue() : 0L, topId, attachedSignatureEntity.top, leftId, attachedSignatureEntity.left, bottomId, attachedSignatureEntity.bottom, 0, 0.0D, 0, 0.0D, 0, 0.0D);
      // Flag 2 completes the put opened by the first chunk and adds right, the one value left. The
      // entity id is passed only here; 0 means a new id is assigned and returned.
      long id = collect313311(this.cursor, attachedSignatureEntity.id, 2, 0, null, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, rightId, attachedSignatureEntity.right, 0, 0.0D);
      attachedSignatureEntity.id = id;
      attachedSignatureEntity.__boxStore = this.boxStoreForEntities;
      // Runs after the id is set, so child path actions added to the list can point back at this
      // signature.
      checkApplyToManyToDb(attachedSignatureEntity.pathActions, AttachedPathAction.class);
      return id;
   }
}
