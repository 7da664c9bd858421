/*
 * Holds a screenshot cell's views and shows its selected state by swapping the background tint,
 * the selection icon and the image margins. The adapter calls setChecked on each bind, and clicks
 * on the whole row go to the listener it supplies.
 */
package com.brivirel.scanner.screenshot.renderer

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.brivirel.scanner.app.R
import com.brivirel.scanner.screenshot.ScreenshotHolder
import com.brivirel.scanner.screenshot.item.SelectableItem as Selectable
import com.brivirel.scanner.basescanner.utils.dpToPx

class ScreenshotViewHolder(view: View) :
    ScreenshotHolder(view),
    Selectable {
    /**
     * Computed on first use and reused after that.
     */
    private val screenshotPadding: Int by lazy { 4.dpToPx }
    val screenshotLayout = itemView.findViewById<FrameLayout>(R.id.screenshotLayout)
    val imageView: ImageView = itemView.findViewById(R.id.image)
    private val checkedView = itemView.findViewById<ImageView>(R.id.checkedView)

    /**
     * Both branches set the tint, icon and margins, so a recycled holder never keeps the previous
     * item's look. The root view and the image params are cast to FrameLayout types, so the layout
     * needs a FrameLayout root with the image as its direct child.
     */
    override fun setChecked(isChecked: Boolean) {
        if (isChecked) {
            (itemView as FrameLayout).backgroundTintList =
                ContextCompat.getColorStateList(itemView.context, R.color.screenshot_item_bgr)
            checkedView.setImageResource(R.drawable.ic_img_selection_active)
            val p = imageView.layoutParams as FrameLayout.LayoutParams
            // A selected item insets the image by screenshotPadding on each side, and reassigning
            // layoutParams makes the view lay out again.
            p.setMargins(screenshotPadding, screenshotPadding, screenshotPadding, screenshotPadding)
            imageView.layoutParams = p
        } else {
            (itemView as FrameLayout).backgroundTintList =
                ContextCompat.getColorStateList(itemView.context, R.color.card_bgr)
            checkedView.setImageResource(R.drawable.ic_img_selection_inactive)
            val p = imageView.layoutParams as FrameLayout.LayoutParams
            p.setMargins(0, 0, 0, 0)
            imageView.layoutParams = p
        }
    }

    /**
     * The listener goes on the whole row, not just the image.
     */
    override fun setClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }
}
