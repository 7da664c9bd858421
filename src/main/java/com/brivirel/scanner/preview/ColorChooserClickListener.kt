/*
 * Handles clicks in the document preview's color chooser panel, where the mode given at
 * construction decides what a click does. Mode 0 takes the picker's color and gives it to
 * whichever of the highlight and signature panels is visible. For each such panel it stores the
 * color on the fragment, restyles the drawing view, updates the add-color button and logs an
 * analytics event. Any other mode discards the pick: it resets the picker to the color already
 * stored on the fragment and restores the radio selection. Both paths hide the chooser panel
 * first. Every fragment view is reached through a nullable binding, so a missing view quietly
 * skips its step.
 */
package com.brivirel.scanner.preview

import android.view.View
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.DocumentActionEvent
import com.brivirel.scanner.analytics.event.NewColorAddedEvent
import com.brivirel.scanner.databinding.LayoutColorChooserBinding
import com.brivirel.scanner.documents.entities.highlight.HighlightType
import com.brivirel.scanner.documents.entities.sign.SignColor

class ColorChooserClickListener(
    val fragment: DocumentPreviewFragment,
    val binding: LayoutColorChooserBinding,
    mode: Int
) : View.OnClickListener {

    /**
     * Set once from the constructor and never changed. 0 is the confirm path, and every other
     * value takes the restore path.
     */
    val mode: Int

    companion object {
        private const val MODE_OK = 0
    }

    init {
        this.mode = mode
    }

    /**
     * The chooser panel is hidden first. Then each shown panel, highlight or signature, gets
     * the result; if neither is shown, only the chooser closes.
     */
    override fun onClick(view: View) {
        when (mode) {
            MODE_OK -> {
                fragment.binding?.colorChooserPanelLayout?.root?.visibility = View.GONE
                if (fragment.binding?.highlightPanelLayout?.root?.visibility == View.VISIBLE) {
                    // The color is saved on the fragment before tracking, so the event below
                    // reports the newly picked color and not the previous one.
                    fragment.highlightColor = binding.colorPicker.color
                    fragment.binding?.drawView?.setHighlightStyle(
                        HighlightType.Color,
                        binding.colorPicker.color
                    )
                    // Marks the highlight panel's add-color button checked and passes tintColor =
                    // true, unlike the signature button below, which passes false.
                    fragment.binding?.highlightPanelLayout?.addColorButton?.let {
                        fragment
                            .setColorButton(it, checked = true, tintColor = true)
                    }
                    AnalyticsManager.tracker.track(
                        DocumentActionEvent(
                            fragment.highlightColor,
                            NewColorAddedEvent.Source.Highlight
                        )
                    )
                }
                if (fragment.binding?.signaturePanelLayout?.root?.visibility == View.VISIBLE) {
                    fragment.signatureColor = binding.colorPicker.color
                    // New signature strokes take the picked color from here on; the block below
                    // also repaints a signature that is already selected.
                    fragment.binding?.drawSignatureView?.setColor(
                        SignColor.Color,
                        binding.colorPicker.color
                    )
                    fragment.binding?.editSignImageView?.let { signImageView ->
                        val signColor = SignColor.Color
                        val color = binding.colorPicker.color
                        // Recolor the currently selected signature, if any, and redraw
                        signImageView.signs.selectedSign?.let { sign ->
                            sign.signColor = signColor
                            sign.color = color
                            signImageView.invalidate()
                        }
                    }
                    fragment.binding?.signaturePanelLayout?.addColorBtn?.let {
                        fragment
                            .setColorButton(it, checked = true, tintColor = false)
                    }
                    AnalyticsManager.tracker.track(
                        DocumentActionEvent(
                            fragment.signatureColor,
                            NewColorAddedEvent.Source.Signature
                        )
                    )
                }
            }
            else -> {
                fragment.binding?.colorChooserPanelLayout?.root?.visibility = View.GONE
                if (fragment.binding?.highlightPanelLayout?.root?.visibility == View.VISIBLE) {
                    // Cancelling puts the picker back to the last confirmed highlight color, so
                    // the next time the chooser opens it does not show the discarded pick.
                    binding.colorPicker.color = fragment.highlightColor
                    fragment.applySignatureBackground()
                    // Restores the radio selection from fragment.selectedColorId, the same id used
                    // for the signature panel below.
                    fragment.binding?.highlightPanelLayout
                        ?.colorRadioGroup
                        ?.check(fragment.selectedColorId)
                }
                if (fragment.binding?.signaturePanelLayout?.root?.visibility == View.VISIBLE) {
                    // Same restore for the signature panel, using the stored signature color
                    // instead of the highlight color.
                    binding.colorPicker.color = fragment.signatureColor
                    fragment.applySignatureBackground()
                    fragment.binding?.signaturePanelLayout
                        ?.colorRadioGroup
                        ?.check(fragment.selectedColorId)
                }
            }
        }
    }
}
