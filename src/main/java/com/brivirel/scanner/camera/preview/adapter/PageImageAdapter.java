/*
 * Binds page items into multi-type view holders and pushes the adapter's editorMode and position
 * into each page holder before the base class binds it. Both fields must be set before a bind to
 * take effect. Changing them later reaches already-bound holders only on their next bind, for
 * example after setItems.
 */
package com.brivirel.scanner.camera.preview.adapter;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder;
import com.brivirel.scanner.basescanner.recycler.adapter.MultiTypeAdapter;
import com.brivirel.scanner.editor.state.EditorMode;

import java.util.Collections;
import java.util.List;

public final class PageImageAdapter extends MultiTypeAdapter {

    /**
     * Built once as a one-element immutable list holding the close update marker, so it can be
     * handed around as a payload list.
     */
    public static final List closeUpdatePayloads =
            Collections.singletonList(PageImageItemUpdate.CloseUpdate);
    public PageImageAdapter(SparseArray viewTypes) {
        super(viewTypes);
    }
    public EditorMode editorMode;
    public int position;

    @Override
    public final void bindItemWithPayloads(BindingViewHolder holder, int position,
                                           List payloads) {
        PageImageViewHolder pageImageViewHolder = holder instanceof PageImageViewHolder
                ? (PageImageViewHolder) holder : null;
        if (pageImageViewHolder != null) {
            // closeVisible is true only when the mode is None. While editorMode is still null
            // before anyone sets it, the close control stays hidden.
            pageImageViewHolder.closeVisible = editorMode == EditorMode.None;
        }
        PageImageViewHolder bindingViewHolder =
                holder instanceof PageImageViewHolder ? (PageImageViewHolder) holder : null;
        if (bindingViewHolder != null) {
            bindingViewHolder.editorMode = editorMode;
            // Every page holder gets the same adapter-wide position, not its own adapter position.
            bindingViewHolder.closePosition = this.position;
        }
        super.bindItemWithPayloads(holder, position, payloads);
    }

    public final void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        // Replaces the whole list and rebinds every row, with no animations or diffing. The list
        // passed in is copied into the adapter's own list.
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                       List payloads) {
        // Routes the payload-aware bind through bindItemWithPayloads, so the editor state above is
        // applied for both full and partial binds.
        bindItemWithPayloads((BindingViewHolder) holder, position, payloads);
    }
}
