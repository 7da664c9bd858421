package com.brivirel.scanner.export.singleFile.root

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog whose window fills the screen (crop, reorder, password, loaders, export); each subclass
 * gives its style through getTheme().
 */
open class FullScreenDialogFragment : DialogFragment() {

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
