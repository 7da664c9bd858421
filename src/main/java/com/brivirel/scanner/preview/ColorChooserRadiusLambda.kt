/*
 * Returns 16 dp converted to pixels through dpToPx, recomputed on every call.
 */
package com.brivirel.scanner.preview

import kotlin.jvm.internal.Lambda
import com.brivirel.scanner.basescanner.utils.dpToPx

object ColorChooserRadiusLambda : Lambda<Int>(0), Function0<Int> {
    override fun invoke(): Int {
        return 16.dpToPx
    }
}
