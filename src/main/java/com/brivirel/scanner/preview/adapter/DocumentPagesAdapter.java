/*
 * Adapter for the document page strip: replaceItems swaps the whole list, and every bind pushes
 * the adapter's preview state, editor mode and selected page into thumbnail holders before the
 * base class binds the item. These fields are read only at bind time, so visible rows show new
 * values only after a rebind.
 */
package com.brivirel.scanner.preview.adapter;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder;
import com.brivirel.scanner.basescanner.recycler.adapter.MultiTypeAdapter;
import com.brivirel.scanner.editor.state.EditorMode;
import com.brivirel.scanner.preview.DocPreviewState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DocumentPagesAdapter extends MultiTypeAdapter {
    public DocPreviewState previewState;
    /**
     * Immutable one-element payload list holding CloseUpdate, shared by all adapters because it is
     * static.
     */
    public final static List closeUpdateList = Collections.singletonList(DocumentPageItemUpdate.CloseUpdate);


    public EditorMode editorMode;
    public int selectedPage;

    /**
     * Clears and refills the base class's list in place instead of replacing it, then
     * notifyDataSetChanged forces every row to rebind.
     */
    public final void replaceItems(List itemList) {
        ArrayList syncList = this.items;
        syncList.clear();
        syncList.addAll(itemList);
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        bindItemWithPayloads((BindingViewHolder) holder, position, list);
    }

    @Override
    public final void bindItemWithPayloads(BindingViewHolder holder, int position, List payloads) {
        boolean isPageHolder = holder instanceof PageThumbnailViewHolder;

        Object pageHolder = null;
        PageThumbnailViewHolder thumbnailViewHolder = isPageHolder ? (PageThumbnailViewHolder) holder : null;
        if (thumbnailViewHolder != null) {
            // Editing is allowed only in EDIT state with no editor mode active; EDIT combined with
            // any other EditorMode gives false.
            thumbnailViewHolder.editable = previewState == DocPreviewState.EDIT && editorMode == EditorMode.None;
        }
        if (isPageHolder) {
            pageHolder = (PageThumbnailViewHolder) holder;
        }
        if (pageHolder != null) {
            ((PageThumbnailViewHolder) pageHolder).editorMode = editorMode;
            ((PageThumbnailViewHolder) pageHolder).selectedPage = selectedPage;
        }
        // Runs after the holder fields are set so the base bind sees the current state.
        super.bindItemWithPayloads(holder, position, payloads);
    }

    public DocumentPagesAdapter(SparseArray factories) {
        super(factories);
    }
}
