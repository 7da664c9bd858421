/*
 * Provides 112 dp, converted to pixels by dpToPx on every call.
 */
package com.brivirel.scanner.preview

import com.brivirel.scanner.basescanner.utils.dpToPx

private object OpenSignMargin : () -> Int {
    override fun invoke() = 112.dpToPx
}
