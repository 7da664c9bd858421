/*
 * Provides 5 dp, converted to pixels by dpToPx on every call.
 */
package com.brivirel.scanner.preview

import com.brivirel.scanner.basescanner.utils.dpToPx

private object PaddingColorChooser : () -> Int {
    override fun invoke() = 5.dpToPx
}
