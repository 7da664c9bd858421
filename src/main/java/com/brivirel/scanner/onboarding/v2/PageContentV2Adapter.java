/*
 * Binds a list of PageContentV2 entries to a RecyclerView. Rows inflate the new_onboarding_page
 * layout into a PageContentV2ViewHolder, and binding sets the header text, description text and
 * Lottie animation from the entry at that position.
 */
package com.brivirel.scanner.onboarding.v2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;

import java.util.List;

public final class PageContentV2Adapter extends RecyclerView.Adapter {
    public final List<PageContentV2> pages;

    public PageContentV2Adapter(List<PageContentV2> pages) {
        this.pages = pages;
    }

    @Override
    public final int getItemCount() {
        return this.pages.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageContentV2ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_onboarding_page, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holds because onCreateViewHolder only builds PageContentV2ViewHolder.
        PageContentV2ViewHolder viewHolder = (PageContentV2ViewHolder) holder;
        PageContentV2 pageContent = pages.get(position);
        viewHolder.headerTextView.setText(pageContent.headerStringResId);
        viewHolder.descriptionTextView.setText(pageContent.descriptionStringResId);
        // The animation is set again on every bind, so a recycled row switches to the new page's
        // animation.
        viewHolder.lottieAnimationView.setAnimation(pageContent.lottieAnimationRes);
    }
}
