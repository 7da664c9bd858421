package com.brivirel.scanner.camera.multiscan

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.scanner.ads.banner.BannerFragmentMarker
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.FragmentMultiscanIntroBinding
import com.brivirel.scanner.dialogs.WideTransparentBackDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MultiScanIntroDialogFragment : WideTransparentBackDialogFragment(), BannerFragmentMarker {

    var binding: FragmentMultiscanIntroBinding? = null
    /**
     * The view model is scoped to the parent's primary navigation fragment, not this dialog, so
     * both share state. This throws if there is no parent or no primary navigation fragment.
     */
    val viewModel: BookScanIntroViewModel by sharedViewModel(owner = {
        // The camera screen is the nav host's primary fragment under this dialog.
        requireNotNull(requireParentFragment().childFragmentManager.primaryNavigationFragment)
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMultiscanIntroBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The view model is notified on every dismissal, whichever path closed the dialog.
        viewModel.onBookScanIntroDialogClosed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            if (this != null) {
                // Each view gets its own listener instance, told apart by the index 0 or 1.
                closeImageView.setOnClickListener(MultiScanIntroClickListener(this@MultiScanIntroDialogFragment, 0))
                buyOrGetFeatureTextView.setOnClickListener(MultiScanIntroClickListener(this@MultiScanIntroDialogFragment, 1))
            }
        }
        // Tied to viewLifecycleOwner, so updates stop once the dialog's view is destroyed.
        // A paying user gets the feature at once; others are offered to buy it.
        viewModel.premiumState.observe(viewLifecycleOwner) { premium ->
            binding?.buyOrGetFeatureTextView?.setText(if (premium) R.string.multi_scan_intro_get else R.string.multi_scan_intro_buy)
        }
    }

    // Dimension resource id, not a pixel size
    override val dialogWidth: Int
        get() = R.dimen.multi_scan_intro_dialog_width

}
