/*
 * Smooth-scrolls a filter slider to the filter saved on a page. The page's filter name is turned
 * into a Filter with Filter.valueOf, the slider's FilterAdapter finds its position, and the
 * RecyclerView scrolls there.
 */
package com.brivirel.scanner.preview;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.imagefilter.gpu.Filter;
import com.brivirel.scanner.camera.preview.slider.FilterAdapter;
import com.brivirel.scanner.documents.entities.Page2;

public final class ScrollToFilterTask implements Runnable {

    public final RecyclerView recyclerView;
    public final Page2 page;

    @Override
    public void run() {
        // The adapter must be a FilterAdapter, or the cast throws before any scroll.
        recyclerView.smoothScrollToPosition(((FilterAdapter) recyclerView.getAdapter())
                .findPosition(Filter.valueOf(com.bumptech.glide.d.filterName(page))));
    }

    public ScrollToFilterTask(RecyclerView recyclerView, Page2 page) {
        this.recyclerView = recyclerView;
        this.page = page;
    }
}
