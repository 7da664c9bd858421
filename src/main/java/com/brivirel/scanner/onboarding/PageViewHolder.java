/*
 * Holds the header and description TextViews of one onboarding page, found once when the holder is
 * created.
 */
package com.brivirel.scanner.onboarding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;

public final class PageViewHolder extends RecyclerView.ViewHolder {

    public final TextView headerTextView;
    public final TextView descriptionTextView;

    public PageViewHolder(@NonNull View itemView) {
        super(itemView);
        // findViewById returns null if the layout lacks these ids, and binding would then fail.
        headerTextView = itemView.findViewById(R.id.headerTextView);
        descriptionTextView = itemView.findViewById(R.id.descriptionTextView);
    }
}
