/*
 * View model for the book-scan intro screen that exposes premium status and one-shot events to the
 * UI. Each public LiveData field is the same object as its mutable counterpart, so the UI observes
 * the very instance the view model writes. The constructor records the premium state at creation
 * and passes BookScanIntroViewModel$1 with this view model to p_2.b. onBookScanStrategySelected
 * and onBookScanRequest each pass their own block the same way.
 */
package com.brivirel.scanner.camera.multiscan;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.brivirel.ktandroid.arch.SingleEventLiveData;
import com.brivirel.scanner.basescanner.jobScoped.ScopedViewModel;
import com.brivirel.scanner.premium.PremiumController;
import com.brivirel.scanner.premium.PremiumStatusWatcher;
import com.google.android.exoplayer2.upstream.p_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class BookScanIntroViewModel
    extends ScopedViewModel implements KoinComponent {
  @NonNull public final PremiumController premiumManager;
  public final Lazy lazyDependency;
  @NonNull public final MutableLiveData mutableScanStrategy = new MutableLiveData<>();
  @NonNull public final MutableLiveData scanStrategy = mutableScanStrategy;

  @NonNull public final SingleEventLiveData mutableStrategyEvent = new SingleEventLiveData();
  @NonNull public final SingleEventLiveData strategyEvent = mutableStrategyEvent;

  @NonNull public final MutableLiveData mutablePremium;
  @NonNull public final MutableLiveData premium;

  @NonNull public final SingleEventLiveData mutableRequestEvent = new SingleEventLiveData();
  @NonNull public final SingleEventLiveData requestEvent = mutableRequestEvent;

  @NonNull public final SingleEventLiveData mutableNavigationEvent = new SingleEventLiveData();
  @NonNull public final SingleEventLiveData navigationEvent = mutableNavigationEvent;

  public BookScanIntroViewModel(@NonNull PremiumController premiumManager) {
    this.premiumManager = premiumManager;
    // The injected dependency is resolved through Koin on first access. SYNCHRONIZED makes sure
    // only one thread creates it.
    lazyDependency = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new BookScanIntroViewModel$special$$inlined$inject$default$1(this));
    // Seeds premium with the status at construction time. premiumManager must also be a
    // PremiumStatusWatcher, or this cast throws ClassCastException.
    mutablePremium = new MutableLiveData<>(Boolean.valueOf(((PremiumStatusWatcher) premiumManager).isPremiumAccessible()));
    premium = mutablePremium;
    p_2.b(this, null, null, new BookScanIntroViewModel$1(this, null), 3);
  }

  @Override
  public final Koin getKoin() {
    // Supplies the default Koin instance that lazyDependency resolves from.
    return KoinComponent.DefaultImpls.getKoin(this);
  }

  public final void onBookScanStrategySelected() {
    p_2.b(this, null, null, new BookScanIntroViewModel$onBookScanStrategySelected$1(this, null), 3);
  }

  public final void onBookScanRequest() {
    p_2.b(this, null, null, new BookScanIntroViewModel$onBookScanRequest$1(this, null), 3);
  }
}
