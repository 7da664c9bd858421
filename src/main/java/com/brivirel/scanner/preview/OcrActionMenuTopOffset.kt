/*
 * Provides 48 dp, converted to pixels by dpToPx on every call.
 */
package com.brivirel.scanner.preview

import com.brivirel.scanner.basescanner.utils.dpToPx

private object OcrActionMenuTopOffset : () -> Int {
    override fun invoke() = 48.dpToPx
}
