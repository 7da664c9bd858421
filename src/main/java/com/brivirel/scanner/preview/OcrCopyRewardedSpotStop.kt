/*
 * When invoked, marks the preview fragment as stopped through isStopped.
 */
package com.brivirel.scanner.preview

private class OcrCopyRewardedSpotStop(
    private val fragment: DocumentPreviewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.isStopped = true
    }
}
