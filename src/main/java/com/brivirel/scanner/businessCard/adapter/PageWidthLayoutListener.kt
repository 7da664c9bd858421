/*
 * Keeps BusinessCardWidthAdapter's itemWidth equal to the RecyclerView's width minus the two
 * configured paddings. The listener returns early when the view is not a RecyclerView, when the
 * adapter is not that type, or when the width did not change.
 */
package com.brivirel.scanner.businessCard.adapter

import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/**
 * Calculate and set page width of recycler view item.
 */
class PageWidthLayoutListener(
    private val paddingLeft: Int,
    private val paddingRight: Int
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val recyclerView = v as? RecyclerView ?: return
        val widthAdapter = recyclerView.adapter as? BusinessCardWidthAdapter ?: return
        // Despite the "Height" names, both values are widths, computed as right minus left.
        val recyclerViewHeightNew = right - left
        val recyclerViewHeightOld = oldRight - oldLeft
        val heightChanged = recyclerViewHeightNew != recyclerViewHeightOld
        if (!heightChanged) return
        // For example, a width of 1080 with paddings of 48 and 48 gives 984.
        val viewWidth: Int = recyclerViewHeightNew - paddingLeft - paddingRight
        if (widthAdapter.itemWidth != viewWidth) {
            widthAdapter.itemWidth = viewWidth
            if (Timber.treeCount > 0) {
                Timber.d("itemsWidth updated to $viewWidth")
            }
            // The refresh is posted instead of run at once because RecyclerView rejects
            // notifyDataSetChanged while it is computing a layout, which is when this callback
            // fires.
            val handler = Handler()
            handler.post {
                widthAdapter.notifyDataSetChanged()
            }
        }
        Timber.d("On recycler view layout height changed : calcPageWidth $viewWidth")
    }
}
