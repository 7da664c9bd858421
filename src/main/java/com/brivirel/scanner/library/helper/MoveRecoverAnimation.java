package com.brivirel.scanner.library.helper;

import android.animation.Animator;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.documents.entities.lib.DocumentLibrary;
import com.brivirel.scanner.library.adapter.LibraryAdapter;

import java.util.ArrayList;

public final class MoveRecoverAnimation extends RecoverAnimation {

    public final DragDropTouchHelper helper;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.ViewHolder targetHolder;

    public MoveRecoverAnimation(DragDropTouchHelper helper, RecyclerView.ViewHolder viewHolder,
                                float startX, float startY, float targetX, float targetY,
                                RecyclerView.ViewHolder holder, RecyclerView.ViewHolder targetHolder) {
        // Fixed values 8 and 2 fill the direction and action-state slots; 2 is the same state the
        // long-press listener selects with.
        super(viewHolder, 8, 2, startX, startY, targetX, targetY);
        this.helper = helper;
        this.holder = holder;
        this.targetHolder = targetHolder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // An animation ended because the card was touched again reports nothing: the card is
        // dragged anew, and its next release reports the drop.
        if (overridden) {
            return;
        }
        // A drop is reported only while both holders still have an adapter position.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION
                && targetHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            RecyclerView.Adapter adapter = helper.recyclerView.getAdapter();
            if (adapter instanceof LibraryListHelper) {
                // Any adapter implementing LibraryListHelper is assumed to be a
                // LibraryAdapter, or the cast throws.
                LibraryAdapter libraryAdapter = (LibraryAdapter) adapter;
                int fromPosition = holder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                ArrayList items = libraryAdapter.displayedItems;
                // The dragged item must be a DocumentLibrary; the target item can be of any type.
                DocumentLibrary dragged = (DocumentLibrary) items.get(fromPosition);
                Object target = items.get(toPosition);
                // Dropped documents: the current selection plus the dragged one
                ArrayList<Object> documents = new ArrayList<>();
                // Only selected documents join the drop. The dragged item is appended even when it
                // is already selected, so it can appear twice.
                for (Object selectedItem : libraryAdapter.getSelection().getSelected()) {
                    if (selectedItem instanceof DocumentLibrary) {
                        documents.add(selectedItem);
                    }
                }
                documents.add(dragged);
                libraryAdapter.callback.moveItems(target, documents);
            }
        }
        // The attach-state listener is added on every end, whether or not a drop was reported.
        holder.itemView.addOnAttachStateChangeListener(new MoveAttachStateListener(this));

        if (helper.overdrawChild == holder.itemView) {
            helper.removeChildDrawingOrderCallbackIfNecessary(holder.itemView);
        }
    }
}
