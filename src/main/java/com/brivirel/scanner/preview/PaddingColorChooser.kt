package com.brivirel.scanner.preview

import kotlin.jvm.internal.i_2

private object PaddingColorChooser : () -> Int {
    /**
     * Fixed argument 5. No other object here uses this value.
     */
    override fun invoke() = i_2.this_(5)
}
