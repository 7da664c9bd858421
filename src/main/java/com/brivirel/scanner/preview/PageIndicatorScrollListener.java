/*
 * Keeps a page label in step with a RecyclerView's scrolling. Each scroll finds the centred item,
 * and when the page or the item count changes it reports both through onPageChanged and rewrites
 * the label as a one-based page of a total. Dragging or settling cancels hideRunnable and shows
 * the label, while idling posts hideRunnable on a main-looper Handler to run after 500 ms. With
 * pageLabelVisible set, the last item falls outside the numbering: the label is hidden there and
 * the total is one less.
 */
package com.brivirel.scanner.preview;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.basescanner.recycler.CenterItemFinder;
import com.brivirel.scanner.imageviewer.ImageViewerPageIndicatorListener;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PageIndicatorScrollListener
  extends ImageViewerPageIndicatorListener {

  public final PreviewActionRunnable hideRunnable;
  public final Handler handler;
  /**
   * Caches shouldShow from the latest onScrolled. It starts false, so no scroll-state change can
   * show the label before the first onScrolled.
   */
  public boolean showOnScroll;
  public final Function2 onPageChanged;
  public final Function0 shouldShow;


  @Override
  public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    // Idle: hide the indicator after a delay; dragging or settling: show it
    if (newState != RecyclerView.SCROLL_STATE_DRAGGING && newState != RecyclerView.SCROLL_STATE_SETTLING) {
      this.handler.postDelayed(this.hideRunnable, 500L);
    } else if ((this.currentPage != this.lastPage - 1 || !this.pageLabelVisible) && this.showOnScroll) {
      this.handler.removeCallbacks(this.hideRunnable);
      this.pageLabel.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onScrolled(RecyclerView rv, int dx, int dy) {
    this.showOnScroll = (Boolean) this.shouldShow.invoke();

    int pos = CenterItemFinder.findCenteredPosition(rv);
    RecyclerView.Adapter adapter = rv.getAdapter();
    int count;

    if (adapter != null) {
      count = adapter.getItemCount();
    } else {
      count = 0;
    }

    int previousIndex = this.currentPage;

    // Nothing is done when neither the position nor the count has changed, so repeated onScrolled
    // calls on one page leave the label alone.
    if (pos != previousIndex || this.lastPage != count) {
      this.onPageChanged.invoke(pos, count);
      this.currentPage = pos;
      this.lastPage = count;

      boolean lastPage = pos == count - 1;
      TextView tv = this.pageLabel;
      boolean hideOnLast = this.pageLabelVisible;

      if (lastPage && hideOnLast) {
          this.handler.removeCallbacks(this.hideRunnable);

          if (tv.getVisibility() == View.VISIBLE) {
              tv.setVisibility(View.GONE);
          }
      } else {
          // Leaving the last page shows the indicator again
          if (previousIndex == count - 1 && hideOnLast && this.showOnScroll) {
              this.handler.removeCallbacks(this.hideRunnable);
              tv.setVisibility(View.VISIBLE);
          }

          int current = this.currentPage;
          // Example: lastPage 5 with hideOnLast set gives a total of 4, so pos 2 reads as page 3
          // of 4; without hideOnLast it reads 3 of 5.
          int total = hideOnLast ? this.lastPage - 1 : this.lastPage;
          String indicatorText;

          if (hideOnLast && current == this.lastPage - 1) {
              indicatorText = "";
          } else {
              Object[] args = Arrays.copyOf(new Object[]{Integer.valueOf(current + 1), Integer.valueOf(total)}, 2);
              // String.format uses the default locale, so the digits follow the device's locale.
              indicatorText = String.format(this.pageNumberFormat, args);
          }

          tv.setText(indicatorText);
      }
    }
  }

    public PageIndicatorScrollListener(final Resources resources, final TextView indicator, final boolean hideOnLastPage, final Function2 onPageChanged, final Function0 shouldShow) {
        super(resources, indicator, hideOnLastPage);
        this.onPageChanged = onPageChanged;
        this.shouldShow = shouldShow;
        this.handler = new Handler(Looper.getMainLooper());
        this.hideRunnable = new PreviewActionRunnable(this, 2);
    }
}
