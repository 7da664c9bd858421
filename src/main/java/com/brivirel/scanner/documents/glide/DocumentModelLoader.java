package com.brivirel.scanner.documents.glide;

import com.brivirel.scanner.documents.entities.Document2;
import com.brivirel.scanner.documents.entities.Page2;
import com.brivirel.scanner.documents.entities.lib.AlbumItem;
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary;
import com.bumptech.glide.load.h_2;
import com.bumptech.glide.load.model.f;
import com.bumptech.glide.load.model.s;
import com.bumptech.glide.load.model.t;

import java.io.File;
import java.util.Iterator;

/**
 * The mode in picks the model type: 0 for DocumentLibrary, 1 for Document2, 2 for File.
 */
public final class DocumentModelLoader implements t {
    public final int in;

    public DocumentModelLoader(int in) {
        this.in = in;
    }

    public final boolean do_(Object model) {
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

    public final s if_(Object model, int width, int height, h_2 options) {
        switch (this.in) {
            case 0: {
                DocumentLibrary documentLibrary = (DocumentLibrary) model;
                // Picks the item with the lowest position. The strict comparison keeps the
                // earliest item on ties. An empty list leaves first null.
                Iterator iterator = ((Iterable) documentLibrary.pages).iterator();
                Object first = null;
                if (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (iterator.hasNext()) {
                        int position = ((AlbumItem) item).position;
                        do {
                            Object candidate = iterator.next();
                            int candidatePosition = ((AlbumItem) candidate).position;
                            if (position > candidatePosition) {
                                item = candidate;
                                position = candidatePosition;
                            }
                        } while (iterator.hasNext());
                    }
                    first = item;
                }
                AlbumItem albumItem = (AlbumItem) first;
                // A library with no pages yields no load data.
                if (albumItem == null) {
                    return null;
                }
                File file = albumItem.file;
                // The key combines the library path name, the item id and the file's modification
                // time. Rewriting the file changes the key, so cached images are fetched again.
                return new s(new com.bumptech.glide.signature.d(new DocumentSignature(documentLibrary.path.name, albumItem.id, file.lastModified())), new DocumentDataFetcher(file));
            }
            case 1: {
                Document2 document = (Document2) model;
                // Same selection as above, using the lowest pageIndex.
                Iterator iterator = ((Iterable) document.pages).iterator();
                Object first = null;
                if (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (iterator.hasNext()) {
                        int pageIndex = ((Page2) item).pageIndex;
                        do {
                            Object candidate = iterator.next();
                            int candidateIndex = ((Page2) candidate).pageIndex;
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
                // A missing file yields no load data instead of a fetcher that would fail on open.
                if (!file.exists()) {
                    file = null;
                }
                if (file == null) {
                    return null;
                }
                return new s(new com.bumptech.glide.signature.d(new DocumentSignature(document.path.name, page.pageId, (long) file.lastModified())), new DocumentDataFetcher(file));
            }
            case 2: {
                File file = (File) model;
                // For a plain File, the File itself is the cache key.
                return new s(new com.bumptech.glide.signature.d(file), new f(file, 0));
            }
            default:
                return null;
        }
    }
}
