/*
 * Shows the pages as thumbnails with 1-based numbers and supports reordering through
 * DragAndDropCallback. The pages list is held by reference, and the callback swaps its entries
 * directly and then sends a move plus an "onlyNumbersUpdate" change. The payload overload of
 * onBindViewHolder catches that change and only rewrites the number labels, while any other bind
 * goes through the full bind, which loads the image with Glide.
 */
package com.brivirel.scanner.reorder.recyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.basescanner.recycler.dragAndDrop.DragAndDropItem;
import com.brivirel.scanner.basescanner.recycler.dragAndDrop.DragAndDropItemImpl;
import com.brivirel.scanner.basescanner.recycler.dragAndDrop.DragAndDropTarget;
import com.brivirel.scanner.documents.PageOrderImageFile;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ReorderAdapter extends RecyclerView.Adapter implements DragAndDropTarget {
    public final List pages;
    public final RequestManager requestManager;
    public final Function0 onStartInteraction;
    public final Function0 onEndInteraction;
    public final DragAndDropItem dragHelper;

    public ReorderAdapter(List pages, RequestManager requestManager, Function0 onStartInteraction, Function0 onEndInteraction, DragAndDropItemImpl dragHelper) {
        this.pages = pages;
        this.requestManager = requestManager;
        this.onStartInteraction = onStartInteraction;
        this.onEndInteraction = onEndInteraction;
        this.dragHelper = dragHelper;
    }

    @Override
    public final int getItemCount() {
        return pages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PageViewHolder pageViewHolder = (PageViewHolder) holder;
        String message = "onBindViewHolder position " + position;
        timber.log.Timber.d(message);
        // getOrNull gives null for a position outside the list, and the holder is then left as it
        // was.
        PageOrderImageFile page = (PageOrderImageFile) CollectionsKt.getOrNull(pages, position);
        if (page != null) {
            File file = page.getImage();
            long lastModified = file.lastModified();
            // Keying the request on the file's last-modified time makes Glide treat an edited
            // image file as a new image instead of reusing the cached one.
            ObjectKey signature = new ObjectKey(lastModified);
            RequestBuilder builder = requestManager.load(file).apply(new RequestOptions().signature(signature));
            ImageView thumbnail = pageViewHolder.thumbnail;
            builder.into(thumbnail);

            // Numbers follow the current position, not the page, so they shift after a move;
            // position 0 shows 1.
            pageViewHolder.numberText.setText(String.valueOf(position + 1));

            // A new DragTouchListener is set on each bind and replaces the one from an earlier
            // bind of this holder.
            thumbnail.setOnTouchListener(new DragTouchListener(this.onStartInteraction, this.onEndInteraction));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reorder_image_item, parent, false);
        return new PageViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        PageViewHolder viewHolder = (PageViewHolder) holder;

        String msg = "onBindViewHolderPayloads " + payloads + " position " + position;
        timber.log.Timber.d(msg);

        final String ONLY_NUMBERS = "onlyNumbersUpdate";

        // The drag callback sends this payload for the moved range, and skipping the image load
        // keeps thumbnails from reloading on every step of a drag.
        if (payloads.contains(ONLY_NUMBERS)) {
            // simply updating numbers
            timber.log.Timber.d("updateNumberTextView");
            viewHolder.numberText.setText(String.valueOf(position + 1));
        } else {
            // updating full item
            timber.log.Timber.d("super.onBindViewHolder");

            // The base implementation ignores the payloads and calls the two-argument
            // onBindViewHolder above.
            super.onBindViewHolder(viewHolder, position, payloads);
        }
    }
}
