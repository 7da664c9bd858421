package com.brivirel.scanner.di

import com.brivirel.scanner.launch.VideoOnBoardingConfig
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * The onboarding a first launch shows: the video onboarding.
 */
internal fun provideVideoOnboardingConfigSingle(): SingleSource<VideoOnBoardingConfig> =
    Single.just(VideoOnBoardingConfig())
