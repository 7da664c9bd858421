/*
 * View model for a win-back offer screen that uses a DefaultConfigurator, built from the screen
 * arguments and one default offer product. When products load, it requests the configurator's
 * subscription ids, plus the product id stored in premium preferences if there is one, and no
 * in-app ids. The premium snapshot is read once, on first use, and kept for the model's lifetime.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.winBackCancel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.billing.client.billing.InAppSkuLists;
import com.brivirel.scanner.documents.db.entities.highlight.DocumentArgsBinding;
import com.brivirel.scanner.getpremium.DefaultSubscriptions;
import com.brivirel.scanner.getpremium.configuration.BaseOfferFullViewModel;
import com.brivirel.scanner.ads.PremiumPrefs;
import com.brivirel.scanner.getpremium.configuration.DefaultConfigurator;
import com.brivirel.scanner.settings.premium.PremiumData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;

/** @noinspection unused*/
public final class WinBackCancelSubscription
    extends BaseOfferFullViewModel<DefaultConfigurator> {

  @NonNull public final String text;
  @NonNull public final Application application;
  @NonNull public final String[] productIds;

  /**
   * Kotlin's default lazy mode is synchronized; preference changes after the first read are not
   * seen by this instance.
   */
  public final Lazy<PremiumData> premiumData =
      LazyKt.lazy(() -> new PremiumPrefs(getApplication()).getSnapshot());

  public WinBackCancelSubscription(@NonNull Application app, @Nullable Bundle bundle) {
    super(app, bundle);
    application = app;
    text = "WinBack Cancel Survey";
    productIds = new String[] {DefaultSubscriptions.OFFER_MONTH.getProductId()};
  }

  @NonNull
  @Override
  public final String getScreenId() {
    return text;
  }

  @Nullable
  @Override
  public final Object loadProductsData(@NonNull Continuation $completion) {
    // Example: configurator ids [A] and stored id B give subscription ids [A, B]; with no stored
    // id the list stays [A]. The result is returned directly, without suspending.
    ArrayList skuIds = new ArrayList(java.util.Arrays.asList(this.getConfigurator().getProductIds()));
    List inappIds = java.util.Collections.emptyList();
    String propProductId = premiumData.getValue().getProductId();
    if (propProductId != null) {
      skuIds.add(propProductId);
    }
    return new InAppSkuLists(skuIds, inappIds);
  }

  @NonNull
  @Override
  public final DefaultConfigurator getConfigurator() {
    // noinspection ConstantConditions
    if (cachedConfigurator == null) {
      // Built once from the arguments together with productIds; later calls return the cached
      // instance.
      cachedConfigurator = DocumentArgsBinding.configuratorFromBundle(arguments, productIds);
    }
    return cachedConfigurator;
  }

  @NonNull
  @Override
  public final String[] getDefaultProductIds() {
    return this.productIds;
  }
}
