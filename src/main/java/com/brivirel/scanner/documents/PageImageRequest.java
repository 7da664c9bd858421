/*
 * Groups the inputs for one page image into a single value: path and file name, the full bitmap
 * and thumbnail, filter, tuning parameters, label, compression format, quality and a page list.
 * Every field is final and set only by the constructor, though the referenced bitmaps and list can
 * still change.
 */
package com.brivirel.scanner.documents;

import android.graphics.Bitmap;

import com.brivirel.scanner.documents.entities.PageFilter;
import com.brivirel.scanner.documents.entities.Path;
import com.brivirel.scanner.documents.entities.TuneParams;

import java.util.List;

public final class PageImageRequest {

    public final int quality;
    public final List pages;
    public final Path path;
    public final String fileName;
    public final Bitmap image;
    public final PageFilter pageFilter;
    public final Bitmap thumbnail;
    public final String label;
    public final TuneParams pageOptions;
    public final Bitmap.CompressFormat compressFormat;

    /**
     * The argument order differs from the field order: quality is the ninth argument and pages the
     * tenth.
     */
    public PageImageRequest(Path path, String str, Bitmap bitmap, PageFilter pageFilter, Bitmap bitmap2, String label, TuneParams pageOptions, Bitmap.CompressFormat compressFormat, int i, List pages) {
        this.path = path;
        this.fileName = str;
        this.image = bitmap;
        this.pageFilter = pageFilter;
        this.thumbnail = bitmap2;
        this.label = label;
        this.pageOptions = pageOptions;
        this.compressFormat = compressFormat;
        this.quality = i;
        this.pages = pages;
    }
}
