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
import com.bumptech.glide.l_2;
import com.bumptech.glide.o;
import com.bumptech.glide.request.g_2;

import java.io.File;
import java.util.List;

import kotlin.collections.w;
import kotlin.jvm.functions.Function0;

/**
 * Shows page thumbnails with their 1-based numbers. The pages list is shared with the caller and
 * reordered in place during drags.
 */
public final class ReorderAdapter extends RecyclerView.Adapter implements DragAndDropTarget {
    public final List pages;
    public final o requestManager;
    public final Function0 onStartInteraction;
    public final Function0 onEndInteraction;
    public final DragAndDropItem dragHelper;

    public ReorderAdapter(List pages, o requestManager, Function0 onStartInteraction, Function0 onEndInteraction, DragAndDropItemImpl dragHelper) {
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
        timber.log.c.do_.do_(message);
        PageOrderImageFile page = (PageOrderImageFile) w.F(position, pages);
        // If no page comes back for the position, the holder keeps whatever it showed before.
        if (page != null) {
            File file = page.imageFile;
            long lastModified = file.lastModified();
            com.bumptech.glide.signature.d signature = new com.bumptech.glide.signature.d(lastModified);
            l_2 builder = requestManager.super_(file).strictfp__2(new g_2().switch_(signature));
            ImageView thumbnail = pageViewHolder.thumbnail;
            builder.transient_(thumbnail);

            // The number comes from the position, not from the page. After a move it must be
            // rebound, which the payload path below does.
            pageViewHolder.numberText.setText(String.valueOf(position + 1));

            // Set on every bind, replacing any listener left from earlier use of a recycled
            // holder.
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
        timber.log.c.do_.do_(msg);

        // Must match the payload string sent by DragAndDropCallback.
        final String ONLY_NUMBERS = "onlyNumbersUpdate";

        if (payloads.contains(ONLY_NUMBERS)) {
            // simply updating numbers
            timber.log.c.do_.do_("updateNumberTextView");
            viewHolder.numberText.setText(String.valueOf(position + 1));
        } else {
            // updating full item
            timber.log.c.do_.do_("super.onBindViewHolder");

            super.onBindViewHolder(viewHolder, position, payloads);
        }
    }
}
