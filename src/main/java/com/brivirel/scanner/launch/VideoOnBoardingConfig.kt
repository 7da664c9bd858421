package com.brivirel.scanner.launch

import com.brivirel.scanner.onboarding.OnBoardingVariant

/**
 * Which onboarding a first launch shows; the launcher waits for it before routing.
 */
data class VideoOnBoardingConfig(val variant: OnBoardingVariant = OnBoardingVariant.Video)
