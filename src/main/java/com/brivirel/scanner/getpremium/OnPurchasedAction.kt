package com.brivirel.scanner.getpremium

/**
 * What to do after a purchase: open the main activity, optionally finish onboarding, or do
 * nothing.
 */
enum class OnPurchasedAction {
    StartMainActivity, StartMainActivityAndFinishOnBoarding,Nothing
}
