/*
 * Wraps a no-argument callback as an Int-taking function that ignores the Int and calls it.
 */
package com.brivirel.scanner.priceincrease

internal class ReviewSubscriptionTextLambda1(
    private val onClick: () -> kotlin.Unit,
) : kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Unit> {
    override fun invoke(p1: kotlin.Int) {
        onClick()
    }
}
