/*
 * Holds a page item's thumbnail, its foreground overlay and its number label, each looked up once
 * by id in the constructor. DragAndDropCallback checks for DragAndDropSource before it casts a
 * holder to this class and changes the foreground's background.
 */
package com.brivirel.scanner.reorder.recyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.basescanner.recycler.dragAndDrop.DragAndDropSource;

public final class PageViewHolder extends RecyclerView.ViewHolder implements DragAndDropSource {
    public final ImageView thumbnail;
    public final View foreground;
    public final TextView numberText;

    public PageViewHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(R.id.imageView);
        this.foreground = view.findViewById(R.id.foregroundView);
        this.numberText = (TextView) view.findViewById(R.id.numberTextView);
    }
}
