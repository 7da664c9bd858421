/*
 * Once the rewarded offer is shown, flags a recognition as pending, then runs onShown if one was
 * given.
 */
package com.brivirel.scanner.preview

internal class RewardedOfferShown(
    private val fragment: DocumentPreviewFragment,
    private val onShown: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        fragment.isPendingRecognition = true
        onShown?.invoke()
    }
}
