/*
 * Gray one-button onboarding trial screen that drives a background ViewPager in step with the base
 * activity's pages and reports isTrialFirst as false. At creation the pager is bound to the shared
 * pages list. Later, page-selection and page-request callbacks from the base class set the pager's
 * current item to the same index. Pages are inflated and filled by a GrayPageBinder, lookups go
 * through a view cache, and a pager touch listener sits behind a lazy holder.
 */
package com.brivirel.scanner.getpremium.flexible.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BackgroundPagerBinder;
import unnamed.BaseOnboardingTrialActivity;
import unnamed.GrayOnboardingTouchListenerFactory;
import unnamed.GrayOnboardingTrialActivityCompanion;
import unnamed.GrayPageBinder;
import unnamed.LazyValue;
import unnamed.NoArgFunction;
import unnamed.NullChecks;
import unnamed.PremiumPage;
import unnamed.PropertyInfo;
import unnamed.ReadOnlyPropertyReference;
import unnamed.ReflectionSupport;
import unnamed.SingleArgFunction;
import unnamed.SynchronizedLazyValue;
import unnamed.TouchDetectorListener;
import unnamed.ViewIds;

public final class GrayOnboardingTrialActivity extends BaseOnboardingTrialActivity {

  static {
    new GrayOnboardingTrialActivityCompanion((byte) 0);
  }

  /**
   * Property descriptor array with one entry, for viewPagerTouchListener, read at index 0 by the
   * getter.
   */
  private static PropertyInfo[] $$delegatedProperties = {
      (PropertyInfo) ReflectionSupport.propertyOf(
          new ReadOnlyPropertyReference(ReflectionSupport.classOf(GrayOnboardingTrialActivity.class), "viewPagerTouchListener",
              "getViewPagerTouchListener()Lcom/brivirel/scanner/getpremium/flexible/viewPager/TouchDetectorListener;"))};
  private HashMap viewCache;
  @NotNull
  private final LazyValue viewPagerTouchListenerLazy;

  public GrayOnboardingTrialActivity() {
    NoArgFunction listenerFactory = (NoArgFunction) new GrayOnboardingTouchListenerFactory(this);
    // Only the factory is stored, wrapped in a SynchronizedLazyValue. The listener itself comes
    // from getValue when getViewPagerTouchListener is called.
    viewPagerTouchListenerLazy = new SynchronizedLazyValue(listenerFactory, (byte) 0);
  }

  @Override
  public final void onCreate(@Nullable Bundle bundle) {
    super.onCreate(bundle);
    // Looked up only after super.onCreate has run, so the base activity's creation work comes
    // first.
    ViewPager viewPager = (ViewPager) findCachedView(ViewIds.backgroundViewPager);
    NullChecks.checkValueNotNull(viewPager, "backgroundViewPager");
    // The binder receives the pager, this activity as Context and the base class's pages list, so
    // foreground and background draw on one list.
    new BackgroundPagerBinder(viewPager, (Context) this,
        (ArrayList) this.pages);
  }

  /**
   * Copies the newly selected index to the background pager, with z used as setCurrentItem's
   * smoothScroll argument.
   */
  @Override
  public final void onPageSelected(int i, boolean z) {
    super.onPageSelected(i, z);
    ((ViewPager) findCachedView(ViewIds.backgroundViewPager)).setCurrentItem(i, z);
  }

  @Override
  public final void onPageRequested(int i) {
    super.onPageRequested(i);
    ViewPager viewPager = (ViewPager) findCachedView(ViewIds.backgroundViewPager);
    NullChecks.checkValueNotNull(viewPager, "backgroundViewPager");
    // Skips the move when the pager already shows index i, and otherwise animates to it. For
    // example, current 0 and request 1 scrolls, while current 1 and request 1 does nothing.
    if (viewPager.getCurrentItem() != i) {
      ((ViewPager) findCachedView(ViewIds.backgroundViewPager)).setCurrentItem(i, true);
    }
  }

  @Override
  @Nullable
  public final View onCreateView(@NotNull LayoutInflater layoutInflater, @NotNull PremiumPage page) {
    // Inflates a fresh page view each call and binds it only when inflate returns a view; a null
    // result is returned as is.
    SingleArgFunction binder = (SingleArgFunction) new GrayPageBinder(page);
    View it = layoutInflater.inflate(2131558516, null);
    if (it != null) {
      binder.invoke(it);
    }
    return it;
  }

  @Override
  @NotNull
  public final String getScreenName() {
    return "Flexible gray one button";
  }

  @Override
  public final View findCachedView(int i) {
    // Lazily built per-activity cache from boxed view id to the view found for it.
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(i);
    if (view == null) {
      view = findViewById(i);
      viewCache.put(i, view);
    }
    return view;
  }

  @Override
  public final int getLayoutId() {
    return 2131558433;
  }

  @Override
  public final boolean isTrialFirst() {
    return false;
  }

  @Override
  @NotNull
  public final TouchDetectorListener getViewPagerTouchListener() {
    LazyValue lazyValue = viewPagerTouchListenerLazy;
    PropertyInfo property = $$delegatedProperties[0];
    // Every call reads the single final LazyValue, so all callers share the instance it yields.
    return (TouchDetectorListener) lazyValue.getValue();
  }
}
