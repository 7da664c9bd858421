/*
 * Returns dpToPx of 22, computed afresh on every invocation with no caching.
 */
package com.brivirel.scanner.preview

import com.brivirel.scanner.basescanner.utils.dpToPx
import kotlin.jvm.internal.Lambda

internal object ThumbWidthLambda : Lambda<Int>(0), Function0<Int> {
    override fun invoke(): Int {
        return 22.dpToPx
    }
}
