/*
 * Offers a bottom sheet where the user picks whether OCR runs on the current page or on all pages,
 * then hands the choice to the preview screen's view model. Each option only records its
 * RecognizeMode and dismisses; the actual call happens in onDismiss, so it fires once for any way
 * the sheet closes.
 */
package com.brivirel.scanner.ocr.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.FragmentOcrCountPagesBinding
import com.brivirel.scanner.ocr.RecognizeMode
import com.brivirel.scanner.preview.DocumentPreviewFragment
import com.brivirel.scanner.preview.DocumentPreviewViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

class OcrCountPageDialogFragment : BottomSheetDialogFragment() {
    private var binding: FragmentOcrCountPagesBinding? = null
    private var recognizeMode: RecognizeMode = RecognizeMode.NONE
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

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOcrCountPagesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If the sheet is swiped or tapped away without a choice, recognizeMode stays NONE and
        // that value is passed on.
        previewViewModel.recognizeWithMode(recognizeMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.ocrOnThisPageView?.setOnClickListener {
            recognizeMode = RecognizeMode.ONLY_THIS_PAGE
            dismiss()
        }

        binding?.ocrOnAllPagesView?.setOnClickListener {
            recognizeMode = RecognizeMode.ALL_PAGES
            dismiss()
        }
    }
}
