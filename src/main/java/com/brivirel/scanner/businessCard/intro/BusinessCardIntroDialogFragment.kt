/*
 * Shows the business-card intro as a wide dialog that carries the banner marker. It inflates a
 * view binding and attaches click listeners to two of its views. Its view model is taken from the
 * navigator activity's current fragment. Every dismissal is therefore reported to that fragment
 * through the view model's dialog-closed event.
 */
package com.brivirel.scanner.businessCard.intro

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.ads.banner.BannerFragmentMarker
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.FragmentBusinessCardIntroBinding
import com.brivirel.scanner.dialogs.WideTransparentBackDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class BusinessCardIntroDialogFragment : WideTransparentBackDialogFragment(), BannerFragmentMarker {

    /**
     * Returns a dimension resource id, not a pixel size.
     */
    override val dialogWidth: Int
        get() = R.dimen.business_card_intro_dialog_width

    private var binding: FragmentBusinessCardIntroBinding? = null

    // The view model is shared with the fragment currently shown by the navigator activity.
    private val viewModel by viewModel<BusinessCardIntroViewModel>(ownerProducer = {
        requireNotNull((activity as NavigatorActivity).currentFragment)
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        FragmentBusinessCardIntroBinding.inflate(inflater, container, false).also {
            // The binding is kept so that onViewCreated can reach the inflated views.
            binding = it
        }.root

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after every dismissal, whatever closed the dialog, and makes the view model
        // post its one-shot dialog-closed event.
        viewModel.onBusinessCardIntroDialogClosed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ?. call skips all listener wiring when binding is null.
        binding?.apply {
            // Each view gets its own listener that holds this fragment and a distinct index: 0
            // here and 1 for the close view.
            buyOrGetFeatureTextView.setOnClickListener(IntroDialogClickListener(this@BusinessCardIntroDialogFragment, 0))
            closeImageView.setOnClickListener(IntroDialogClickListener(this@BusinessCardIntroDialogFragment, 1))
        }
    }
}
