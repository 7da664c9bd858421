/*
 * Groups helpers that turn raw values into app objects: an eight-float array into a four-corner
 * overlay, a Bundle into preview-screen arguments, and a Bundle plus extra strings into a
 * configurator. It also acts as an ObjectBox id getter and cursor factory. The static helpers
 * share no state and can be called in any order; only getId reads kind.
 */
package com.brivirel.scanner.documents.db.entities.highlight;

import android.graphics.PointF;
import android.os.Bundle;
import android.os.Parcelable;

import com.brivirel.scanner.documents.db.entities.sign.AttachedSignature;
import com.brivirel.scanner.documents.db.entities.text.TextBlockCursor;
import com.brivirel.scanner.documents.db.entities.text.TextLine;
import com.brivirel.scanner.documents.entities.DocumentOverlay;
import com.brivirel.scanner.getpremium.configuration.DefaultConfigurator;
import com.brivirel.scanner.preview.DocumentPreviewFragmentArgs;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DocumentArgsBinding implements CursorFactory, IdGetter {
   /**
    * Fixed at construction. 0 and 1 pick the entity type getId casts to, and any other value falls
    * through to the last case.
    */
   public final int kind;

   public DocumentArgsBinding(int kind) {
      this.kind = kind;
   }

   // Expects four corner points as consecutive x/y pairs.
   public static DocumentOverlay overlayFromPoints(float[] points) {
      // Any length other than exactly eight, including an empty array, throws before a point is
      // built; for example, a length of 6 fails here.
      if (points.length != 8) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      // Values are paired in order: indices 0–1 form the first corner, 2–3 the second, 4–5 the
      // third and 6–7 the fourth.
      return new DocumentOverlay(new PointF(points[0], points[1]), new PointF(points[2], points[3]),
            new PointF(points[4], points[5]), new PointF(points[6], points[7]));
   }

   public static DocumentPreviewFragmentArgs parseDocumentArgs(Bundle bundle) {
      String startIntent;
      // The class loader is set before any key is read, so values unpacked from the bundle resolve
      // against the app's classes.
      bundle.setClassLoader(DocumentPreviewFragmentArgs.class.getClassLoader());
      // All three string arguments follow one rule. A missing key gives the default, but a key
      // present with a null value throws, so callers must leave a key out rather than store null.
      if (bundle.containsKey("startIntent")) {
         startIntent = bundle.getString("startIntent");
         if (startIntent == null) {
            throw new IllegalArgumentException("Argument \"startIntent\" is marked as non-null but was passed a null value.");
         }
      } else {
         startIntent = "Document";
      }
      String documentPath;
      if (bundle.containsKey("documentPath")) {
         documentPath = bundle.getString("documentPath");
         if (documentPath == null) {
            throw new IllegalArgumentException("Argument \"documentPath\" is marked as non-null but was passed a null value.");
         }
      } else {
         documentPath = "";
      }
      String fromScreen;
      if (bundle.containsKey("fromScreen")) {
         fromScreen = bundle.getString("fromScreen");
         if (fromScreen == null) {
            throw new IllegalArgumentException("Argument \"fromScreen\" is marked as non-null but was passed a null value.");
         }
      } else {
         fromScreen = "Library";
      }
      // Absent keys give -1, false, null and false. Unlike the strings, libView accepts a stored
      // null.
      int pageIndex = bundle.containsKey("pageIndex") ? bundle.getInt("pageIndex") : -1;
      boolean openingFromShortcut = bundle.containsKey("openingFromShortcut") ? bundle.getBoolean("openingFromShortcut") : false;
      String libView = bundle.containsKey("libView") ? bundle.getString("libView") : null;
      boolean forRecognize = bundle.containsKey("forRecognize") ? bundle.getBoolean("forRecognize") : false;
      return new DocumentPreviewFragmentArgs(startIntent, documentPath, fromScreen, pageIndex, openingFromShortcut, libView, forRecognize);
   }

   public static DefaultConfigurator configuratorFromBundle(Bundle bundle, String[] args) {
      Parcelable parcelable = bundle.getParcelable("DefaultConfigurator");
      // A bundle without this key ends here with an exception. A value of another Parcelable type
      // would fail at the cast below instead.
      if (parcelable == null) {
         throw new IllegalArgumentException("Required value was null.");
      }
      DefaultConfigurator configurator = (DefaultConfigurator) parcelable;
      // The product ids carried in the parcel are merged with args and written back onto the same
      // configurator instance, which is then returned.
      configurator.setProductIds(DefaultConfigurator.mergeProductIds(configurator.getProductIds(), args));
      return configurator;
   }

   @Override
   public final long getId(Object entity) {
      // For example, kind 1 reads the id of an AttachedSignature. An entity of another type makes
      // the cast throw ClassCastException.
      switch(this.kind) {
         case 0:
            return ((HighlightPathAction)entity).id;
         case 1:
            return ((AttachedSignature)entity).id;
         default:
            return ((TextLine)entity).id;
      }
   }

   @Override
   public final Cursor createCursor(Transaction transaction, long cursor, BoxStore store) {
      // Ignores kind: every instance returns a TextBlockCursor over the given transaction and
      // native cursor handle.
      return new TextBlockCursor(transaction, cursor, store);
   }
}
