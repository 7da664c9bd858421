/*
 * Shows a horizontal, determinate progress dialog whose progress, secondary progress and max
 * survive recreation. onCreate reads these three values from the saved state, or from the
 * arguments on first creation. onSaveInstanceState writes them back under the same keys.
 * configureProgressDialog then applies the stored values when the base class builds the dialog,
 * along with an optional drawable and number format taken from the arguments.
 */
package com.brivirel.ktandroid.dialog

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat

class ProgressDialogFragment : BaseProgressDialogFragment() {

    private var progress: Int = 0
    private var secondaryProgress: Int = 0
    private var max: Int = 100

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One of the two bundles is required; when both are null, requireNotNull throws
        // IllegalArgumentException.
        val args = requireNotNull(savedInstanceState ?: arguments)
        if (args.containsKey(PROGRESS)) {
            // The field, and the dialog if one already exists, change only when the bundle value
            // differs from the current one; a saved 40 against the default 0 sets both to 40.
            args.getInt(PROGRESS).takeIf { it != progress }?.let {
                progress = it
                (dialog as ProgressDialog?)?.progress = it
            }
        }
        if (args.containsKey(SECONDARY_PROGRESS)) {
            args.getInt(SECONDARY_PROGRESS).takeIf { it != secondaryProgress }?.let {
                secondaryProgress = it
                (dialog as ProgressDialog?)?.secondaryProgress = it
            }
        }
        if (args.containsKey(MAX)) {
            args.getInt(MAX).takeIf { it != max }?.let {
                max = it
                (dialog as ProgressDialog?)?.max
            }
        }
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(outState) {
            putInt(PROGRESS, progress)
            putInt(SECONDARY_PROGRESS, secondaryProgress)
            putInt(MAX, max)
        }
    }

    @CallSuper
    override fun configureProgressDialog(dialog: ProgressDialog, args: Bundle, savedInstanceState: Bundle?) {
        super.configureProgressDialog(dialog, args, savedInstanceState)
        val context = requireContext()

        if (args.containsKey("drawableRes")) {
            @Suppress("DEPRECATION")
            dialog.setProgressDrawable(ContextCompat.getDrawable(context, args.getInt("drawableRes")))
        }

        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        dialog.isIndeterminate = false
        dialog.max = max
        // Progress is set in a posted callback, so it takes effect after this method and the rest
        // of the current message have finished, not during configuration.
        Handler().post { dialog.progress = progress }
        dialog.secondaryProgress = secondaryProgress

        if (args.containsKey("progressNumberFormat")) {
            dialog.setProgressNumberFormat(args.getString("progressNumberFormat"))
        }
    }

    companion object {
        const val PROGRESS: String = "progress"

        const val SECONDARY_PROGRESS: String = "secondaryProgress"

        const val MAX: String = "max"
    }
}
