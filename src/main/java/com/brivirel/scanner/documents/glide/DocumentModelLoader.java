/*
 * Turns a model into a Glide load for a thumbnail, with the model type chosen by the mode in the
 * field in. Modes 0 (DocumentLibrary) and 1 (Document2) choose the page with the lowest page index
 * as the cover. They load that page's file through a file-mode DocumentDataFetcher, keyed by a
 * DocumentSignature of container path, page id and file modification time, so changing the file
 * changes the cache key. Mode 2 takes a File model and keys on the File itself.
 */
package com.brivirel.scanner.documents.glide;

import com.brivirel.scanner.documents.entities.Document2;
import com.brivirel.scanner.documents.entities.Page2;
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.Iterator;

public final class DocumentModelLoader implements ModelLoader {
    public final int in;

    /**
     * Valid modes are 0, 1 and 2. For any other value, handles returns false and buildLoadData
     * returns null.
     */
    public DocumentModelLoader(int in) {
        this.in = in;
    }

    public final boolean handles(Object model) {
        // Modes 0 to 2 accept every model without checking its contents.
        switch (this.in) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                File file = (File) model;
                return true;
            default:
                return false;
        }
    }

    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        switch (this.in) {
            case 0: {
                DocumentLibrary documentLibrary = (DocumentLibrary) model;
                Iterator iterator = ((Iterable) documentLibrary.getPages()).iterator();
                Object first = null;
                // Finds the minimum by a linear scan. The first page is the starting candidate and
                // is replaced only when a later index is strictly smaller, so ties keep the
                // earliest page in iteration order. For indices 3, 1, 1 the second page wins. With
                // no pages, first stays null.
                if (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (iterator.hasNext()) {
                        int position = ((Page2) item).getPageIndex();
                        do {
                            Object candidate = iterator.next();
                            int candidatePosition = ((Page2) candidate).getPageIndex();
                            if (position > candidatePosition) {
                                item = candidate;
                                position = candidatePosition;
                            }
                        } while (iterator.hasNext());
                    }
                    first = item;
                }
                Page2 albumItem = (Page2) first;
                // An empty library gives Glide no load data.
                if (albumItem == null) {
                    return null;
                }
                File file = albumItem.getFile();
                // There is no existence check in this mode. File.lastModified returns 0 for a
                // missing file, and the fetcher then reports FileNotFoundException through
                // onLoadFailed.
                return new LoadData(new ObjectKey(new DocumentSignature(documentLibrary.getPath().getPath(), albumItem.getPageId(), file.lastModified())), new DocumentDataFetcher(file));
            }
            case 1: {
                Document2 document = (Document2) model;
                Iterator iterator = ((Iterable) document.getPages()).iterator();
                Object first = null;
                if (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (iterator.hasNext()) {
                        int pageIndex = ((Page2) item).getPageIndex();
                        do {
                            Object candidate = iterator.next();
                            int candidateIndex = ((Page2) candidate).getPageIndex();
                            if (pageIndex > candidateIndex) {
                                item = candidate;
                                pageIndex = candidateIndex;
                            }
                        } while (iterator.hasNext());
                    }
                    first = item;
                }
                Page2 page = (Page2) first;
                if (page == null) {
                    return null;
                }
                File file = page.getFile();
                // In this mode a missing cover file yields null, so no fetcher is created for it.
                if (!file.exists()) {
                    file = null;
                }
                if (file == null) {
                    return null;
                }
                return new LoadData(new ObjectKey(new DocumentSignature(document.getPath().getPath(), page.getPageId(), (long) file.lastModified())), new DocumentDataFetcher(file));
            }
            case 2: {
                File file = (File) model;
                // ObjectKey compares Files by path, so the same path reuses the cached entry even
                // when the contents change.
                return new LoadData(new ObjectKey(file), new DocumentDataFetcher(file));
            }
            default:
                return null;
        }
    }
}
