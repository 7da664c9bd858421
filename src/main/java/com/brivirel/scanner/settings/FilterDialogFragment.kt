/*
 * Shows a bottom sheet listing image filters. onCreateView inflates the layout, then onViewCreated
 * fills its list with an ImageFilterAdapter built from the imageFilter stored in SettingsDefaults,
 * and that adapter reports to a FilterSelectionListener holding this fragment.
 */
package com.brivirel.scanner.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.ads.banner.BannerFragmentMarker
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.DialogFilterBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class FilterDialogFragment : BottomSheetDialogFragment(), BannerFragmentMarker {

    // Shared with the fragment currently shown by the activity
    val viewModel: SettingsViewModel by viewModel(ownerProducer = {
        requireNotNull((activity as NavigatorActivity).currentFragment)
    })
    private var binding: DialogFilterBinding? = null
    val settingsViewModel: SettingsDefaults = get()

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFilterBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.recyclerView?.apply {
            adapter = ImageFilterAdapter(settingsViewModel.imageFilter).apply {
                listener = FilterSelectionListener(this@FilterDialogFragment)
            }
        }
    }
}
