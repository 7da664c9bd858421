package com.brivirel.scanner.export.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Listens to the export-done animation: once it has played, the dialog closes.
 */
class ResizeProperties(private val fragment: SuccessExportDialogFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (fragment.isAdded) fragment.dismissAllowingStateLoss()
    }
}
