package com.brivirel.scanner.preview

import kotlin.jvm.internal.i_2

private object OpenTuneMargin : () -> Int {
    /**
     * Uses 172, the same as OpenHighlightMargin, but kept as a separate constant.
     */
    override fun invoke() = i_2.this_(172)
}
