/*
 * Shows each page from a list of selectable images as a grid item. Each item has a thumbnail
 * loaded through Glide with rounded corners, a page number and an overlay on pages that are not
 * selected. Holders are created from the limited export item binding and filled by position in
 * onBindViewHolder. The list is stored by reference and read on every bind, so any change to it
 * must be reported to the adapter.
 */
package com.brivirel.scanner.export.singleFile.limit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.databinding.LimitedExportItemBinding;
import com.brivirel.scanner.export.singleFile.dto.SelectableImage;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.RequestManager;

import java.util.List;

public final class LimitExportPageAdapter extends RecyclerView.Adapter {
    public final RequestManager requestManager;
    public final int cornerRadius;
    public final int placeholderColor;
    public final List pages;

    @Override
    public final int getItemCount() {
        return this.pages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes the list directly, so the count from getItemCount and the list
        // contents must stay in step.
        SelectableImage exportedPage = (SelectableImage) this.pages.get(position);
        ImageView thumbnail = ((LimitedExportItemViewHolder) holder).thumbnail;
        // The image is rounded by cornerRadius pixels before Glide draws it into the holder's
        // thumbnail.
        this.requestManager.load(exportedPage.getUri()).transform(new RoundedCorners(this.cornerRadius)).into(thumbnail);
        // Page numbers start at 1, so position 0 shows "1" and position 4 shows "5".
        String pageNumberText = String.valueOf(position + 1);
        ((LimitedExportItemViewHolder) holder).pageNumber.setText(pageNumberText);

        // The overlay shows unless the page is selected. GONE also frees its layout space.
        int overlayVisibilityConstant = exportedPage.getSelected() ? View.GONE : View.VISIBLE;
        ((LimitedExportItemViewHolder) holder).overlay.setVisibility(overlayVisibilityConstant);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The view is inflated with attachToParent set to false because RecyclerView attaches item
        // views itself.
        LimitedExportItemBinding binding = LimitedExportItemBinding.inflate(layoutInflater, parent, false);
        return new LimitedExportItemViewHolder(binding);
    }

    public LimitExportPageAdapter(RequestManager requestManager, int imageRadius, int placeholderColor, List pages) {
        this.requestManager = requestManager;
        this.cornerRadius = imageRadius;
        this.placeholderColor = placeholderColor;
        this.pages = pages;
    }
}
