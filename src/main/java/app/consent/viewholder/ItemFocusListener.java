/*
 * Shared focus-change listener for three kinds of list rows, where mode picks how the captured
 * objects are cast and painted. In mode 0 a FocusAdapter row reports its JSON item to the owning
 * GroupFragment and records the focused position. Mode 1 and every other mode restyle a filter row
 * for a DetailAdapter or a TitleAdapter. Each branch swaps colors between a focused and an
 * unfocused scheme. Color.parseColor throws IllegalArgumentException on any malformed color
 * string.
 */
package app.consent.viewholder;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.GroupFragment;
import app.consent.model.ColorConfig;
import com.google.firebase.crashlytics.internal.persistence.c_2;

import org.json.JSONObject;

public final class ItemFocusListener implements View.OnFocusChangeListener {
    /**
     * Any value other than 0 or 1 falls through to the TitleAdapter branch.
     */
    public final int mode;
    public final RecyclerView.Adapter adapter;
    /**
     * The types of json, holder and colors differ by mode: in mode 0 they are a JSONObject, an
     * ItemViewHolder and a c_2; otherwise they are a row view holder, a ColorConfig and a default
     * background string.
     */
    public final Object json;
    public final Object holder;
    public final Object colors;

    public ItemFocusListener(RecyclerView.Adapter adapter, Object json, Object holder, Object colors, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.json = json;
        this.holder = holder;
        this.colors = colors;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // mode decides which adapter and view holder types the captured objects have
        switch (this.mode) {
            case 0: {
                FocusAdapter focusAdapter = (FocusAdapter) this.adapter;
                JSONObject item = (JSONObject) this.json;
                ItemViewHolder itemViewHolder = (ItemViewHolder) this.holder;
                c_2 colorSet = (c_2) this.colors;
                // getClass() here only forces a NullPointerException if the adapter is null.
                focusAdapter.getClass();
                // Losing focus restores the resting colors, the if_ background and the for_ text,
                // and returns before any fragment state is touched.
                if (!hasFocus) {
                    itemViewHolder.container.setBackgroundColor(Color.parseColor((String) colorSet.if_));
                    itemViewHolder.nameView.setTextColor(Color.parseColor((String) colorSet.for_));
                    itemViewHolder.descriptionView.setTextColor(Color.parseColor((String) colorSet.for_));
                    return;
                }
                // Read live rather than captured, because the holder may have been rebound to
                // another position since the listener was created.
                int adapterPosition = itemViewHolder.getAdapterPosition();
                GroupFragment groupFragment = (GroupFragment) focusAdapter.callback;
                groupFragment.updateDetail(item);
                // A value of -1 is RecyclerView.NO_POSITION, as happens while the holder is
                // detached. It is skipped so that focusedPosition never holds -1. Moving to a new
                // row, for example from 2 to 3, also clears detailFocused.
                if (adapterPosition != -1 && adapterPosition != groupFragment.listAdapter.focusedPosition) {
                    groupFragment.listAdapter.focusedPosition = adapterPosition;
                    groupFragment.detailFocused = false;
                }
                itemViewHolder.container.setBackgroundColor(Color.parseColor((String) colorSet.new_));
                itemViewHolder.nameView.setTextColor(Color.parseColor((String) colorSet.try_));
                itemViewHolder.descriptionView.setTextColor(Color.parseColor((String) colorSet.try_));
                return;
            }
            case 1: {
                DetailAdapter detailAdapter = (DetailAdapter) this.adapter;
                FilterPurposeViewHolder filterPurposeViewHolder = (FilterPurposeViewHolder) this.json;
                ColorConfig colorConfig = (ColorConfig) this.holder;
                String defaultBackground = (String) this.colors;
                detailAdapter.getClass();
                // A focused row takes the detailsStyle focus colors and a raised card elevation of
                // 6, which makes it stand out from the resting rows at 1.
                if (hasFocus) {
                    filterPurposeViewHolder.itemLayout.setBackgroundColor(Color.parseColor(colorConfig.detailsStyle.focusState.backgroundColor));
                    filterPurposeViewHolder.purposeName.setTextColor(Color.parseColor(colorConfig.detailsStyle.focusState.textColor));
                    detailAdapter.setCheckBoxColor(filterPurposeViewHolder.checkBox, Color.parseColor(colorConfig.detailsStyle.focusState.textColor));
                    filterPurposeViewHolder.itemCard.setCardElevation(6.0f);
                    return;
                } else {
                    // The resting background comes from the captured string, but the text and
                    // checkbox colors are read from the adapter at blur time.
                    filterPurposeViewHolder.itemLayout.setBackgroundColor(Color.parseColor(defaultBackground));
                    filterPurposeViewHolder.purposeName.setTextColor(Color.parseColor(detailAdapter.defaultTextColor));
                    detailAdapter.setCheckBoxColor(filterPurposeViewHolder.checkBox, Color.parseColor(detailAdapter.defaultTextColor));
                    filterPurposeViewHolder.itemCard.setCardElevation(1.0f);
                    return;
                }
            }
            default: {
                TitleAdapter titleAdapter = (TitleAdapter) this.adapter;
                FilterItemViewHolder filterItemViewHolder = (FilterItemViewHolder) this.json;
                ColorConfig colorConfig = (ColorConfig) this.holder;
                String defaultBackground = (String) this.colors;
                titleAdapter.getClass();
                // Mirrors the mode 1 branch exactly, with TitleAdapter and FilterItemViewHolder in
                // place of DetailAdapter and FilterPurposeViewHolder.
                if (hasFocus) {
                    filterItemViewHolder.itemLayout.setBackgroundColor(Color.parseColor(colorConfig.detailsStyle.focusState.backgroundColor));
                    filterItemViewHolder.purposeName.setTextColor(Color.parseColor(colorConfig.detailsStyle.focusState.textColor));
                    titleAdapter.setCheckBoxColor(filterItemViewHolder.checkBox, Color.parseColor(colorConfig.detailsStyle.focusState.textColor));
                    filterItemViewHolder.itemCard.setCardElevation(6.0f);
                    return;
                } else {
                    filterItemViewHolder.itemLayout.setBackgroundColor(Color.parseColor(defaultBackground));
                    filterItemViewHolder.purposeName.setTextColor(Color.parseColor(titleAdapter.defaultTextColor));
                    titleAdapter.setCheckBoxColor(filterItemViewHolder.checkBox, Color.parseColor(titleAdapter.defaultTextColor));
                    filterItemViewHolder.itemCard.setCardElevation(1.0f);
                    return;
                }
            }
        }
    }
}
