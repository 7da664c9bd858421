package com.brivirel.scanner.getpremium.platforms.staticUi.webui;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.am4.IndexedFlow;
import com.brivirel.billing.client.billing.BillingClientHolder;
import com.brivirel.billing.client.billing.SubsSkuLists;
import com.brivirel.scanner.bsplibs.secretmenu.SecretMenuStorage;
import com.brivirel.scanner.bsplibs.secretmenu.internal.SecretMenuStorageImpl;
import com.brivirel.scanner.getpremium.configuration.BaseOfferViewModel;
import com.brivirel.scanner.logging.purchasehistory.PurchaseHistoryStorage;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** @noinspection unused*/
public final class WebUiPaywallSubscription
    extends BaseOfferViewModel<WebUiPaywallConfigurator> {

  public final String text;

  public final Lazy<SecretMenuStorage> secretMenu =
      LazyKt.lazy(
          LazyThreadSafetyMode.SYNCHRONIZED,
          new WebUiPaywallViewModel$special$$inlined$inject$default$1(this));

  public final MutableStateFlow<WebUiViewModelState> state2;

  public final IndexedFlow stateAdapter;

  @NonNull public final String[] productIds;

  public WebUiPaywallSubscription(@NonNull Application app, @Nullable Bundle args) {
    super(app, args);
    text = "Web UI Paywall";
    // There are no default product ids; the initial state takes its ids from the configurator
    // instead.
    productIds = new String[0];

    // This runs inside the constructor, so the bundle must already hold the configurator, or
    // construction fails with IllegalArgumentException.
    WebUiPaywallConfigurator configurator = getConfigurator();

    // Until postState runs, no ids are loaded and trial eligibility is assumed.
    state2 = StateFlowKt.MutableStateFlow(
        new WebUiViewModelState(null, configurator.productIds, true)
    );
    stateAdapter = new IndexedFlow(state2, 5);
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

    ArrayList webUiProductIds = new ArrayList(kotlin.math.a_2.O(listKeys, 10));
    // Keeps each holder's client value in the order the sku lists supply them.
    for (BillingClientHolder billingClientHolder : listKeys) {
      webUiProductIds.add(billingClientHolder.client);
    }

    boolean isEligibleToFreeTrial = true;
    // Trial is denied only when purchase history is non-empty and the secret-menu flag is off.
    // Both default to false, so a missing history key keeps eligibility.
    boolean propIsPurchaseHistoryNonEmpty =
        ((PurchaseHistoryStorage) purchaseHistory.getValue()).preferences
            .getBoolean("isPurchaseHistoryNonEmpty", false);
    if (propIsPurchaseHistoryNonEmpty
        && !((SecretMenuStorageImpl) secretMenu.getValue()).preferences
            .getBoolean("isEligible", false)) {
      isEligibleToFreeTrial = false;
    }

    // productKeys carry over from the previous state; only the loaded ids and eligibility are
    // replaced.
    state2.setValue(new WebUiViewModelState(webUiProductIds, currentState.productKeys, isEligibleToFreeTrial));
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
    if (configurator == null) {
      Bundle args = this.arguments;
      // The key must match the one the bundle was built with. A missing entry throws
      // IllegalArgumentException; a null bundle throws NullPointerException first.
      Parcelable configuratorParcelable = args.getParcelable("WebUiPaywallConfigurator");
      //noinspection ConstantConditions
      if (configuratorParcelable == null)
        throw new IllegalArgumentException("Required value was null.");

      configurator = (WebUiPaywallConfigurator) configuratorParcelable;
    }
    return configurator;
  }


}
