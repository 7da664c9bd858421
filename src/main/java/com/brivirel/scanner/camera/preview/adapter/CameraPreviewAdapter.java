/*
 * Adapter for the camera preview page strip that adds editor mode and selected-index state on top
 * of MultiTypeAdapter's delegate-based binding. On each bind it pushes the current mode and
 * selection into page holders before the base class binds the item, and setItems swaps the whole
 * list and refreshes everything.
 */
package com.brivirel.scanner.camera.preview.adapter;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.basescanner.recycler.adapter.ItemWrapper;
import com.brivirel.scanner.basescanner.recycler.adapter.MultiTypeAdapter;
import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder;
import com.brivirel.scanner.editor.state.EditorMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CameraPreviewAdapter extends MultiTypeAdapter {
    /**
     * Immutable one-element payload list holding the close update; adding to it throws.
     */
    public static final List closeUpdatePayloads = Collections.singletonList(PageImageItemUpdate.CloseUpdate);

    /**
     * Read only while binding, so a change shows on a holder only when it is next bound.
     */
    public int selectedIndex;

    public EditorMode editorMode;

    public CameraPreviewAdapter(SparseArray pagesDelegates) {
        super(pagesDelegates);
    }

    @Override
    public final void bindItem(BindingViewHolder holder, int position, List payloads) {
        boolean isPageHolder = holder instanceof PageViewHolder;
        PageViewHolder selectableHolder = isPageHolder ? (PageViewHolder) holder : null;
        if (selectableHolder != null) {
            // A holder is marked selected only when the mode is None; a null editorMode counts as
            // not None.
            selectableHolder.setSelected(editorMode == EditorMode.None);
        }

        PageViewHolder pageViewHolder = isPageHolder ? (PageViewHolder) holder : null;
        if (pageViewHolder != null) {
            pageViewHolder.setEditorMode(editorMode);
            pageViewHolder.setSelectedPosition(selectedIndex);
        }

        super.bindItem(holder, position, payloads);
    }

    public final void setItems(List items) {
        // Refills the inherited list in place, so the adapter keeps the same list object after the
        // update.
        ArrayList<ItemWrapper> currentItems = this.items;
        currentItems.clear();
        currentItems.addAll(items);
        // A full refresh with no diffing, so every visible page rebinds and picks up the current
        // mode and selection.
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Routing the payload overload here lets partial updates also apply mode and selection
        // before binding.
        bindItem((BindingViewHolder) holder, position, payloads);
    }
}
