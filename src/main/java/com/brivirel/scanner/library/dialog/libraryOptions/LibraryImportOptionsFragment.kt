/*
 * Shows the library's import choices as a bottom sheet. It wires the files, photos and screenshots
 * rows to ImportOptionClickListener with indices 0, 1 and 2. The import view model it exposes
 * belongs to LibraryFragment rather than to this sheet, so requests sent from here act on that
 * fragment's state.
 */
package com.brivirel.scanner.library.dialog.libraryOptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.abTest.LibraryModeName
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.DialogLibraryImportOptionsBinding
import com.brivirel.scanner.library.ImagesImportViewModel
import com.brivirel.scanner.library.LibraryFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LibraryImportOptionsFragment : BottomSheetDialogFragment(), KoinComponent {

    private var binding: DialogLibraryImportOptionsBinding? = null
    /**
     * Resolved lazily on first use. The cast throws if the host activity is not a
     * NavigatorActivity, and requireNotNull throws if no LibraryFragment is found. It is internal
     * so the click listener can call it.
     */
    internal val importViewModel by sharedViewModel<ImagesImportViewModel>(owner = { requireNotNull((activity as NavigatorActivity).findFragmentByClass(LibraryFragment::class.java)) })
    private val abTestConfig by inject<SegmentConfig>()

    override fun getTheme() = R.style.BottomSheetDialogFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLibraryImportOptionsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Visibility is set in both branches so the photos row matches the segment's library mode
        // each time the view is created.
        if (abTestConfig.libraryModeName == LibraryModeName.TwoButton) {
            // Two-button mode hides the photos option
            binding?.photosTextView?.isVisible = false
        } else {
            binding?.photosTextView?.isVisible = true
        }
        binding?.filesTextView?.setOnClickListener(ImportOptionClickListener(this, 0))
        binding?.photosTextView?.setOnClickListener(ImportOptionClickListener(this, 1))
        binding?.screenshotsTextView?.setOnClickListener(ImportOptionClickListener(this, 2))
    }
}
