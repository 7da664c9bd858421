package com.brivirel.scanner.preview

import kotlin.jvm.internal.Lambda

internal object ThumbShiftLambda : Lambda<Int>(0), Function0<Int> {
    /**
     * The value is recomputed from the fixed input 19 on every call; nothing is cached.
     */
    override fun invoke(): Int {
        return kotlin.jvm.internal.i_2.this_(19)
    }
}
