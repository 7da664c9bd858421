/*
 * Forwards a view click to a page callback, picking the target by the kind given at construction.
 * The owner field is cast according to kind, so a kind that does not match the owner's real type
 * throws ClassCastException on the first click.
 */
package com.brivirel.scanner.camera.preview.adapter;

import android.view.View;

import com.brivirel.scanner.export.singleFile.settings.pagesSelection.pageImage.PageImageItem;
import com.brivirel.scanner.preview.adapter.PreviewPageViewHolder;

import kotlin.jvm.functions.Function1;

public final class PageClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final int position;

    public PageClickListener(Object owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                // When the holder has no callback set, the click is silently ignored.
                Function1 onItemClick = ((PageImageViewHolder) owner).onItemClick;
                if (onItemClick != null) {
                    onItemClick.invoke(position);
                    return;
                }
                return;
            case 1:
                // Here owner is the callback itself, and it receives position minus one. For
                // example, a click built with position 3 delivers 2, and position 0 delivers -1.
                Function1 callback = (Function1) owner;
                int defaultValue = PageImageItem.DEFAULT_VALUE;
                callback.invoke(position - 1);
                return;
            default:
                // Every kind other than 0 and 1 lands here, expecting a preview page holder as
                // owner.
                Function1 previewItemClick = ((PreviewPageViewHolder) owner).onItemClick;
                if (previewItemClick != null) {
                    previewItemClick.invoke(position);
                    return;
                }
                return;
        }
    }
}
