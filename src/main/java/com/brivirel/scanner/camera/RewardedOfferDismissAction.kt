/*
 * Sets permissionRequested to true on the fragment, then runs the onDismiss callback when one was
 * given.
 */
package com.brivirel.scanner.camera

class RewardedOfferDismissAction(
    private val fragment: CameraFragment,
    private val onDismiss: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        fragment.permissionRequested = true
        onDismiss?.invoke()
    }
}
