package com.brivirel.scanner.di

import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.launch.VideoOnBoardingConfig
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * The onboarding a first launch shows: the variant of the app's A/B segment config.
 */
internal fun provideVideoOnboardingConfigSingle(segmentConfig: SegmentConfig): SingleSource<VideoOnBoardingConfig> =
    Single.just(VideoOnBoardingConfig(segmentConfig.onBoardingVariant))
