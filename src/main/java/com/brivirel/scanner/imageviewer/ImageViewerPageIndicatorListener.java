/*
 * Abstract scroll listener that holds what a page indicator needs: the label view, whether it is
 * shown, the page-number format read from resources, and the current and last page numbers.
 */
package com.brivirel.scanner.imageviewer;

import android.content.res.Resources;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;

public abstract class ImageViewerPageIndicatorListener extends RecyclerView.OnScrollListener {

    public final TextView pageLabel;
    public final boolean pageLabelVisible;
    public final String pageNumberFormat;

    public int currentPage;
    public int lastPage;

    public ImageViewerPageIndicatorListener(
            Resources resources,
            TextView textView,
            boolean visible
    ) {
        pageLabel = textView;
        pageLabelVisible = visible;
        pageNumberFormat = resources.getString(R.string.page_number);
        // Both start at -1, below any valid adapter position, so no page counts as recorded yet.
        currentPage = -1;
        lastPage = -1;
    }
}
