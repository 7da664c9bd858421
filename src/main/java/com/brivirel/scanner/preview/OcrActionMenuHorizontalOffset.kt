/*
 * Provides 32 dp, converted to pixels by dpToPx on every call.
 */
package com.brivirel.scanner.preview

import com.brivirel.scanner.basescanner.utils.dpToPx

private object OcrActionMenuHorizontalOffset : () -> Int {
    override fun invoke() = 32.dpToPx
}
