/*
 * Moves a CircleIndicator's selection when a ViewPager page is selected; scroll offset and scroll
 * state callbacks are ignored.
 */
package me.relex.circleindicator;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

  public final CircleIndicator indicator;

  public PageChangeListener(CircleIndicator indicator) {
    this.indicator = indicator;
  }

  @Override
  public final void onPageScrolled(int i, float v, int i1) {
  }

  @Override
  public final void onPageScrollStateChanged(int state) {

  }

  @Override
  public final void onPageSelected(int position) {
    // With no adapter or an empty one, the selection is left unchanged.
    if (indicator.viewPager.getAdapter() == null
        || indicator.viewPager.getAdapter().getCount() <= 0) {
      return;
    }

    indicator.setCurrentPosition(position);
  }

}
