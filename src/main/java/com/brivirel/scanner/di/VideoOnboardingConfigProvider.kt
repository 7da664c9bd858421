package com.brivirel.scanner.di

import com.brivirel.scanner.abTest.SubscriptionAbTest
import com.brivirel.scanner.launch.VideoOnBoardingConfig
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * The onboarding a first launch shows: the variant of the app's A/B segment config, read when the
 * launcher subscribes (configObservable is a SingleSubject: it holds only the first saved config
 * and nothing before one is saved, so it is not used here).
 */
internal fun provideVideoOnboardingConfigSingle(abTest: SubscriptionAbTest): SingleSource<VideoOnBoardingConfig> =
    Single.fromCallable { VideoOnBoardingConfig(abTest.config.onBoardingVariant) }
