/*
 * Reads library-screen arguments out of a Bundle and also serves as an ObjectBox id getter and
 * cursor factory. kind picks which entity type getId reads. Parsing is static and does not depend
 * on kind.
 */
package com.brivirel.scanner.documents.db.entities.highlight;

import android.os.Bundle;

import com.brivirel.scanner.documents.db.entities.sign.LibraryPathActionCursor;
import com.brivirel.scanner.documents.db.entities.text.TextBlock;
import com.brivirel.scanner.library.LibraryFragmentArgs;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LibraryArgsBinding implements CursorFactory, IdGetter {
   public final int kind;

   public LibraryArgsBinding(int kind) {
      this.kind = kind;
   }

   public static LibraryFragmentArgs parseLibraryArgs(Bundle bundle) {
      String startIntent;
      // The class loader is set before reading, so unpacked values resolve against the app's
      // classes.
      bundle.setClassLoader(LibraryFragmentArgs.class.getClassLoader());
      if (bundle.containsKey("startIntent")) {
         startIntent = bundle.getString("startIntent");
         if (startIntent == null) {
            throw new IllegalArgumentException("Argument \"startIntent\" is marked as non-null but was passed a null value.");
         }
      } else {
         startIntent = "Library";
      }
      // uris may be absent or null. path and startIntent throw if present with a null value, and
      // otherwise default to "/" and "Library".
      String[] uris = bundle.containsKey("uris") ? bundle.getStringArray("uris") : null;
      String path;
      if (bundle.containsKey("path")) {
         path = bundle.getString("path");
         if (path == null) {
            throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
         }
      } else {
         path = "/";
      }
      boolean openingFromShortcut = bundle.containsKey("openingFromShortcut") ? bundle.getBoolean("openingFromShortcut") : false;
      return new LibraryFragmentArgs(startIntent, uris, path, openingFromShortcut);
   }

   @Override
   public final long getId(Object entity) {
      // 0 reads a Highlight id; every other kind treats the entity as a TextBlock.
      switch(this.kind) {
         case 0:
            return ((Highlight)entity).id;
         default:
            return ((TextBlock)entity).id;
      }
   }

   @Override
   public final Cursor createCursor(Transaction transaction, long cursor, BoxStore store) {
      // Returns a LibraryPathActionCursor whatever the kind.
      return new LibraryPathActionCursor(transaction, cursor, store);
   }
}
