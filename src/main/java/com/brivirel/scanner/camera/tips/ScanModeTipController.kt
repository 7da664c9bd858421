/*
 * Shows a popup tip that explains the current scan page mode, anchored to the camera's tab layout.
 * setPagesTabMode stores the mode, logs an analytics event and posts the show. The stored mode
 * then decides the tip's text, the highlighted word and the animation in showPopup. Shown and
 * dismissed notifications are filtered by mode before they reach the base class, and the finish
 * callback fires from either the close or the skip control.
 */
package com.brivirel.scanner.camera.tips

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.brivirel.scanner.analytics.event.CameraTipsShownEvent
import com.brivirel.scanner.analytics.tracker
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.CenteringTabLayout
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.tips.PopupTipsController
import org.koin.core.component.KoinComponent

class ScanModeTipController(
    onShown: () -> Unit,
    onDismissed: () -> Unit,
    private val onFinishCallback: () -> Unit,
    private val onModeSelected: (DetectPagesTabMode) -> Unit
) : PopupTipsController(onShown, onDismissed), KoinComponent {
    /**
     * Read only by notifyDismissed, where true lets dismissals through even in Multi mode.
     */
    var forceShow: Boolean = false
    /**
     * Must be set before the popup inflates, because showPopup and both notify overrides branch on
     * it; setPagesTabMode sets it before it posts the show.
     */
    var pagesTabMode: DetectPagesTabMode = DetectPagesTabMode.Multi

    fun setPagesTabMode(cameraPageTabListView: CenteringTabLayout?, pagesTabMode: DetectPagesTabMode) {
        this.pagesTabMode = pagesTabMode
        // The event value is 1 for Multi and 2 for any other mode, and it is logged even when no
        // anchor view is given.
        val event = CameraTipsShownEvent(CameraTipsShownEvent.Mode.FirstSession, if (pagesTabMode == DetectPagesTabMode.Multi) 1 else 2)
        tracker.track(event)
        if (cameraPageTabListView != null) {
            // Posting moves the show onto the anchor's message queue instead of running it inside
            // this call; with a null anchor no tip is shown.
            cameraPageTabListView.post {
                showScanningModeTip(this, cameraPageTabListView)
            }
        }
    }

    override fun notifyShown() {
        if (pagesTabMode == DetectPagesTabMode.Multi) {
            super.notifyShown()
        }
    }

    /**
     * In Multi mode a dismissal is dropped unless forceShow is set, while notifyShown passes only
     * Multi, so other modes report a dismissal with no matching show.
     */
    override fun notifyDismissed() {
        if (forceShow || pagesTabMode != DetectPagesTabMode.Multi) {
            super.notifyDismissed()
        }
    }

    override fun showPopup(view: View, window: PopupWindow) {
        // Neither focusable nor outside-touchable, so touches outside the tip pass to the screen
        // behind it instead of dismissing it.
        window.isFocusable = false
        window.isOutsideTouchable = false
        view.findViewById<View?>(R.id.closeView)?.setOnClickListener {
            window.dismiss()
            onFinishCallback()
        }
        // Skip runs the finish callback before it dismisses, while close runs it after.
        view.findViewById<View?>(R.id.skipView)?.setOnClickListener {
            onFinishCallback()
            window.dismiss()
        }
        view.findViewById<TextView?>(R.id.tipDescriptionView)?.apply {
            val targetText: String
            val text = if (pagesTabMode == DetectPagesTabMode.Multi) {
                targetText = context.getString(R.string.scanner_mode_multi).uppercase()
                context.getString(R.string.multi_mode_tip, targetText)
            } else {
                targetText = context.getString(R.string.scanner_mode_single).uppercase()
                context.getString(R.string.single_mode_tip, targetText)
            }
            val spannable = SpannableString(text)
            // The uppercased mode name is put into the tip string, and the accent colour covers
            // its first occurrence: a 5-character name found at index 10 is coloured from 10 up to
            // 15. The string must contain the name exactly as uppercased, or indexOf returns -1 as
            // the span start.
            val startIndex = text.indexOf(targetText)
            val endIndex = startIndex + targetText.length
            val color = ContextCompat.getColor(context, R.color.accent)
            spannable.setSpan(ForegroundColorSpan(color), startIndex, endIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            setText(spannable)
        }
        if (pagesTabMode == DetectPagesTabMode.Multi) {
            view.findViewById<LottieAnimationView?>(R.id.lottieAnimationView)?.run {
                setAnimation(R.raw.multi)
            }
        } else {
            view.findViewById<LottieAnimationView?>(R.id.lottieAnimationView)?.run {
                setAnimation(R.raw.single)
            }
        }
    }

    companion object {
        fun showScanningModeTip(
            controller: ScanModeTipController,
            anchor: View
        ) {
            // The controller's own bottom-offset calculation is passed as a function reference,
            // together with the tip layout.
            controller.showWithOffset(anchor, 80, R.layout.scanning_mode_tip_layout, controller::calcScanningModeTipBottomOffset)
        }
    }
}
