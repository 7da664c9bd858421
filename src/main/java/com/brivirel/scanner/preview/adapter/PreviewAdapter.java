/*
 * Carries preview-screen state into page view holders as they bind. RecyclerView's bind call is
 * routed through bindItem, which copies previewState, editorMode and pageIndex onto any
 * DocumentPageViewHolder before MultiTypeAdapter's own binding runs. Set these fields before
 * setItems or a notify call, because holders only receive them on their next bind. Other holder
 * types bind without this state.
 */
package com.brivirel.scanner.preview.adapter;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.basescanner.recycler.adapter.MultiTypeAdapter;
import com.brivirel.scanner.basescanner.recycler.adapter.RecyclerViewHolder;
import com.brivirel.scanner.editor.state.EditorMode;
import com.brivirel.scanner.preview.DocPreviewState;

import java.util.Collections;
import java.util.List;

public final class PreviewAdapter extends MultiTypeAdapter {

    public static final List CLOSE_PAYLOADS = Collections.singletonList(DocumentPageItemUpdate.CloseUpdate);

    public DocPreviewState previewState;
    public EditorMode editorMode;
    public int pageIndex;

    /**
     * Passes the preview state, the editor mode and the page index to page view holders before binding them.
     */
    @Override
    public final void bindItem(RecyclerViewHolder i, int position, List list) {
        DocumentPageViewHolder pageHolder = i instanceof DocumentPageViewHolder ? (DocumentPageViewHolder) i : null;
        if (pageHolder != null) {
            // Close is on only in EDIT state with no editor mode active; EDIT with any other
            // EditorMode gives false.
            pageHolder.closeEnabled = previewState == DocPreviewState.EDIT && editorMode == EditorMode.None;
        }

        DocumentPageViewHolder documentPageViewHolder = i instanceof DocumentPageViewHolder ? (DocumentPageViewHolder) i : null;
        if (documentPageViewHolder != null) {
            documentPageViewHolder.editorMode = editorMode;
            documentPageViewHolder.selectedPosition = pageIndex;
        }

        super.bindItem(i, position, list);
    }

    public PreviewAdapter(SparseArray factories) {
        super(factories);
    }

    public final void setItems(List items) {
        // The backing list is replaced in place, and notifyDataSetChanged then rebinds every
        // visible row so each one picks up the current fields.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // This cast requires every holder made by the factories to be a RecyclerViewHolder; any
        // other type throws ClassCastException.
        bindItem((RecyclerViewHolder) holder, position, payloads);
    }
}
