/*
 * Binds the signature library list to RecyclerView rows: each row draws a stored signature path
 * with its own stroke width and color, and routes taps to the selection or deletion callbacks
 * through SignLibClickListener. items is the only backing list, and removeSignatures edits it in
 * place before telling the adapter which positions vanished.
 */
package com.brivirel.scanner.sign.library;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.databinding.SignLibItemFrameBinding;
import com.brivirel.scanner.sign.view.DisplayView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class SignLibAdapter extends RecyclerView.Adapter {
    public final Function1 onSignatureSelected;
    public final Function1 onSignatureDeleted;
    public final ArrayList items;

    public SignLibAdapter(Function1 onSignatureSelected, Function1 onSignatureDeleted) {
        this.onSignatureSelected = onSignatureSelected;
        this.onSignatureDeleted = onSignatureDeleted;
        this.items = new ArrayList();
    }

    /**
     * Splits items into kept entries and removed positions in one pass, swaps the kept ones in,
     * then reports removals from the highest position down so each reported index is still valid.
     * Example: ids [5, 7, 9] with list [5, 9] record positions 0 and 2, leave [7], and notify 2
     * then 0. Ids not present in items are ignored.
     */
    public final void removeSignatures(List list) {
        LinkedList removedPositions = new LinkedList();
        ArrayList currentItems = this.items;
        ArrayList keptItems = new ArrayList();
        int index = 0;
        for (Object next : currentItems) {
            int nextIndex = index + 1;
            // Guards against the int index wrapping past Integer.MAX_VALUE.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            boolean contains = list.contains(((LibrarySignatureAdapterItem) next).getId());
            if (contains) {
                removedPositions.add(Integer.valueOf(index));
            }
            if (!contains) {
                keptItems.add(next);
            }
            index = nextIndex;
        }
        currentItems.clear();
        currentItems.addAll(keptItems);
        Iterator it = removedPositions.descendingIterator();
        while (it.hasNext()) {
            super.notifyItemRemoved(((Number) it.next()).intValue());
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SignLibViewHolder signLibViewHolder = (SignLibViewHolder) viewHolder;
        // getOrNull leaves the row untouched when the position lies outside items.
        LibrarySignatureAdapterItem librarySignatureAdapterItem = (LibrarySignatureAdapterItem) CollectionsKt.getOrNull(this.items, position);
        if (librarySignatureAdapterItem != null) {
            Path path = librarySignatureAdapterItem.getPathDrawInstruction().path;
            DisplayView displayView = signLibViewHolder.displayView;
            Paint paint = displayView.getPaint();
            paint.setStrokeWidth(librarySignatureAdapterItem.getStrokeWidth());
            paint.setColor(librarySignatureAdapterItem.getColor());
            displayView.setPath(path);
            // Forces a redraw with the new path and paint.
            displayView.invalidate();
            // Listeners are recreated on every bind so they capture the current item's id; action
            // 0 on the whole row selects it, action 1 on the delete view deletes it.
            signLibViewHolder.itemView.setOnClickListener(new SignLibClickListener(this, librarySignatureAdapterItem.getId(), 0));
            SignLibClickListener signLibClickListener = new SignLibClickListener(this, librarySignatureAdapterItem.getId(), 1);
            signLibViewHolder.actionView.setOnClickListener(signLibClickListener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        // attachToParent is false because RecyclerView adds the row view itself.
        return new SignLibViewHolder(SignLibItemFrameBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }
}
