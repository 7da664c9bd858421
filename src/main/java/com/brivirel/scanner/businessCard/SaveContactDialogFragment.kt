package com.brivirel.scanner.businessCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.DialogSaveContactBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Bottom sheet that offers saving a contact to the phone's contacts or to the scanner only; both
 * buttons are handled by SaveContactClickListener.
 */
class SaveContactDialogFragment: BottomSheetDialogFragment() {

    // Shared with the navigator activity's BusinessCardPreviewFragment
    val viewModel: BusinessCardViewModel by sharedViewModel(null, {
        // The view model is scoped to BusinessCardPreviewFragment. A host that is not a
        // NavigatorActivity fails the cast, and having no such fragment throws
        // IllegalArgumentException.
        requireNotNull((activity as NavigatorActivity).findFragmentByClass(BusinessCardPreviewFragment::class.java))
    })

    /**
     * Null until onCreateView inflates it.
     */
    var binding: DialogSaveContactBinding? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding =
            DialogSaveContactBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // The integer passed is the only thing that distinguishes the save button from the
            // cancel button in the shared listener.
            saveAndCreateContactView.setOnClickListener(SaveContactClickListener(this@SaveContactDialogFragment, 0))
            saveToScannerOnlyView.setOnClickListener(SaveContactClickListener(this@SaveContactDialogFragment, 1))
        }
    }

}
