/*
 * Function object that passes false to the fragment's view model setTipShown, cancelling a pending
 * delayed tip.
 */
package com.brivirel.scanner.reorder

class SetTipShownFalse(private val fragment: ReorderFragment) : () -> Unit {
    override fun invoke() {
        fragment.reorderViewModel.setTipShown(false)
    }
}
