/*
 * Binds a counter row in the page-selection list, which shows a pluralized page count and a limit
 * notice that is either shown or hidden. A full bind sets both views from a CounterItem. A partial
 * bind first narrows the adapter's payloads to CounterItemUpdate values, then refreshes only the
 * view that each value names.
 */
package com.brivirel.scanner.export.singleFile.settings.pagesSelection.counter;

import android.view.View;
import android.widget.TextView;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.basescanner.recycler.adapter.DiffableItem;
import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder;

import java.util.List;

import java.util.Collections;
import kotlin.collections.CollectionsKt;

public final class CounterViewHolder extends BindingViewHolder {
    public final TextView counterText;
    public final TextView limitText;

    public CounterViewHolder(View itemView) {
        super(itemView);

        // Both ids must exist in the inflated layout, or these fields are null and the first bind
        // throws NullPointerException.
        counterText = (TextView) itemView.findViewById(R.id.counterTextView);
        limitText = (TextView) itemView.findViewById(R.id.limitTextView);
    }

    @Override
    public final DiffableItem prepareItem(DiffableItem item) {
        return (CounterItem) item;
    }

    @Override
    public final List extractPayloads(List payloads) {
        // Only the first payload is read, and it must itself be a list: e.g. payloads
        // [[CountUpdate, LimitUpdate, "x"]] yields [CountUpdate, LimitUpdate], while no payloads
        // yields an empty list.
        Object first = payloads.isEmpty() ? null : payloads.get(0);
        return first != null ?
                CollectionsKt.filterIsInstance((Iterable) (List) first, CounterItemUpdate.class) :
                Collections.emptyList();
    }


    @Override
    public final void bind(int position, DiffableItem item) {
        CounterItem counterItem = (CounterItem) item;
        // The count both picks the plural form and fills the format argument, so 1 and 3 can
        // select different strings.
        counterText.setText(
                counterText.getResources().getQuantityString(
                        R.plurals.pages_count_plural,
                        counterItem.count,
                        counterItem.count
                )
        );
        // GONE rather than INVISIBLE, so a hidden notice takes no space in the row.
        limitText.setVisibility(counterItem.hasLimit ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void bindWithPayloads(DiffableItem item, List payload, int position) {
        CounterItem counterItem = (CounterItem) item;
        // Duplicate updates only repeat the same assignment; the text logic mirrors bind and must
        // be kept in step with it.
        for (CounterItemUpdate update : (List<CounterItemUpdate>) payload) {
            switch (update) {
                case CountUpdate:
                    counterText.setText(
                            counterText.getResources().getQuantityString(
                                    R.plurals.pages_count_plural,
                                    counterItem.count,
                                    counterItem.count
                            )
                    );
                    break;
                case LimitUpdate:
                    limitText.setVisibility(counterItem.hasLimit ? View.VISIBLE : View.GONE);
                    break;
            }
        }
    }
}
