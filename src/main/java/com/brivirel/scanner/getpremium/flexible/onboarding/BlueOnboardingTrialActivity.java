/*
 * One-button onboarding trial screen in blue that gives the onboarding base activity its page
 * views, screen name, layout choice and a view-lookup cache, and reports isTrialFirst as true. For
 * each page, onCreateView inflates a new view, and when inflation returns one a BluePageBinder
 * built from the page fills it.
 */
package com.brivirel.scanner.getpremium.flexible.onboarding;

import android.view.LayoutInflater;
import android.view.View;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseOnboardingTrialActivity;
import unnamed.BlueOnboardingTrialActivityCompanion;
import unnamed.BluePageBinder;
import unnamed.PremiumPage;
import unnamed.SingleArgFunction;

public final class BlueOnboardingTrialActivity extends BaseOnboardingTrialActivity {

  static {
    new BlueOnboardingTrialActivityCompanion((byte) 0);
  }

  private HashMap viewCache;

  @Override
  @Nullable
  public final View onCreateView(@NotNull LayoutInflater layoutInflater, @NotNull PremiumPage page) {
    SingleArgFunction binder = (SingleArgFunction) new BluePageBinder(page);
    View it = layoutInflater.inflate(2131558588, null);
    if (it != null) {
      binder.invoke(it);
    }
    return it;
  }

  @Override
  @NotNull
  public final String getScreenName() {
    return "Flexible blue one button";
  }

  @Override
  public final View findCachedView(int i) {
    // The map is allocated on first use, so an activity that never looks up a view creates no map.
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(i);
    // On a miss the hierarchy is searched and the result stored. A null result is stored too but
    // still reads as a miss, so that id is searched again next time.
    if (view == null) {
      view = findViewById(i);
      viewCache.put(i, view);
    }
    return view;
  }

  @Override
  public final int getLayoutId() {
    return 2131558428;
  }

  @Override
  public final boolean isTrialFirst() {
    return true;
  }
}
