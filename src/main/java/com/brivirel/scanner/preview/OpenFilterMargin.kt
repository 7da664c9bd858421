package com.brivirel.scanner.preview

import kotlin.jvm.internal.i_2

private object OpenFilterMargin : () -> Int {
    /**
     * Uses 112, the same as OpenSignMargin, but kept as a separate constant.
     */
    override fun invoke() = i_2.this_(112)
}
