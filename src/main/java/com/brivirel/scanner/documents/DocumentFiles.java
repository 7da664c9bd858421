/*
 * Owns an images folder under the given cache directory and saves page bitmaps there through the
 * IO dispatcher.
 */
package com.brivirel.scanner.documents;

import android.graphics.Bitmap;

import com.google.android.exoplayer2.upstream.p_2;

import java.io.File;

import kotlin.coroutines.Continuation;

public final class DocumentFiles {
    public final File imagesDir;

    public DocumentFiles(File cacheDir) {
        this.imagesDir = new File(cacheDir, "images");
    }

    /**
     * Passes the continuation, the IO dispatcher and a save block holding all the arguments to a
     * helper, and returns whatever that helper returns.
     */
    public final Object saveDocumentPageImage(String name, Bitmap bitmap, Bitmap.CompressFormat format, int quality, Continuation continuation) {
        return p_2.w(continuation, DispatcherPools.ioDispatcher,
                new DocumentFiles$saveDocumentPageImage$2(this, name, bitmap, format, quality, null));
    }

}
