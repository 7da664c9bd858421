package com.brivirel.scanner.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.ads.banner.BannerFragmentMarker
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.DialogScanQualityBinding
import com.brivirel.scanner.premium.PremiumManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet listing the HD scan modes. Like the filter sheet, it throws if the host is not a
 * NavigatorActivity or has no current fragment.
 */
class ScanQualityDialogFragment : BottomSheetDialogFragment(), BannerFragmentMarker {

    // Shared with the fragment currently shown by the activity
    val viewModel: SettingsViewModel by viewModel(ownerProducer = {
        requireNotNull((activity as NavigatorActivity).currentFragment)
    })
    private var binding: DialogScanQualityBinding? = null
    val premiumService: PremiumManager = get()
    val settingsViewModel: SettingsDefaults = get()

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogScanQualityBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.recyclerView?.apply {
            // The stored mode and premium state are read once. A change while the sheet is open
            // does not refresh the list.
            adapter = HdModeAdapter(
                settingsViewModel.hdMode,
                premiumService.isPremiumAccessible()
            ).apply {
                listener = ScanQualityListener(this@ScanQualityDialogFragment)
            }
        }
        // Closing goes through the shared view model, so the owning screen decides what follows.
        // GAP: the sheet's binding has no actionButton, and no view model declares onScanQualityClose.
        //GAP binding?.actionButton?.setOnClickListener { viewModel.onScanQualityClose() }
    }

}
