/*
 * Function object that passes any error to the activity's error dialog.
 */
package com.brivirel.scanner.getpremium

internal class BaseNewOfferActivityInitListeners1(
    val activity: BaseNewOfferActivity
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = activity.displayErrorDialog(p1)
}
