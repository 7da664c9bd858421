/*
 * Supplies a fixed 16 dp margin, converted to pixels by dpToPx on each call.
 */
package com.brivirel.scanner.preview

import kotlin.jvm.internal.Lambda
import com.brivirel.scanner.basescanner.utils.dpToPx

object CloseFilterMarginLambda : Lambda<Int>(0), Function0<Int> {
    override fun invoke(): Int {
        return 16.dpToPx
    }

}
