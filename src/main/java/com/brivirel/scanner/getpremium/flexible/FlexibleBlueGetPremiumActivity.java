/*
 * Supplies the flexible premium base activity with one screen variant: its page views, screen
 * name, layout choice, three-button flag and a view-lookup cache. For each page the base class
 * asks onCreateView for a view. A fresh view is inflated and, when inflation yields one, a
 * BluePageBinder built from that page fills it.
 */
package com.brivirel.scanner.getpremium.flexible;

import android.view.LayoutInflater;
import android.view.View;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseFlexibleGetPremiumActivity;
import unnamed.BluePageBinder;
import unnamed.FlexibleBlueGetPremiumActivityCompanion;
import unnamed.PremiumPage;
import unnamed.SingleArgFunction;

public final class FlexibleBlueGetPremiumActivity extends BaseFlexibleGetPremiumActivity {

  static {
    new FlexibleBlueGetPremiumActivityCompanion((byte) 0);
  }

  private HashMap viewCache;

  @Override
  @Nullable
  public final View onCreateView(@NotNull LayoutInflater layoutInflater, @NotNull PremiumPage page) {
    SingleArgFunction binder = (SingleArgFunction) new BluePageBinder(page);
    View it = layoutInflater.inflate(2131558514, null);
    if (it != null) {
      binder.invoke(it);
    }
    return it;
  }

  @Override
  @NotNull
  public final String getScreenName() {
    return "Flexible blue three button";
  }

  @Override
  public final View findCachedView(int i) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(i);
    // A miss falls back to findViewById and stores the result. A stored null also counts as a
    // miss, so an id absent from the layout is searched again on every call.
    if (view == null) {
      view = findViewById(i);
      viewCache.put(i, view);
    }
    return view;
  }

  @Override
  public final boolean isThreeButtonLayout() {
    return true;
  }

  @Override
  public final int getLayoutId() {
    return 2131558431;
  }
}
