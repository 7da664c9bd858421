package com.brivirel.scanner.analytics.event.enum_

import com.brivirel.imagefilter.gpu.Filter

/**
 * The analytics name of a page filter. The shrinker had moved this helper under a library name
 * (com.google.crypto.tink.internal.u.toDocumentFilter); its callers reach it here.
 */
fun Filter.toDocumentFilter(): DocumentFilter = when (this) {
    Filter.ORIGINAL -> DocumentFilter.NoFilter
    Filter.AUTO -> DocumentFilter.Color
    Filter.BLACK_WHITE -> DocumentFilter.BlackWhite
    Filter.GRAYSCALE -> DocumentFilter.Grayscale
}
