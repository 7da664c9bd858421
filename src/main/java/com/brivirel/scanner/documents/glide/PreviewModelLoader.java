package com.brivirel.scanner.documents.glide;

import com.brivirel.scanner.documents.entities.Page2;
import com.bumptech.glide.load.h_2;
import com.bumptech.glide.load.model.s;
import com.bumptech.glide.load.model.t;

import timber.log.c_2;

public final class PreviewModelLoader implements t {
    public final boolean do_(Object model) {
        Page2 page = (Page2) model;
        return true;
    }

    /**
     * Builds the cache key from a PageSignature of the page and logs it under the "Preview" tag.
     */
    public final s if_(Object model, int width, int height, h_2 options) {
        Page2 page = (Page2) model;
        com.bumptech.glide.signature.d sourceKey = new com.bumptech.glide.signature.d(new PageSignature(page));
        c_2.do_.super_("Preview");
        c_2.do_("sourceKey " + sourceKey);
        // The file is not checked for existence here. An open failure reaches the callback.
        return new s(sourceKey, new DocumentDataFetcher(page.getFile()));
    }
}
