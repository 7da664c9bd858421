/*
 * Start-up initializer whose init delegates to initialize. initialize passes the application and a
 * new ScannerPlatformsInfrastructureConfigProvider to com.brivirel.android.c.do_.new_. It then
 * subscribes a LambdaObserver, built around PlatformsInitializer$init$2.INSTANCE, to the premium
 * checker's status publisher.
 */
package com.brivirel.scanner.init;

import android.app.Application;

import com.brivirel.scanner.premium.PremiumStatusChecker;
import com.brivirel.scanner.premium.PremiumStatusWatcher;
import com.google.android.exoplayer2.drm.c0;
import com.pubmatic.sdk.common.network.p_2;

import io.reactivex.g_2;
import io.reactivex.internal.observers.LambdaObserver;

public final class PlatformsInitializer implements Initializer, org.koin.core.component.a_2 {

	public final Application application;
	public final PremiumStatusChecker premiumProvider;


	public PlatformsInitializer(
			final Application initApplication,
			final PremiumStatusChecker initPremiumProvider
	) {
		application = initApplication;
		premiumProvider = initPremiumProvider;
	}

	@Override
	public void init() {
		// Both entry points run the same setup, so calling init or initialize directly has the
		// same effect.
		initialize();
	}

	/**
	 * The checker passed to the constructor must be a PremiumStatusWatcher, because the cast below
	 * throws ClassCastException for any other PremiumStatusChecker.
	 */
	public void initialize() {
		if (timber.log.c.try_() > 0) {
			timber.log.c.if_("init");
		}

		com.brivirel.android.c.do_.new_(application, new ScannerPlatformsInfrastructureConfigProvider());

		// Subscribe to premium status updates
		io.reactivex.subjects.c statusPublisher = ((PremiumStatusWatcher) premiumProvider).statusPublisher;
		// The subject is wrapped before anyone subscribes, so the observer attaches to the wrapped
		// stream rather than to the publisher itself.
		g_2 statusUpdates = new io.reactivex.internal.operators.observable.d(statusPublisher,
				io.reactivex.internal.functions.b.case_, 1);
		statusUpdates.try_(new LambdaObserver<>(
				new com.brivirel.ads.advertiser.interhelper.b(19, PlatformsInitializer$init$2.INSTANCE),
				io.reactivex.internal.functions.b.try_));
	}

	@Override
	public p_2 volatile_() {
		return c0.public_();
	}
}
