package com.brivirel.scanner.onboarding

import androidx.viewpager2.widget.ViewPager2

/**
 * Plays the media source of the selected step and updates the page indicator.
 */
class OnboardingPageChangeListener(
    private val activity: OnboardingActivity,
) : ViewPager2.OnPageChangeCallback() {

    /**
     * A position without a source loads no media; the load sequence matches
     * OnboardingActivity.onStart.
     */
    override fun onPageSelected(position: Int) {
        activity.stepSources.getOrNull(position)?.let { source ->
            activity.player.setMediaSource(source)
            activity.player.prepare()
        }
        // Updated even when no source exists for this position.
        activity.binding.indicator.animatePageSelected(position)
    }
}
