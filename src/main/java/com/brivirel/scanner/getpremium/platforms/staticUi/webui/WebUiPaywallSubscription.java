/*
 * View model for a web-based paywall whose products come from a WebUiPaywallConfigurator carried
 * in the screen arguments, not from defaults. It publishes a WebUiViewModelState through state2.
 * The constructor seeds that state as trial-eligible, with no product details and the
 * configurator's product id list. Each postState replaces it with the loaded product details and a
 * recomputed trial eligibility, keeping the earlier product keys. Eligibility combines a
 * purchase-history preference with the forced-eligibility store read through secretMenu.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.webui;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

//GAP import com.brivirel.am4.IndexedFlow;
import com.brivirel.android.billing.abstraction.ProductDetails2;
import com.brivirel.billing.client.billing.BillingClientHolder;
import com.brivirel.billing.client.billing.SubsSkuLists;
import com.brivirel.scanner.bsplibs.secretmenu.ForcedTrialEligibilityStore;
import com.brivirel.scanner.bsplibs.secretmenu.internal.ForcedTrialEligibilityStoreImpl;
import com.brivirel.scanner.getpremium.configuration.BaseOfferFullViewModel;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** @noinspection unused*/
public final class WebUiPaywallSubscription
    extends BaseOfferFullViewModel<WebUiPaywallConfigurator> {

  public final String text;

  /**
   * Created on first access under a lock, with this model passed to the provider; postState casts
   * the result to ForcedTrialEligibilityStoreImpl to read its preferences directly.
   */
  public final Lazy<ForcedTrialEligibilityStore> secretMenu =
      LazyKt.lazy(
          LazyThreadSafetyMode.SYNCHRONIZED,
          new ForcedTrialEligibilityStoreProvider(this));

  public final MutableStateFlow<WebUiViewModelState> state2;

  //GAP public final IndexedFlow stateAdapter;

  @NonNull public final String[] productIds;

  public WebUiPaywallSubscription(@NonNull Application app, @Nullable Bundle args) {
    super(app, args);
    text = "Web UI Paywall";
    // Empty, so no default product ids are offered; the initial state takes its ids from the
    // configurator instead.
    productIds = new String[0];

    // Reads and caches the configurator from the arguments during construction, so a missing entry
    // fails here with IllegalArgumentException before any state exists.
    WebUiPaywallConfigurator configurator = getConfigurator();

    state2 = StateFlowKt.MutableStateFlow(
        new WebUiViewModelState(true, null, configurator.getProductIdList())
    );
    //GAP stateAdapter = new IndexedFlow(state2, 5);
  }

  @NonNull
  @Override
  public final String getScreenId() {
    return text;
  }

  @Override
  public final void postState(SubsSkuLists skus) {
    super.postState(skus);

    WebUiViewModelState currentState = state2.getValue();

    // subscriptions loaded
    Iterable<BillingClientHolder> listKeys = skus.productIds;

    ArrayList<ProductDetails2> webUiProductIds = new ArrayList<>();
    for (BillingClientHolder billingClientHolder : listKeys) {
      webUiProductIds.add(billingClientHolder.client);
    }

    // Eligible unless purchase history is non-empty and the store's isEligible flag is unset.
    // History true with the flag false gives false; history true with the flag true, or history
    // false, gives true. Both preferences default to false when absent.
    boolean isEligibleToFreeTrial = true;
    boolean propIsPurchaseHistoryNonEmpty =
        getPurchaseHistoryTracker().getPreferences()
            .getBoolean("isPurchaseHistoryNonEmpty", false);
    if (propIsPurchaseHistoryNonEmpty
        && !((ForcedTrialEligibilityStoreImpl) secretMenu.getValue()).preferences
            .getBoolean("isEligible", false)) {
      isEligibleToFreeTrial = false;
    }

    // Product keys carry over from the previous state, so only the details list and eligibility
    // change.
    state2.setValue(new WebUiViewModelState(isEligibleToFreeTrial, webUiProductIds, currentState.getProductKeys()));
  }

  @NonNull
  @Override
  public final String[] getDefaultProductIds() {
    return productIds;
  }

  @NonNull
  @Override
  public final WebUiPaywallConfigurator getConfigurator() {
    // noinspection ConstantConditions
    if (cachedConfigurator == null) {
      Bundle args = this.arguments;
      Parcelable configuratorParcelable = args.getParcelable("WebUiPaywallConfigurator");
      //noinspection ConstantConditions
      if (configuratorParcelable == null)
        throw new IllegalArgumentException("Required value was null.");

      // Throws ClassCastException if the entry is a Parcelable of some other type.
      cachedConfigurator = (WebUiPaywallConfigurator) configuratorParcelable;
    }
    return cachedConfigurator;
  }


}
