/*
 * Lists the onboarding variants: video, intro, and intro with skip.
 */
package com.brivirel.scanner.onboarding

enum class OnBoardingVariant {
    Video,
    Intro,
    IntroWithSkip
}
