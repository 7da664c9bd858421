/*
 * Grid cell holder for a screenshot that looks up its date text and check mark views once, at
 * construction. Selection is shown by swapping the check mark drawable, and the click listener
 * goes on the whole cell view.
 */
package com.brivirel.scanner.screenshot.renderer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.screenshot.ScreenshotHolder;
import com.brivirel.scanner.screenshot.item.SelectableItem;

public final class ScreenshotItemViewHolder extends ScreenshotHolder implements SelectableItem {

    public final TextView dateView;
    public final ImageView checkedView;

    public ScreenshotItemViewHolder(View itemView) {
        super(itemView);
        this.dateView = (TextView)itemView.findViewById(R.id.dateTextView);
        this.checkedView = (ImageView)itemView.findViewById(R.id.checkedView);
    }

    @Override
    public final void setChecked(boolean value) {
        // No selection state is kept here; each call only sets the active or inactive drawable, so
        // a recycled cell keeps the last image until this is called again.
        if (value) {
            this.checkedView.setImageResource(R.drawable.ic_img_selection_active);
        } else {
            this.checkedView.setImageResource(R.drawable.ic_img_selection_inactive);
        }
    }

    @Override
    public final void setClickListener(View.OnClickListener listener) {
        this.itemView.setOnClickListener(listener);
    }

}
