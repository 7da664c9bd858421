/*
 * Registers as an app Initializer and, on init, launches a coroutine in GlobalScope that runs
 * AppOpenedPaywallObserverInit1 with this observer. init returns at once, and the launched work is
 * tied to no lifecycle, so it runs until it finishes on its own.
 */
package com.brivirel.scanner.getpremium;

import com.brivirel.scanner.init.Initializer;
import com.brivirel.scanner.premium.PremiumManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

/**
 * Starts observing on init whether the paywall should be shown after the app is opened.
 */
public final class AppOpenedPaywallObserver implements Initializer {

    public boolean shownOnce;

    public final PremiumManager premiumRepository;

    public AppOpenedPaywallObserver(PremiumManager premiumRepository) {
        this.premiumRepository = premiumRepository;
    }

    @Override
    public final void init() {
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new AppOpenedPaywallObserverInit1(this).invoke(continuation));
    }
}
