package com.brivirel.scanner.preview

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.i_2

/**
 * Stateless singleton, so one shared instance serves every caller.
 */
object CloseFilterMarginLambda : Lambda<Int>(0), Function0<Int> {
    override fun invoke(): Int {
        return i_2.this_(16)
    }

}
