/*
 * Binds a list of page image files to reorder holders: the full bind loads the file's image
 * through glideRequests with the file's last-modified time passed into the request, writes a
 * 1-based page number and attaches a touch listener that runs the start and end callbacks. A bind
 * whose payloads contain "onlyNumbersUpdate" only rewrites the number label, so renumbering after
 * a move doesn't reload images; any other payload falls back to the full bind.
 */
package com.brivirel.scanner.reorder.recyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ConsentUtils;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.basescanner.recycler.dragAndDrop.DragAndDropCallback;
import com.brivirel.scanner.basescanner.recycler.dragAndDrop.DragAndDropData;
import com.brivirel.scanner.basescanner.recycler.dragAndDrop.DragAndDropTarget;
import com.brivirel.scanner.documents.PageOrderImageFile;
import com.bumptech.glide.k_2;
import com.bumptech.glide.m_2;
import com.bumptech.glide.request.g_2;

import java.io.File;
import java.util.List;

import kotlin.collections.x;
import kotlin.jvm.functions.Function0;

public final class ReorderPagesAdapter extends RecyclerView.Adapter implements DragAndDropTarget {

    public final List items;
    public final m_2 glideRequests;
    public final Function0 onStartInteract;
    public final Function0 onEndInteract;
    public final DragAndDropCallback dragListener;

    public ReorderPagesAdapter(List items, m_2 glideRequests, Function0 onStartInteract, Function0 onEndInteract, DragAndDropData dragListener) {
        this.items = items;
        this.glideRequests = glideRequests;
        this.onStartInteract = onStartInteract;
        this.onEndInteract = onEndInteract;
        this.dragListener = dragListener;
    }


    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        k_2 requestBuilder;
        ReorderViewHolder viewHolder = (ReorderViewHolder) holder;
        timber.log.Timber.d(ConsentUtils.appendInt("onBindViewHolder position ", position));
        // When this lookup yields null, the holder keeps whatever it showed before.
        PageOrderImageFile imageFile = (PageOrderImageFile) x.m0(position, this.items);
        if (imageFile != null) {
            File image = imageFile.image;
            long lastModified = image.lastModified();
            com.bumptech.glide.signature.d signature = new com.bumptech.glide.signature.d(lastModified);
            m_2 glideRequests = this.glideRequests;
            requestBuilder = glideRequests.final_(image).strictfp__2(new g_2().switch_(signature));
            ImageView imageView = viewHolder.imageView;
            requestBuilder.protected_(imageView);
            // Numbers are 1-based, so position 0 shows "1" and position 4 shows "5".
            viewHolder.numberTextView.setText(String.valueOf(position + 1));
            // A reused holder gets a fresh listener on each bind, replacing the previous one on
            // the same ImageView.
            imageView.setOnTouchListener(new DragTouchListener(this.onStartInteract, this.onEndInteract));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reorder_image_item, parent, false);
        return new ReorderViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ReorderViewHolder viewHolder = (ReorderViewHolder) holder;
        timber.log.a_2 log = timber.log.c_2.do_;
        log.if_("onBindViewHolderPayloads " + payloads + " position " + position);
        // The payload list can mix several entries; one "onlyNumbersUpdate" among them is enough
        // to take the label-only path.
        if (payloads.contains("onlyNumbersUpdate")) {
            log.if_("updateNumberTextView");
            viewHolder.numberTextView.setText(String.valueOf(position + 1));
        } else {
            log.if_("super.onBindViewHolder");
            // The base RecyclerView.Adapter implementation forwards to the two-argument
            // onBindViewHolder, giving the full bind.
            super.onBindViewHolder(viewHolder, position, payloads);
        }
    }
}
