/*
 * Maps each page-number size choice to a layout resource; the placement dialog shows one
 * selectable view per size.
 */
package com.brivirel.scanner.export.singleFile.pageNumbering

import androidx.annotation.LayoutRes
import com.brivirel.scanner.app.R

enum class PageNumberSize(@LayoutRes val layoutResId: Int) {
    Min(R.layout.page_number_min),
    Medium(R.layout.page_number_medium),
    Max(R.layout.page_number_max)
}
