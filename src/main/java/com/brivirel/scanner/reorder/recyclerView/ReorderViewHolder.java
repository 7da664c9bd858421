/*
 * Holds the three views of one reorder item, found once by id when the holder is created so binds
 * don't search the layout again.
 */
package com.brivirel.scanner.reorder.recyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.basescanner.recycler.dragAndDrop.DragAndDropSource;

public final class ReorderViewHolder extends RecyclerView.ViewHolder implements DragAndDropSource {

    public final ImageView imageView;
    public final View foregroundView;
    public final TextView numberTextView;

    public ReorderViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null if the layout lacks an id, and a view of another type fails
        // these casts.
        this.imageView = (ImageView) itemView.findViewById(R.id.imageView);
        this.foregroundView = itemView.findViewById(R.id.foregroundView);
        this.numberTextView = (TextView) itemView.findViewById(R.id.numberTextView);
    }
}
