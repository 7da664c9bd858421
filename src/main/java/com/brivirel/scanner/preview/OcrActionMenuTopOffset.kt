package com.brivirel.scanner.preview

import kotlin.jvm.internal.i_2

private object OcrActionMenuTopOffset : () -> Int {
    /**
     * Fixed argument 48, used only for the top offset.
     */
    override fun invoke() = i_2.this_(48)
}
