/*
 * Acts as the scanner's platform configuration listener for init, Houston and premium-status
 * callbacks. Premium state comes from a premium manager injected lazily through Koin.
 * premiumConfiguration returns PREMIUM when that manager's adsSettings reports premium as
 * accessible, and FREE otherwise. The Houston parser is created eagerly in the constructor.
 */
package com.brivirel.scanner.init;

import com.brivirel.ads.PremiumStatusListener;
import com.brivirel.android.config.PremiumConfiguration;
import com.brivirel.android.houston.HoustonListener;
import com.brivirel.android.houston.HoustonListener2;
import com.brivirel.android.init.InitListener;
import com.brivirel.scanner.premium.PremiumManagerImpl;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class ScannerPlatformsInfrastructureConfigProvider implements InitListener, HoustonListener2, HoustonListener, PremiumStatusListener, KoinComponent {
    public final Lazy premiumLazy;
    public final Lazy koinLazy;
    public final HoustonConfigParser houstonParser;
    public final ScannerPlatformsInfrastructureConfigProvider self;

    public ScannerPlatformsInfrastructureConfigProvider() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // Both synchronized lazies resolve once, on the first getValue, so nothing is fetched from
        // Koin during construction.
        this.premiumLazy = LazyKt.lazy(mode,
                new ScannerPlatformsInfrastructureConfigProvider$special$$inlined$inject$default$1(this));
        this.koinLazy = LazyKt.lazy(mode,
                new ScannerPlatformsInfrastructureConfigProvider$special$$inlined$inject$default$2(this));
        this.houstonParser = new HoustonConfigParser();
        this.self = this;
    }

    public final PremiumConfiguration premiumConfiguration() {
        // The cast requires the injected manager to be PremiumManagerImpl; any other binding
        // throws ClassCastException here.
        return ((PremiumManagerImpl) this.premiumLazy.getValue()).adsSettings.isPremiumAccessible() ? PremiumConfiguration.PREMIUM : PremiumConfiguration.FREE;
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
