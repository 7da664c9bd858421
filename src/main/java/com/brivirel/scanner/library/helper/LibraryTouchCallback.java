package com.brivirel.scanner.library.helper;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.library.itemsContracts.ItemViewContract;
import com.brivirel.scanner.library.itemsContracts.SelectionHolder;

/**
 * The library's drop rules: in the root, a document is dropped onto a folder or a document card; inside a folder, onto
 * the drop area that moves it up.
 */
public final class LibraryTouchCallback extends ItemTouchCallback {

    public final boolean isRoot;

    public LibraryTouchCallback(boolean isRoot) {
        this.isRoot = isRoot;
        this.maxDragScroll = -1;
    }

    public boolean canDropOver(RecyclerView.ViewHolder target) {
        return target instanceof ItemViewContract ? isRoot : target instanceof SelectionHolder;
    }
}
