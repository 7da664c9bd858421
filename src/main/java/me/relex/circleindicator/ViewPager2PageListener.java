/*
 * Moves a CircleIndicator3's selection when a ViewPager2 page is selected.
 */
package me.relex.circleindicator;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPager2PageListener extends ViewPager2.OnPageChangeCallback {

  public final CircleIndicator3 indicator;

  public ViewPager2PageListener(CircleIndicator3 indicator) {
    this.indicator = indicator;
  }

  @Override
  public final void onPageSelected(int position) {
    // Repeating the current position returns before the adapter checks; an absent or empty adapter
    // also leaves the selection unchanged.
    if (position == indicator.currentPosition) {
      return;
    }

    if (indicator.viewPager.getAdapter() == null || indicator.viewPager.getAdapter().getItemCount() <= 0) {
      return;
    }

    indicator.setCurrentPosition(position);
  }

}
