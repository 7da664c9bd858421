/*
 * Click handler for scan-mode tip popups, with two behaviours. The behaviour depends only on which
 * public constructor is used, because both constructors take the same two types in swapped order.
 * (popup, controller) dismisses the popup and reports the controller's current pagesTabMode to
 * onModeSelected. (controller, popup) sets forceShow, logs a skip with the tip number, dismisses
 * the popup and calls onFinishCallback.
 */
package com.brivirel.scanner.camera.tips

import android.view.View
import android.widget.PopupWindow
import com.brivirel.ktandroid.eventParamsOf
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode

// type 0 closes the tip and reports the mode, type 1 skips the remaining tips
internal class TipClickListener private constructor(
    private val type: Int,
    private val popup: PopupWindow,
    private val controller: ScanModeTipController
) : View.OnClickListener {
    /**
     * Argument order selects the behaviour: swapping the two arguments silently turns the close
     * listener into the skip listener.
     */
    constructor(popup: PopupWindow, controller: ScanModeTipController) : this(0, popup, controller)
    constructor(controller: ScanModeTipController, popup: PopupWindow) : this(1, popup, controller)

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The popup is dismissed before the mode callback runs.
                popup.dismiss()
                controller.onModeSelected(controller.pagesTabMode)
            }
            else -> {
                controller.forceShow = true
                // Multi maps to tip 1 and every other mode maps to tip 2.
                val tipNumber = if (controller.pagesTabMode == DetectPagesTabMode.Multi) 1 else 2
                AnalyticsManager.tracker.track(
                    TutorialScanSettingsEvent(
                        "Skip Tips Tapped",
                        eventParamsOf("Tip Number", tipNumber)
                    )
                )
                // The popup is dismissed before onFinishCallback runs.
                popup.dismiss()
                controller.onFinishCallback()
            }
        }
    }
}
