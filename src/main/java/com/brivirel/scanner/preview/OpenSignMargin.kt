package com.brivirel.scanner.preview

import kotlin.jvm.internal.i_2

private object OpenSignMargin : () -> Int {
    /**
     * Uses 112, the same as OpenFilterMargin, but kept as a separate constant.
     */
    override fun invoke() = i_2.this_(112)
}
