/*
 * Key handler for a FocusAdapter row that moves focus between the list, the GroupFragment detail
 * view and the view after the list. Each key is first mapped through e_2.const_, and the branches
 * act on the results 22, 24, 25 and 26. A result of 22 hands focus to the detail view, saves the
 * row position in the fragment arguments and paints the row in its selected colors. Results 25 and
 * 26 keep focus at the list edges.
 */
package app.consent.viewholder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.dispatch.GroupFragment;
import com.google.firebase.crashlytics.internal.persistence.c_2;

public final class ItemKeyListener implements View.OnKeyListener {
    public final FocusAdapter adapter;
    public final c_2 colors;
    /**
     * Fixed when the listener is built, unlike getAdapterPosition(), which is read live.
     */
    public final int lastPosition;
    public final ItemViewHolder holder;

    public ItemKeyListener(FocusAdapter adapter, ItemViewHolder holder, c_2 colors, int lastPosition) {
        this.adapter = adapter;
        this.holder = holder;
        this.colors = colors;
        this.lastPosition = lastPosition;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        FocusAdapter focusAdapter = this.adapter;
        focusAdapter.getClass();
        ItemViewHolder itemViewHolder = this.holder;
        if (com.google.android.material.shape.e_2.const_(keyCode, event) == 22) {
            // The focused position is stored on the adapter and also under the
            // OT_FOCUSED_PC_LIST_ITEM argument key. This replaces the fragment's existing
            // arguments bundle.
            int adapterPosition = focusAdapter.focusedPosition = itemViewHolder.getAdapterPosition();
            GroupFragment groupFragment = (GroupFragment) focusAdapter.callback;
            groupFragment.detailFocused = true;
            groupFragment.detailView.takeFocus();
            Bundle bundle = new Bundle();
            bundle.putInt("OT_FOCUSED_PC_LIST_ITEM", adapterPosition);
            groupFragment.setArguments(bundle);
            c_2 colorSet = this.colors;
            itemViewHolder.container.setBackgroundColor(Color.parseColor((String) colorSet.case_));
            itemViewHolder.nameView.setTextColor(Color.parseColor((String) colorSet.else_));
            itemViewHolder.descriptionView.setTextColor(Color.parseColor((String) colorSet.else_));
            return true;
        }
        // This branch does not return, so the later checks still run for the same key.
        if (com.google.android.material.shape.e_2.const_(keyCode, event) == 24) {
            ((GroupFragment) focusAdapter.callback).listAdapter.notifyDataSetChanged();
        }
        // On the first row, a result of 25 keeps focus on the row's container and consumes the
        // event.
        if (itemViewHolder.getAdapterPosition() == 0 && com.google.android.material.shape.e_2.const_(keyCode, event) == 25) {
            itemViewHolder.container.requestFocus();
            return true;
        }
        FocusAdapter focusAdapter2 = this.adapter;
        int position = this.lastPosition;
        // Only the last row leaves the list. With 5 items and lastPosition 4, a result of 26 moves
        // focus to nextFocusView; any other key returns false and is left to the system.
        if (position != focusAdapter2.items.length() - 1 || com.google.android.material.shape.e_2.const_(keyCode, event) != 26) {
            return false;
        }
        GroupFragment groupFragment2 = (GroupFragment) focusAdapter2.callback;
        groupFragment2.detailFocused = false;
        groupFragment2.nextFocusView.requestFocus();
        return true;
    }
}
