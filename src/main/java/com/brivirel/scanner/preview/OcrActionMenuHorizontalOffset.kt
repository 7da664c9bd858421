package com.brivirel.scanner.preview

import kotlin.jvm.internal.i_2

private object OcrActionMenuHorizontalOffset : () -> Int {
    /**
     * Fixed argument 32. Any change affects only this offset.
     */
    override fun invoke() = i_2.this_(32)
}
