/*
 * Runs one of several small deferred actions chosen by type and casts target to the class that
 * action needs. A target of the wrong class makes the cast throw ClassCastException.
 */
package com.brivirel.scanner.preview

import android.view.View
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.PageRotatedEvent

import jp.co.cyberagent.android.gpuimage.util.Rotation

class PreviewActionRunnable(private val target: Any?, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0->{
                target as DocumentPreviewViewModel
                //GAP target.checkRecognizeState(false)
            }
            1 -> {
                target as DocumentPreviewFragment
                target.viewModel.apply {
                    // The current baseRotation is tracked before it is reset. Swapping these two
                    // steps would always report NORMAL.
                    AnalyticsManager.tracker.track(PageRotatedEvent(PageRotatedEvent.Source.DocEdit, baseRotation.asInt()))
                    baseRotation = Rotation.NORMAL
                }
            }
            else ->{
                // Any type other than 0 or 1 lands here and hides the page label if it is showing.
                target as PageIndicatorScrollListener
                if (target.pageLabel.visibility==View.VISIBLE)
                    target.pageLabel.visibility=View.GONE
            }
        }
    }
}
