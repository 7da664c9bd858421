package com.brivirel.scanner.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.DialogAddPageBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AddPageDialogFragment : BottomSheetDialogFragment() {

    private var binding: DialogAddPageBinding? = null

    override fun getTheme() = R.style.BottomSheetDialogFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAddPageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.importView?.setOnClickListener(AddPageClickListener(this, 1))
        binding?.scanWithCameraView?.setOnClickListener(AddPageClickListener(this, 0))
    }

    /**
     * This view model is shared with the document screen this dialog was opened over. Reading it
     * throws if there is none.
     */
    val previewViewModel by sharedViewModel<DocumentPreviewViewModel>(owner = {
        // The document screen under this dialog (the host's last fragment is the dialog itself).
        requireNotNull(parentFragmentManager.fragments.firstOrNull { it is DocumentPreviewFragment })
    })
}
