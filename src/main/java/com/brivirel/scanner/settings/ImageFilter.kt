/*
 * Links each filter choice to a label resource, the Filter value it maps to and a preview
 * drawable. The four constants keep declaration order, so ordinal and values() run NONE, AUTO,
 * BLACK_WHITE, GRAYSCALE.
 */
package com.brivirel.scanner.settings

import androidx.annotation.DrawableRes
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.scanner.app.R

enum class ImageFilter(
    @param:DrawableRes val displayName: Int,
    val filter: Filter,
    val imageResId: Int
) {
    NONE(
        R.string.original_filter_name,
        Filter.ORIGINAL,
        R.drawable.ic_filter_original
    ),
    AUTO(
        R.string.contrast_filter_name,
        Filter.AUTO,
        R.drawable.ic_filter_vivid
    ),
    BLACK_WHITE(
        R.string.black_white_filter_name,
        Filter.BLACK_WHITE,
        R.drawable.ic_filter_vivid_bw
    ),
    GRAYSCALE(
        R.string.grayscale_filter_name,
        Filter.GRAYSCALE,
        R.drawable.ic_filter_grayscale
    );
}
