/*
 * Builds Glide loads for page previews. Each load is keyed by a PageSignature of the Page2 and
 * fetched from the page's file in file mode, and handles accepts every model.
 */
package com.brivirel.scanner.documents.glide;

import com.brivirel.scanner.documents.entities.Page2;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.signature.ObjectKey;

import timber.log.Timber;

public final class PreviewModelLoader implements ModelLoader {
    public final boolean handles(Object model) {
        Page2 page = (Page2) model;
        return true;
    }

    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        Page2 page = (Page2) model;
        ObjectKey sourceKey = new ObjectKey(new PageSignature(page));
        // A Timber tag applies only to the next log call, which is the debug line below.
        Timber.tag("Preview");
        Timber.d("sourceKey " + sourceKey);
        return new LoadData(sourceKey, new DocumentDataFetcher(page.getFile()));
    }
}
