package com.google.crypto.tink.internal

import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.scanner.analytics.event.enum_.DocumentFilter

/** The app's own helper that the shrinker moved here: a page filter as the analytics events name it. */
object u {
    @JvmStatic
    fun class_(filter: Filter): DocumentFilter = when (filter) {
        Filter.ORIGINAL -> DocumentFilter.NoFilter
        Filter.AUTO -> DocumentFilter.Color
        Filter.BLACK_WHITE -> DocumentFilter.BlackWhite
        Filter.GRAYSCALE -> DocumentFilter.Grayscale
    }
}
