/*
 * Bottom sheet that shows the actions for the card in the preview. It reads the same
 * BusinessCardViewModel the preview fragment owns, and each button sends a code to
 * CardActionsClickListener, which acts on this fragment.
 */
package com.brivirel.scanner.businessCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.DialogBusinessCardActionsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CardActionsDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and used only through ?., so nothing runs while it is null.
     */
    private var binding: DialogBusinessCardActionsBinding? = null
    /**
     * Uses the view model owned by BusinessCardPreviewFragment, so the sheet acts on the same
     * card as the preview. It throws if the activity isn't a NavigatorActivity or holds no such
     * fragment.
     */
    val viewModel: BusinessCardViewModel by sharedViewModel(owner = {
        (activity as NavigatorActivity).findFragmentByClass(BusinessCardPreviewFragment::class.java) ?: throw IllegalArgumentException("Required value was null.")
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogBusinessCardActionsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // One listener class handles all five buttons, which are told apart by the codes 0 to
            // 4, each used once.
            share.setOnClickListener(CardActionsClickListener(this@CardActionsDialogFragment, 0))
            scanAgain.setOnClickListener(CardActionsClickListener(this@CardActionsDialogFragment, 1))
            rename.setOnClickListener(CardActionsClickListener(this@CardActionsDialogFragment, 2))
            scanBackSide.setOnClickListener(CardActionsClickListener(this@CardActionsDialogFragment, 3))
            delete.setOnClickListener(CardActionsClickListener(this@CardActionsDialogFragment, 4))
        }
    }

    /**
     * Supplies the style resource the sheet's dialog is created with.
     */
    override fun getTheme() = R.style.BottomSheetDialogFragment
}
