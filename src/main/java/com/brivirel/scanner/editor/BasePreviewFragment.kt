/*
 * Shared helpers for preview screens, where subclasses supply the view model and the colour panel
 * binding. applyFilter puts one of four preset GPU filters on a GPUImageView and pushes
 * brightness, contrast and detailing into it, using defaults when no stored values exist. The
 * slider helpers do the reverse, turning stored tune values into seek bar progress so the tune
 * panel shows them.
 */
package com.brivirel.scanner.editor

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.imagefilter.gpu.BaseAdjustFilter
import com.brivirel.imagefilter.gpu.PresetFilter
import com.brivirel.scanner.databinding.LayoutColorPanelBinding
import com.brivirel.scanner.databinding.TunePreviewLayoutBinding
import com.brivirel.scanner.documents.entities.TuneParams
import com.brivirel.scanner.editor.viewModel.BasePreviewEditViewModel
import com.brivirel.scanner.view.NotScrollLayoutManager
import jp.co.cyberagent.android.gpuimage.GPUImageView

/**
 * Filters preview that includes original, auto, grayscale and black-white presets.
 */
abstract class BasePreviewFragment : Fragment() {

    abstract val viewModel: BasePreviewEditViewModel
    /**
     * Must be assigned before first access, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutColorPanelBinding

    companion object {

        /**
         * Does nothing when the RecyclerView's layout manager is not a NotScrollLayoutManager.
         */
        @JvmStatic
        fun setNotScrollEnabled(view: RecyclerView, notScrollEnabled: Boolean) {
            (view.layoutManager as? NotScrollLayoutManager)?.notScrollEnabled = notScrollEnabled
        }

        /**
         * Set corresponding filter to GPUImageView.
         */
        @JvmStatic
        fun applyFilter(
            imageView: GPUImageView,
            filter: Filter,
            tuneParams: TuneParams?
        ) {
            // With null tuneParams, ORIGINAL gets different defaults from the other three filters.
            val params = tuneParams ?: if (filter == Filter.ORIGINAL) TuneParams(0.0F, 2)
            else TuneParams(2.0F, 2)
            // If the view reports no context, the filter is left unchanged.
            val context = imageView.context ?: return

            // The when is exhaustive over Filter, so a new Filter value needs its own branch here.
            imageView.filter = when (filter) {
                Filter.ORIGINAL -> PresetFilter(context, 3)
                Filter.AUTO -> PresetFilter(context, 0)
                Filter.GRAYSCALE -> PresetFilter(context, 2)
                Filter.BLACK_WHITE -> PresetFilter(context, 1)
            }

            (imageView.filter as BaseAdjustFilter?)?.apply {
                // The cast requires each preset filter to be a BaseAdjustFilter, otherwise it
                // throws ClassCastException.
                brightness = params.brightness

                contrast = params.contrast

                sharpness = params.detailing
                // Runs only after all three values are set on the filter.
                onInitialized()
            }
        }

        @JvmStatic
        fun setSeekBarProgress(seekBar: AppCompatSeekBar?, contrast: Float) {
            // For example, with max 100: contrast 0.5 gives 25, contrast 1 gives 50, and contrast
            // 4 gives 50 + 3 × 16.67 = 100.
            seekBar?.apply {
                // Values up to 1 fill the first half of the bar, the rest maps onto the second half
                progress = if (contrast <= 1.0F) {
                    (contrast * max / 2).toInt()
                } else {
                    (max / 2) + ((contrast - 1) * (max / 6.0F)).toInt()
                }
            }
        }

        /** Shows stored tune values on the tune panel's three sliders. */
        @JvmStatic
        fun setTuneProgress(tuneView: TunePreviewLayoutBinding, tuneParams: TuneParams) {
            // Maps brightness -1..1 onto 0..max, so with max 100, brightness 0 gives 50 and -1
            // gives 0.
            tuneView.brightnessSeekBar?.let { bar ->
                val half = (bar.max / 2).toFloat()
                bar.progress = (bar.max * tuneParams.brightness / 2 + half).toInt()
            }
            setSeekBarProgress(tuneView.contrastSeekBar, tuneParams.contrast)
            tuneView.detailingSeekBar?.let { bar ->
                val half = (bar.max / 2).toFloat()
                // Maps detailing -4..4 onto 0..max, so with max 100, detailing 2 gives 25 + 50 =
                // 75.
                bar.progress = (bar.max * tuneParams.detailing / 8 + half).toInt()
            }
        }
    }
}
