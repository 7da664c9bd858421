/*
 * Shows a non-cancelable Material alert with a title, a description and a single OK button that
 * closes it.
 */
package com.brivirel.scanner.ocr.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.preview.DocumentPreviewFragment
import com.brivirel.scanner.preview.DocumentPreviewViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

class SelectPageForRecognizeDialogFragment : DialogFragment() {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val previewViewModel: DocumentPreviewViewModel
            by lazy(mode = LazyThreadSafetyMode.NONE) {
                val f = (activity as NavigatorActivity).findFragmentByClass(DocumentPreviewFragment::class.java)
                requireNotNull(f)
                resolveViewModel(
                    DocumentPreviewViewModel::class,
                    f.viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    getKoinScope(),
                    null
                )
            }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.Theme_Scanner_MaterialDialog_Different_Confirm
        )
        // Set on the fragment, so back presses and taps outside do not close the dialog and the OK
        // button is the only way out.
        isCancelable = false
        builder.setTitle(R.string.select_page_to_recognize_title)
        builder.setMessage(R.string.select_page_to_recognize_description)
        builder.setPositiveButton(R.string.ok) { _, _ -> dismiss() }
        return builder.create()
    }
}
