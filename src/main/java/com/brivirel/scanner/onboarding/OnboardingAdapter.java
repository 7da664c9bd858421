/*
 * Supplies a RecyclerView with onboarding pages. Each PageContent in the list becomes one item,
 * and its header and description are set from string resource ids on a PageViewHolder.
 */
package com.brivirel.scanner.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;

import java.util.List;

public final class OnboardingAdapter extends RecyclerView.Adapter<PageViewHolder> {
    public final List<PageContent> pages;

    public OnboardingAdapter(List<PageContent> pages) {
        // The list is stored by reference, not copied, and the view only reflects changes to it
        // after the adapter is notified.
        this.pages = pages;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        PageContent page = pages.get(position);
        // setText with an int uses the resource-id overload, so these fields must hold string
        // resource ids.
        holder.headerTextView.setText(page.headerStringResId);
        holder.descriptionTextView.setText(page.descriptionStringResId);
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches item views itself. The parent is
        // still passed so the layout params from the XML apply.
        View view = inflater.inflate(R.layout.onboarding_page, parent, false);
        return new PageViewHolder(view);
    }
}
