package com.brivirel.scanner.library.dialog.libraryOptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.DialogChangeLibraryVewBinding
import com.brivirel.scanner.library.LibraryViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

class LibraryOptionsFragment : BottomSheetDialogFragment(), KoinComponent {

    private var binding: DialogChangeLibraryVewBinding? = null
    /**
     * Scoped to whichever fragment NavigatorActivity reports as current, not to this dialog.
     * requireNotNull throws when there is none.
     */
    val libraryViewModel by sharedViewModel<LibraryViewModel>(ownerProducer = { requireNotNull((activity as NavigatorActivity).findCurrentFragment()) })

    override fun getTheme() = R.style.BottomSheetDialogFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogChangeLibraryVewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each option passes its position, 0 or 1, to SortOrderClickListener.
        binding?.firstOption?.setOnClickListener(SortOrderClickListener(this, 0))
        binding?.secondOption?.setOnClickListener(SortOrderClickListener(this, 1))
    }
}
