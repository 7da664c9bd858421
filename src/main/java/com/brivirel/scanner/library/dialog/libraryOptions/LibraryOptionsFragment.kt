/*
 * Shows a bottom sheet with two rows, files and photos, each wired to a SortOrderClickListener
 * with index 0 or 1. The view model it exposes belongs to the parent's primary navigation fragment
 * rather than to this sheet, so it outlives the sheet.
 */
package com.brivirel.scanner.library.dialog.libraryOptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.DialogChangeLibraryVewBinding
import com.brivirel.scanner.library.LibraryViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class LibraryOptionsFragment : BottomSheetDialogFragment(), KoinComponent {

    private var binding: DialogChangeLibraryVewBinding? = null
    /**
     * Scoped to the parent's current navigation fragment, not to this dialog.
     * requireNotNull throws when there is none.
     */
    val libraryViewModel by viewModel<LibraryViewModel>(ownerProducer = { requireNotNull(requireParentFragment().childFragmentManager.primaryNavigationFragment) })

    override fun getTheme() = R.style.BottomSheetDialogFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in a field so that onViewCreated can reach the rows after inflation.
        binding = DialogChangeLibraryVewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener gets this fragment and a row index: 0 for the files row and 1 for the
        // photos row.
        binding?.filesTextView?.setOnClickListener(SortOrderClickListener(this, 0))
        binding?.photosTextView?.setOnClickListener(SortOrderClickListener(this, 1))
    }
}
