/*
 * An immutable bundle of the inputs for one document save: images, naming, tuning options,
 * compression settings and pages, all fixed at construction.
 */
package com.brivirel.scanner.documents;

import android.graphics.Bitmap;

import com.brivirel.scanner.documents.entities.DocumentOverlay;
import com.brivirel.scanner.documents.entities.Path;
import com.brivirel.scanner.documents.entities.TuneParams;

import java.util.List;

public final class SaveRequest {
    public final Path path;

    public final String name;

    public final Bitmap preview;

    public final DocumentOverlay source;

    public final Bitmap thumbnail;

    public final String fileName;

    public final TuneParams options;

    /**
     * Used together with quality to encode bitmaps.
     */
    public final Bitmap.CompressFormat compressFormat;

    public final int quality;

    /**
     * A raw List, so the element type is not checked here.
     */
    public final List pages;

    /**
     * Stores references exactly as given; the bitmaps and the list are shared with the caller, not
     * copied.
     */
    public SaveRequest(Path path, String name, Bitmap preview, DocumentOverlay source, Bitmap thumbnail, String fileName, TuneParams options, Bitmap.CompressFormat compressFormat, int quality, List pages) {
        this.path = path;
        this.name = name;
        this.preview = preview;
        this.source = source;
        this.thumbnail = thumbnail;
        this.fileName = fileName;
        this.options = options;
        this.compressFormat = compressFormat;
        this.quality = quality;
        this.pages = pages;
    }

}
