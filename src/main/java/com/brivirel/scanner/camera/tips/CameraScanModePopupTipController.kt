/*
 * Shows a popup tip that explains the camera's multi-page or single-page scan mode, using the base
 * controller's show with a layout, a gravity and an offset function. The mode field decides the
 * animation, the highlighted description and the analytics value, so showForMode and
 * setPagesTabMode assign it before showing. The close and skip buttons close the popup directly
 * and report back through onModeChanged or onSkip. Outside calls to dismiss are ignored in Multi
 * mode until the user has skipped.
 */
package com.brivirel.scanner.camera.tips

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.brivirel.scanner.analytics.event.CameraTipsShownEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.tips.AbstractPopupTipsController

import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.CameraTipsSkippedEvent
import org.koin.core.component.KoinComponent

class CameraScanModePopupTipController(
    onShow: () -> Unit,
    onDismiss: () -> Unit,
    private val onModeChanged: (DetectPagesTabMode) -> Unit,
    private val onSkip: () -> Unit
) : AbstractPopupTipsController(onShow, onDismiss), KoinComponent {

    /**
     * Set only by the skip button and never reset; once true, dismiss() closes the tip in every
     * mode.
     */
    private var skipped = false

    /**
     * Read while binding, so it must hold the wanted mode before show is called.
     */
    private var mode = DetectPagesTabMode.Multi

    override fun bindPopup(view: View, popup: PopupWindow) {
        with(popup) {
            // Without focus or outside touches, tapping elsewhere does not close the tip; only its
            // buttons or dismiss() do.
            isFocusable = false
            isOutsideTouchable = false
        }
        // Safe-call lookups let a layout leave out any of these views.
        view.findViewById<View>(R.id.closeView)?.setOnClickListener {
            onCloseClicked(popup)
        }
        view.findViewById<View>(R.id.skipView)?.setOnClickListener {
            onSkipClicked(popup)
        }
        view.findViewById<TextView>(R.id.tipDescriptionView)?.let { textView ->
            textView.text = buildTipText(textView)
        }
        // Every mode other than Multi gets the single animation.
        if (mode == DetectPagesTabMode.Multi) {
            view.findViewById<LottieAnimationView>(R.id.lottieAnimationView)
                ?.setAnimation(R.raw.multi)
        } else {
            view.findViewById<LottieAnimationView>(R.id.lottieAnimationView)
                ?.setAnimation(R.raw.single)
        }
    }

    /** Shows the tip of [pagesTabMode] over the scan-mode tabs. */
    fun setPagesTabMode(anchor: View?, pagesTabMode: DetectPagesTabMode) {
        mode = pagesTabMode
        // A null anchor still updates mode, but nothing is shown.
        anchor?.let { show(it, android.view.Gravity.TOP, R.layout.scanning_mode_tip_layout) { v -> v.top } }
    }

    override fun dismiss() {
        // Multi mode that has not been skipped: the call does nothing.
        if (skipped || mode != DetectPagesTabMode.Multi) {
            super.dismiss()
        }
    }

    /**
     * The format string must contain its argument so that indexOf finds the token. For example,
     * token "MULTI" in "Tap MULTI to scan" gives start 4 and end 9, and only that first occurrence
     * is coloured.
     */
    fun buildTipText(textView: TextView): SpannableString {
        val modeToken: String
        val description: String
        if (mode == DetectPagesTabMode.Multi) {
            // Kotlin's uppercase() is locale-invariant, so the searched token matches the inserted
            // one.
            modeToken = textView.context.getString(R.string.scanner_mode_multi).uppercase()
            description = textView.context.getString(R.string.multi_mode_tip, modeToken)
        } else {
            modeToken = textView.context.getString(R.string.scanner_mode_single).uppercase()
            description = textView.context.getString(R.string.single_mode_tip, modeToken)
        }

        val spannable = SpannableString(description)
        val start = description.indexOf(modeToken)
        val end = start + modeToken.length
        val accentColor = ContextCompat.getColor(textView.context, R.color.accent)
        spannable.setSpan(
            ForegroundColorSpan(accentColor),
            start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Calls the PopupWindow's own dismiss, so it bypasses the Multi-mode gate in dismiss().
     */
    private fun onCloseClicked(popup: PopupWindow) {
        popup.dismiss()
        onModeChanged(mode)
    }

    private fun onSkipClicked(popup: PopupWindow) {
        // Set before dismissing, so later dismiss() calls are allowed through.
        skipped = true
        // Analytics mode code: 1 for Multi, 2 for any other mode.
        AnalyticsManager.tracker.track(
            CameraTipsSkippedEvent(
                if (mode == DetectPagesTabMode.Multi) 1 else 2
            )
        )
        popup.dismiss()
        onSkip()
    }

    /**
     * Root height minus the anchor's top, which is measured within its parent. For example, 2000 −
     * 1700 = 300.
     */
    fun calcScanningModeTipBottomOffset(anchorView: View): Int =
        anchorView.rootView.measuredHeight - anchorView.top


    fun showScanningModeTip(anchor: View) {
        show(
            anchor, Gravity.BOTTOM, R.layout.scanning_mode_tip_layout,
            ::calcScanningModeTipBottomOffset
        )
    }

    fun showForMode(modeIndicatorView: View?, mode: DetectPagesTabMode) {
        this.mode = mode
        AnalyticsManager.tracker.track(
            CameraTipsShownEvent(
                CameraTipsShownEvent.Mode.FirstSession,
                if (mode == DetectPagesTabMode.Multi) 1 else 2
            )
        )
        // post defers showing until layout has run, so top and the measured height are valid. The
        // shown event is tracked even when the view is null.
        modeIndicatorView?.post {
            showScanningModeTip(modeIndicatorView)
        }
    }
}
