/*
 * Function object that passes true to the fragment's view model setTipShown, scheduling the
 * delayed tip.
 */
package com.brivirel.scanner.reorder

class SetTipShownTrue(private val fragment: ReorderFragment) : () -> Unit {
    override fun invoke() {
        fragment.reorderViewModel.setTipShown(true)
    }
}
