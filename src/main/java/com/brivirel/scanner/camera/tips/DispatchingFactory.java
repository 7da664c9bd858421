/*
 * Single class implementing ObjectBox cursor and id callbacks, Glide encoder, pool and
 * request-manager hooks, and a get-style provider, with the integer code picking the behaviour
 * inside each method. Each switch maps a few codes to specific types and sends every other code to
 * its default branch, so an instance made for one role still returns a result in every other role.
 * Methods without a switch ignore the code entirely.
 */
package com.brivirel.scanner.camera.tips;

import android.content.Context;
import android.graphics.Bitmap;

import com.brivirel.scanner.documents.db.entities.DocValue;
import com.brivirel.scanner.documents.db.entities.Folder;
import com.brivirel.scanner.documents.db.entities.FolderCursor;
import com.brivirel.scanner.documents.db.entities.ValueCursor;
import com.brivirel.scanner.documents.db.entities.contact.Contact;
import com.brivirel.scanner.documents.db.entities.highlight.HighlightPathAction;
import com.brivirel.scanner.documents.db.entities.sign.AttachedPathAction;
import com.brivirel.scanner.documents.db.entities.sign.LibraryPathActionCursor;
import com.brivirel.scanner.documents.db.entities.sign.LibrarySignature;
import com.brivirel.scanner.documents.db.entities.text.TextElementCursor;
import com.brivirel.scanner.documents.db.entities.text.TextLine;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.i0;
import com.bumptech.glide.load.engine.j0;
import com.bumptech.glide.load.m_2;
import com.bumptech.glide.load.resource.bitmap.o;
import com.google.android.datatransport.runtime.r_2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Executors;

// One class serving several factory and callback roles; the behaviour is selected by code.
public final class DispatchingFactory implements CursorFactory, IdGetter, com.bumptech.glide.util.pool.c,
        com.bumptech.glide.load.engine.executor.b, com.bumptech.glide.load.a_2, o, m_2, com.bumptech.glide.manager.m_2,
        com.bumptech.glide.util.pool.f, com.google.android.datatransport.runtime.dagger.internal.b {
    public final int code;

    public DispatchingFactory(int i) {
        this.code = i;
    }

    @Override
    public EncodeStrategy break_(com.bumptech.glide.load.k_2 options) {
        // Any options give SOURCE, whatever the code.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean case_(Object obj, File file, com.bumptech.glide.load.k_2 options) {
        // Returns false on IOException and true otherwise, so callers learn of failure only
        // through the return value.
        switch (this.code) {
            case 21:
                try {
                    com.bumptech.glide.util.c.new_((ByteBuffer) obj, file);
                    return true;
                } catch (IOException unused) {
                    return false;
                }
            default:
                try {
                    // The default code expects a j0 resource and passes a read-only view of the
                    // nested buffer; asReadOnlyBuffer gives the view its own position and limit,
                    // so the shared buffer is left as it was.
                    com.bumptech.glide.util.c.new_(((com.bumptech.glide.gifdecoder.e_2) ((com.bumptech.glide.load.resource.gif.c) ((j0) obj).get()).do_.do_.do_).new_.asReadOnlyBuffer(), file);
                    return true;
                } catch (IOException unused2) {
                    return false;
                }
        }
    }

    @Override
    public Object create() {
        return new i0();
    }

    @Override
    public void do_(Bitmap bitmap, com.bumptech.glide.load.engine.bitmap_recycle.c pool) {
    }

    @Override
    public Cursor createCursor(Transaction transaction, long j, BoxStore boxStore) {
        // Codes 6, 8 and 12 select folder, value and library path-action cursors; every other
        // code, including ones meant for other roles, yields a TextElementCursor.
        switch (this.code) {
            case 6:
                return new FolderCursor(transaction, j, boxStore);
            case 8:
                return new ValueCursor(transaction, j, boxStore);
            case 12:
                return new LibraryPathActionCursor(transaction, j, boxStore);
            default:
                return new TextElementCursor(transaction, j, boxStore);
        }
    }

    @Override
    public void for_(Object obj) {
    }

    @Override
    public Object get() {
        switch (this.code) {
            case 28:
                // Each call builds a new r_2 around a fresh single-thread executor; nothing is
                // cached here.
                return new r_2(Executors.newSingleThreadExecutor());
            default:
                com.google.android.datatransport.runtime.scheduling.persistence.a_2 instance = com.google.android.datatransport.runtime.scheduling.persistence.a_2.case_;
                // The static instance must be set before get is called; while it is null the
                // provider throws rather than return null.
                if (instance == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return instance;
        }
    }

    @Override
    public long getId(Object obj) {
        // The cast must match the code: code 7 reads Folder.id, while passing a Folder with code 5
        // throws ClassCastException on the DocValue cast. Unlisted codes fall back to TextLine.
        switch (this.code) {
            case 5:
                return ((DocValue) obj).id;
            case 7:
                return ((Folder) obj).id;
            case 9:
                return ((Contact) obj).id;
            case 10:
                return ((HighlightPathAction) obj).id;
            case 11:
                return ((AttachedPathAction) obj).id;
            case 13:
                return ((LibrarySignature) obj).id;
            default:
                return ((TextLine) obj).id;
        }
    }

    @Override
    public void import_(Throwable th) {
    }

    @Override
    public void try_() {
    }

    @Override
    public com.bumptech.glide.o new_(com.bumptech.glide.b glide, com.bumptech.glide.manager.h_2 lifecycle, com.bumptech.glide.manager.o treeNode, Context context) {
        return new com.bumptech.glide.o(glide, lifecycle, treeNode, context);
    }
}
