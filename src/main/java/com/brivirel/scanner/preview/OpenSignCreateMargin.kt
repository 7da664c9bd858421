package com.brivirel.scanner.preview

import kotlin.jvm.internal.i_2

private object OpenSignCreateMargin : () -> Int {
    /**
     * Fixed argument 56, used only when opening sign creation.
     */
    override fun invoke() = i_2.this_(56)
}
