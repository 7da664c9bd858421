/*
 * Connects the preview's sliders to the view model and the on-screen labels through the three
 * SeekBar callbacks. A touch starts by showing the slider's labels and pushing the current value
 * at once, so a tap without any drag still applies it. Each change made by the user pushes the new
 * value and refreshes the label text. Lifting the finger hides the labels and sends one analytics
 * event with the final value. Size values are the progress plus one, while opacity uses the raw
 * progress.
 */
package com.brivirel.scanner.preview

import android.view.View
import android.widget.SeekBar
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.DocumentActionEvent
import com.brivirel.scanner.analytics.event.HighlightOpacityChangedEvent
import com.brivirel.scanner.analytics.event.HighlightSizeChangedEvent
import com.brivirel.scanner.analytics.event.SignatureThicknessChangedEvent

/**
 * Mode 0 drives the highlight opacity slider. Any other mode drives one size slider: signature
 * thickness when the signature panel is shown, highlight size otherwise.
 */
class DocumentPreviewSeekBarListener(
    val fragment: DocumentPreviewFragment,
    mode: Int
) : SeekBar.OnSeekBarChangeListener {

    /**
     * Set once from the constructor. Only 0 is tested, and every other value means the size
     * slider.
     */
    val mode: Int

    companion object {
        private const val MODE_HIGHLIGHT = 0
    }

    init {
        this.mode = mode
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (this.mode) {
            MODE_HIGHLIGHT -> {
                // Progress changes made in code rather than by the user still refresh the label
                // but are not pushed to the view model.
                if (fromUser) {
                    fragment.viewModel.onOpacityChanged(progress)
                }
                fragment.updateHighlightLabel()
            }
            else -> {
                // The target is chosen from the panel's visibility on every call, so it follows the
                // panel if it opens or closes during a drag.
                val signatureIsShowing =
                    fragment.binding?.signaturePanelLayout?.root?.visibility == View.VISIBLE
                if (fromUser) {
                    // Progress is shifted by one so position 0 maps to size 1 and the value sent
                    // is never zero; for example, progress 4 sends 5.
                    fragment.viewModel.onThicknessChanged(
                        isSignatureSlider = signatureIsShowing,
                        progress + 1
                    )
                }
                if (signatureIsShowing) {
                    fragment.updateSignatureLabel()
                } else {
                    fragment.updateTuneLabel()
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        when (this.mode) {
            MODE_HIGHLIGHT -> {
                fragment.setHighlightLabelsVisible(true)
                fragment.viewModel.onOpacityChanged(seekBar.progress)
            }
            else -> {
                // Visibility is read again here rather than stored, so the start, change and stop
                // callbacks each decide their target independently.
                val isSignatureSlider =
                    fragment.binding?.signaturePanelLayout?.root?.visibility == View.VISIBLE
                if (isSignatureSlider) {
                    fragment.setSignatureSliderVisible(true)
                } else {
                    fragment.setHighlightSliderVisible(true)
                }
                fragment.viewModel.onThicknessChanged(
                    isSignatureSlider = isSignatureSlider,
                    seekBar.progress + 1
                )
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (this.mode) {
            MODE_HIGHLIGHT -> {
                fragment.setHighlightLabelsVisible(false)
                // The opacity event carries the raw progress, unlike the size events below, which
                // add one.
                AnalyticsManager.tracker.track(
                    DocumentActionEvent(
                        "Opacity Changed",
                        mapOf(
                            Pair("Source", HighlightOpacityChangedEvent.Source.Highlight),
                            Pair("Opacity Value", seekBar.progress.toString())
                        )
                    )
                )
            }
            else -> {
                val isSignatureSlider =
                    fragment.binding?.signaturePanelLayout?.root?.visibility == View.VISIBLE
                if (isSignatureSlider) {
                    fragment.setSignatureSliderVisible(false)
                    // The plus-one offset matches onProgressChanged, so the logged thickness
                    // equals the value last sent to the view model.
                    val value = seekBar.progress + 1
                    AnalyticsManager.tracker.track(
                        DocumentActionEvent(
                            "Signature Thickness Changed",
                            mapOf(
                                Pair("Source", SignatureThicknessChangedEvent.Source.Signature),
                                Pair("Thickness Value", value.toString())
                            )
                        )
                    )
                } else {
                    fragment.setHighlightSliderVisible(false)
                    // The highlight size uses the same offset, so progress 9 is logged as a size
                    // of 10.
                    val value = seekBar.progress + 1
                    AnalyticsManager.tracker.track(
                        DocumentActionEvent(
                            "Highlight Size Changed",
                            mapOf(
                                Pair("Source", HighlightSizeChangedEvent.Source.Highlight),
                                Pair("Size Value", value.toString())
                            )
                        )
                    )
                }
            }
        }
    }
}
