/*
 * View model for the web UI paywall. It reads its configurator from the argument bundle and seeds
 * a products state flow with that configurator's feature list. The flow is exposed through an
 * IndexedFlowCollector with index 0. When products load, they go to setProducts and a coroutine is
 * started on the view model scope.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.webui;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.ViewModelKt;

import com.brivirel.scanner.getpremium.configuration.BasePremiumConfigurator;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.reflect.jvm.internal.impl.descriptors.s;

import kotlinx.coroutines.flow.j_2;
import kotlinx.coroutines.flow.t0;

public final class WebUiPaywallViewModel extends BasePremiumConfigurator {
    public final t0 productsFlow;
    public final IndexedFlowCollector productsCollector;
    public final Bundle arguments;
    public final Lazy configurator;
    public final String title;

    public WebUiPaywallViewModel(Application application, Bundle arguments) {
        super(application, arguments);
        this.arguments = arguments;
        // Synchronized lazy, so the injected configurator is resolved once on first access,
        // whatever the thread.
        configurator = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
                new WebUiPaywallViewModel$special$$inlined$inject$default$1(this));
        // getWebUiConfigurator runs inside the constructor, so a bundle without the
        // WebUiPaywallConfigurator entry makes construction fail with IllegalArgumentException.
        productsFlow = j_2.for_(new PaywallState(
                null, getWebUiConfigurator().featureList, true
        ));
        productsCollector = new IndexedFlowCollector(productsFlow, 0);
        title = "Web UI Paywall";
        this.initEntryPoint();
    }

    public final WebUiPaywallConfigurator getWebUiConfigurator() {
        // Caches the parceled configurator in the inherited field on first call, so later calls
        // skip the bundle.
        if (defaultConfigurator == null) {
            Parcelable parcelable = arguments.getParcelable("WebUiPaywallConfigurator");
            if (parcelable == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            defaultConfigurator = (WebUiPaywallConfigurator) parcelable;
        }
        // Assumes any value already in defaultConfigurator is a WebUiPaywallConfigurator; any
        // other type throws ClassCastException.
        return (WebUiPaywallConfigurator) defaultConfigurator;
    }

    @Override
    public final void onProductsLoaded(List list) {
        WebUiPaywallViewModel.setProducts(list);
        s.x(ViewModelKt.getViewModelScope(this), null, null, new WebUiPaywallViewModel$onProductsDataLoaded$1(this, list, null), 3);
    }
}
