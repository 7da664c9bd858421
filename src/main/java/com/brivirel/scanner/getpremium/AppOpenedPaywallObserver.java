package com.brivirel.scanner.getpremium;

import com.brivirel.scanner.init.Initializer;
import com.brivirel.scanner.premium.PremiumManager;
import com.google.android.exoplayer2.upstream.p_2;

import kotlinx.coroutines.z0;

/**
 * Starts observing on init whether the paywall should be shown after the app is opened.
 */
public final class AppOpenedPaywallObserver implements Initializer {

    /**
     * Starts false for each new observer.
     */
    public boolean shownOnce;

    public final PremiumManager premiumRepository;

    public AppOpenedPaywallObserver(PremiumManager premiumRepository) {
        this.premiumRepository = premiumRepository;
    }

    @Override
    public final void init() {
        // Returns at once; the observing continues in a coroutine.
        p_2.b(z0.do_, null, null, new AppOpenedPaywallObserver$init$1(this, null), 3);
    }
}
