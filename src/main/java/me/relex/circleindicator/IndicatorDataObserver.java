/*
 * Keeps a CircleIndicator3's children in step with its pager adapter. Every adapter change
 * notification funnels into onChanged, which rebuilds the indicators through updateIndicators only
 * when the item count differs from the current number of child views.
 */
package me.relex.circleindicator;

import androidx.recyclerview.widget.RecyclerView;

public final class IndicatorDataObserver extends RecyclerView.AdapterDataObserver {

  public final CircleIndicator3 indicator;

  public IndicatorDataObserver(CircleIndicator3 indicator) {
    this.indicator = indicator;
  }

  @Override
  public final void onChanged() {
    if (indicator.viewPager == null) {
      return;
    }

    // A missing adapter counts as zero items, so clearing the adapter on a 3-dot indicator removes
    // all three.
    int newCount = indicator.viewPager.getAdapter() != null ? indicator.viewPager.getAdapter().getItemCount() : 0;
    int currentCount = indicator.getChildCount();

    // An equal count means no rebuild, so content-only changes leave the indicators as they are;
    // updateIndicators below also overwrites currentPosition with the pager's current item.
    if (newCount == currentCount) {
      // No change
      return;
    } else if (indicator.currentPosition < newCount) {
      indicator.currentPosition = indicator.viewPager.getCurrentItem();
    } else {
      indicator.currentPosition = -1;
    }

    indicator.updateIndicators(indicator.viewPager.getAdapter() != null ? indicator.viewPager.getAdapter().getItemCount() : 0, indicator.viewPager.getCurrentItem());
  }

  @Override
  public final void onItemRangeChanged(int positionStart, int itemCount) {
    onChanged();
  }

  @Override
  public final void onItemRangeInserted(int positionStart, int itemCount) {
    onChanged();
  }

  @Override
  public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
    onChanged();
  }

  @Override
  public final void onItemRangeRemoved(int positionStart, int itemCount) {
    onChanged();
  }

  @Override
  public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
    // The super call itself invokes the two-argument onItemRangeChanged, so onChanged runs twice;
    // the second run returns early because the first one already matched the child count.
    super.onItemRangeChanged(positionStart, itemCount, payload);
    onChanged();
  }
}
