package com.brivirel.scanner.preview

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.i_2

/**
 * Returns the same value as CloseFilterMarginLambda for identical input.
 */
object ColorChooserRadiusLambda : Lambda<Int>(0), Function0<Int> {
    override fun invoke(): Int {
        return i_2.this_(16)
    }
}
