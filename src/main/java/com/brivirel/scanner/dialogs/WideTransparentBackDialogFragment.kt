/*
 * Shows a dialog on a transparent window whose width comes from a dimension resource and whose
 * height wraps its content. Both are applied in onStart, and subclasses can change the width
 * resource or the whole layout step.
 */
package com.brivirel.scanner.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brivirel.scanner.app.R

/**
 * A dialog on a transparent window background, as wide as [dialogWidth] (a dimension resource id).
 */
open class WideTransparentBackDialogFragment : DialogFragment() {

    open val dialogWidth: Int
        get() = R.dimen.wide_dialog_width

    open fun applyFullScreenLayout(dialog: Dialog) {
        // dialogWidth is a resource id, so it is turned into pixels here.
        dialog.window?.setLayout(resources.getDimensionPixelSize(dialogWidth), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The window exists by onStart, so the background is set before the layout step.
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            applyFullScreenLayout(it)
        }
    }
}
