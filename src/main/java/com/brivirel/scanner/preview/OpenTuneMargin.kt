/*
 * Provides 172 dp, converted to pixels by dpToPx on every call.
 */
package com.brivirel.scanner.preview

import com.brivirel.scanner.basescanner.utils.dpToPx

private object OpenTuneMargin : () -> Int {
    override fun invoke() = 172.dpToPx
}
