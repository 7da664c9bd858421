/*
 * Supplies a RecyclerView with the second onboarding page style. Each PageContentV2 is bound into
 * a PageViewHolderV2 from new_onboarding_page, with header and description string resources plus a
 * Lottie animation.
 */
package com.brivirel.scanner.onboarding.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;

import java.util.List;

public final class OnboardingV2Adapter extends RecyclerView.Adapter<PageViewHolderV2> {
    public final List<PageContentV2> pages;

    public OnboardingV2Adapter(List<PageContentV2> pages) {
        this.pages = pages;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolderV2 holder, int position) {
        // The list is used as passed to the constructor, so its size and order define the pages.
        PageContentV2 page = pages.get(position);
        holder.headerTextView.setText(page.headerStringResId);
        holder.descriptionTextView.setText(page.descriptionStringResId);
        // setAnimation with an int loads a raw resource, so lottieAnimationRes must be a raw
        // animation id. Each rebind replaces the animation in the recycled view.
        holder.lottieAnimationView.setAnimation(page.lottieAnimationRes);
    }

    @NonNull
    @Override
    public PageViewHolderV2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The item view is inflated unattached because RecyclerView adds it to the parent itself.
        View view = inflater.inflate(R.layout.new_onboarding_page, parent, false);
        return new PageViewHolderV2(view);
    }
}
