/*
 * Turns the base progress dialog into a spinning, indeterminate one, with an optional custom
 * drawable from the drawableRes argument.
 */
package com.brivirel.ktandroid.dialog

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle

import androidx.core.content.ContextCompat

class IndeterminateProgressDialogFragment : BaseProgressDialogFragment() {

    override fun configureProgressDialog(progress: ProgressDialog, args: Bundle, savedState: Bundle?) {
        super.configureProgressDialog(progress, args, savedState)
        val context: Context = requireContext()
        if (args.containsKey("drawableRes")) {
            progress.setIndeterminateDrawable(ContextCompat.getDrawable(context, args.getInt("drawableRes")))
        }
        // Style and indeterminate mode are set on every call, whether or not a drawable was given.
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progress.isIndeterminate = true

    }
}
