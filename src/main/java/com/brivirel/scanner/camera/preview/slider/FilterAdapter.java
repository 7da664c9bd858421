/*
 * Backs a RecyclerView of four fixed filter choices, each a Filter paired with the string resource
 * id of its title. It keeps the selected filter, which starts as ORIGINAL. selectFilterAt changes
 * the selection and asks for a partial rebind with a SelectedTextUpdate payload. The payload
 * overload of onBindViewHolder turns that payload into a selected-state toggle on each title, so
 * the preview images are left as they are. findPosition maps a filter back to its list index.
 */
package com.brivirel.scanner.camera.preview.slider;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.imagefilter.gpu.Filter;
import com.brivirel.scanner.app.R;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Built once in the constructor, and its order fixes the positions: ORIGINAL 0, AUTO 1,
     * GRAYSCALE 2, BLACK_WHITE 3.
     */
    public final List<Pair<Filter, Integer>> filterItems;
    public Filter selectedFilter;
    public OnFilterClickListener cameraState;

    public FilterAdapter() {
        selectedFilter = Filter.ORIGINAL;
        Pair<Filter, Integer>[] pairs = new Pair[]{
                new Pair<>(Filter.ORIGINAL, R.string.original_filter_name),
                new Pair<>(Filter.AUTO, R.string.contrast_filter_name),
                new Pair<>(Filter.GRAYSCALE, R.string.grayscale_filter_name),
                new Pair<>(Filter.BLACK_WHITE, R.string.black_white_filter_name)
        };
        filterItems = CollectionsKt.listOf(pairs);
    }

    // Returns the index of the last item holding the filter, or 0 if none does
    public final int findPosition(Filter filter) {
        // The loop does not stop at a match, so a later equal entry wins. For example,
        // findPosition(Filter.GRAYSCALE) gives 2, while an absent filter gives 0, the same as
        // ORIGINAL.
        int r = 0;
        int index = 0;
        for (Pair<Filter, Integer> item : filterItems) {
            if (item.component1() == filter) {
                r = index;
            }
            index++;
        }
        return r;
    }

    public final Filter selectFilterAt(int position) {
        final List<Pair<Filter, Integer>> items = filterItems;
        // getOrNull yields null for a negative position or one at or beyond the size, such as -1
        // or 4. In that case the selection stays unchanged and no rebind is requested.
        Pair<Filter, Integer> item = CollectionsKt.getOrNull(items, position);
        if (item == null) {
            return null;
        }

        Filter filter = item.component1();
        if (filter == null) {
            return null;
        }
        selectedFilter = filter;
        // The whole range is rebound because both the old and the new selected title must change.
        // The payload keeps each item on the light path instead of a full bind that reloads its
        // image.
        notifyItemRangeChanged(0, items.size(), Collections.singletonList(SliderUpdate.SelectedTextUpdate));
        return filter;
    }

    @Override
    public final int getItemCount() {
        return filterItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates FilterViewHolder.
        FilterViewHolder vh = (FilterViewHolder) holder;
        List<Pair<Filter, Integer>> list = filterItems;
        Pair<Filter, Integer> pair = list.get(position);
        vh.bind(pair);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The adapter is handed to the holder so that its click listener can reach it.
        return new FilterViewHolder(this, inflater.inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        FilterViewHolder vh = (FilterViewHolder) holder;
        List<Pair<Filter, Integer>> list = filterItems;
        Pair<Filter, Integer> pair = list.get(position);

        // The first payload carries the SliderUpdate values; without any, the item is bound in full
        Object firstPayload = CollectionsKt.getOrNull((List<Object>) payloads, 0);
        Object updates;
        if (firstPayload != null) {
            // The first payload must be a List, as selectFilterAt sends; any other payload type
            // throws ClassCastException here. Only the SliderUpdate elements are kept.
            updates = CollectionsKt.filterIsInstance((Iterable) (List) firstPayload, SliderUpdate.class);
        } else {
            updates = Collections.emptyList();
        }
        Collection updatesCollection = (Collection) updates;
        // With no payloads, or no SliderUpdate among them, the item is bound in full.
        if (updatesCollection == null || updatesCollection.isEmpty()) {
            vh.bind(pair);
        } else {
            for (SliderUpdate itemUpdate : (Iterable<SliderUpdate>) updates) {
                if (itemUpdate == SliderUpdate.SelectedTextUpdate) {
                    Filter p = pair.component1();
                    final Filter filter = selectedFilter;
                    // Filters are compared by identity. After selectFilterAt(2), only the
                    // GRAYSCALE title is marked selected and the other three are cleared.
                    final boolean selected = p == filter;
                    vh.titleView.setSelected(selected);
                }
            }
        }
    }
}
