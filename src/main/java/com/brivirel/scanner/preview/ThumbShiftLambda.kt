/*
 * Returns dpToPx of 19, computed again on each call rather than cached.
 */
package com.brivirel.scanner.preview

import com.brivirel.scanner.basescanner.utils.dpToPx
import kotlin.jvm.internal.Lambda

internal object ThumbShiftLambda : Lambda<Int>(0), Function0<Int> {
    override fun invoke(): Int {
        return 19.dpToPx
    }
}
