/*
 * Suspends for the given milliseconds, with any fraction dropped by toLong, then calls onComplete.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components

import kotlinx.coroutines.delay

private suspend fun lottieDelayedOnComplete(
    millis: Float,
    onComplete: () -> Unit,
) {
    delay(millis.toLong())
    onComplete()
}
