/*
 * Provides 56 dp, converted to pixels by dpToPx on every call.
 */
package com.brivirel.scanner.preview

import com.brivirel.scanner.basescanner.utils.dpToPx

private object OpenSignCreateMargin : () -> Int {
    override fun invoke() = 56.dpToPx
}
