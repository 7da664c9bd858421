/*
 * Switches the tutorial player to each newly selected page's media source and prepares it; pages
 * without a source leave the player unchanged.
 */
package com.brivirel.scanner

import androidx.viewpager.widget.ViewPager

class TutorialPageChangeListener(val activity: TutorialActivity) :
    ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.stepSources.getOrNull(position)?.let { mediaSource ->
            activity.player.setMediaSource(mediaSource)
            activity.player.prepare()
        }
    }
}
