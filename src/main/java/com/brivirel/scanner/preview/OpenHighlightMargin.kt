package com.brivirel.scanner.preview

import kotlin.jvm.internal.i_2

private object OpenHighlightMargin : () -> Int {
    /**
     * Uses 172, the same as OpenTuneMargin, but kept as a separate constant.
     */
    override fun invoke() = i_2.this_(172)
}
