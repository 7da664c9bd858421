package com.brivirel.scanner.getpremium

/**
 * What to do when the paywall is closed, from going on with onboarding to doing nothing.
 */
enum class OnCloseAction{
    StartAfterOnboardingSpot,
    StartMainScreenAndMarkOnboardingDone, StartMainScreen, Nothing
}
