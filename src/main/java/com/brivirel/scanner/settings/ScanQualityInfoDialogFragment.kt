/*
 * Shows a scan-quality tip dialog that cannot be cancelled and closes through its got-it button.
 * Pressing the button dismisses the dialog. Unless the fromSettings navigation argument is true,
 * it then reaches the CameraViewModel owned by the camera screen and asks its tipsViewModel to
 * show the HD mode tip, if that tip has not been shown yet.
 */
package com.brivirel.scanner.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.ads.banner.BannerFragmentMarker
import com.brivirel.scanner.camera.CameraFragment
import com.brivirel.scanner.camera.CameraViewModel
import com.brivirel.scanner.databinding.ScanQualityTipLayoutBinding
import com.brivirel.scanner.dialogs.WideTransparentBackDialogFragment
import com.brivirel.scanner.tips.PopupTipType
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ScanQualityInfoDialogFragment : WideTransparentBackDialogFragment(),
    BannerFragmentMarker {

    private val navArgs: ScanQualityInfoDialogFragmentArgs by navArgs()
    private var binding: ScanQualityTipLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScanQualityTipLayoutBinding.inflate(inflater, container, false)
        // Blocks dismissal by the back button or by a touch outside the dialog.
        isCancelable = false
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.gotItButton
            ?.setOnClickListener { dismissAndShowHdTip(this) }
    }

    companion object {

        @JvmStatic
        fun dismissAndShowHdTip(fragment: ScanQualityInfoDialogFragment) {
            fragment.dismiss()
            if (!fragment.navArgs.fromSettings) {
                // View model owned by the camera screen
                fragment
                    .getViewModel<CameraViewModel>(ownerProducer = {
                        requireNotNull(
                            (fragment.activity as NavigatorActivity)
                                .findFragmentByClass(CameraFragment::class.java)
                        )
                    })
                    .apply {
                        // The flag lives in the camera screen's view model, so unless other code
                        // resets it, confirming this dialog again posts no further tip while that
                        // view model exists.
                        with(tipsViewModel) {
                            // Posts ChooseHDMode only while isScanQualityTipDisplayed is false.
                            // The flag is set before posting.
                            if (!isScanQualityTipDisplayed) {
                                isScanQualityTipDisplayed = true
                                popupTip.postValue(PopupTipType.ChooseHDMode)
                            }
                        }
                    }
            }
        }
    }

}
