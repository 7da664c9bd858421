package com.brivirel.scanner

import androidx.viewpager.widget.ViewPager

class TutorialPageChangeListener(val activity: TutorialActivity) :
    ViewPager.SimpleOnPageChangeListener() {
    override fun new_(position: Int) {
        activity.stepSources.value.getOrNull(position)?.let { mediaSource ->
            activity.player.prepare(mediaSource)
        }
    }
}
