/*
 * Shows onboarding pages in a RecyclerView. Each row inflates the onboarding_page layout into a
 * PageViewHolder, and binding fills it with the header and description strings of the PageContent
 * at that position.
 */
package com.brivirel.scanner.onboarding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;

import java.util.List;

public final class PageAdapter extends RecyclerView.Adapter {
    /**
     * The list is stored as given, not copied, so the row count follows whatever this list holds
     * when getItemCount is asked.
     */
    public final List<PageContent> pages;

    public PageAdapter(List<PageContent> pages) {
        this.pages = pages;
    }

    @Override
    public final int getItemCount() {
        return this.pages.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.onboarding_page, parent, false)
        );
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from onCreateViewHolder, which only builds
        // PageViewHolder.
        PageViewHolder viewHolder = (PageViewHolder) holder;
        PageContent pageContent = pages.get(position);
        viewHolder.headerTextView.setText(pageContent.headerStringResId);
        viewHolder.descriptionTextView.setText(pageContent.descriptionStringResId);
    }
}
