/*
 * Lists the four routes a launch can take after start-up.
 */
package com.brivirel.scanner.launch

internal enum class LaunchAction {
    MainActivity,
    PremiumSpot,
    StartOnboarding,
    StartFeatureIntroduction,
}
