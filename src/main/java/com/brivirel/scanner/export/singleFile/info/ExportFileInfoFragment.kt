package com.brivirel.scanner.export.singleFile.info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.multiscan.UiUpdateObserver
import com.brivirel.scanner.databinding.ExportSingleFileContentHeaderBinding
import com.brivirel.scanner.export.common.ExportCompletionListener
import com.brivirel.scanner.export.singleFile.DocumentExportViewModel
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.slf4j.helpers.c_2

class ExportFileInfoFragment: Fragment() {

    /**
     * Shares the view model with the parent fragment. Without a parent fragment, this cast throws.
     */
    private val viewModel : DocumentExportViewModel by sharedViewModel(ownerProducer = { parentFragment as ViewModelStoreOwner })

    private var listener : ExportCompletionListener? = null

    private var binding: ExportSingleFileContentHeaderBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The nullable cast gives null when there is no parent, but throws ClassCastException for
        // a parent that is not an ExportCompletionListener.
        listener = parentFragment as ExportCompletionListener?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ExportSingleFileContentHeaderBinding.inflate(inflater,container,false)
        return binding?.root
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to the parent after detaching.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.mainPageUriLiveData.observe(viewLifecycleOwner){ uri ->
            binding?.previewImage?.let { image ->
                c_2.G(
                    image,
                    Glide.with(this),
                    uri,
                    resources.getDimension(R.dimen.export_title_page_preview_corner_radius).toInt(),
                    ResourcesCompat.getColor(resources, R.color.background_dark, null)
                )
            }
        }

        viewModel.uiUpdateLiveData.observe(viewLifecycleOwner, UiUpdateObserver(this, 3))

        // Both action views stay disabled while progress is true.
        viewModel.progressLiveData.observe(viewLifecycleOwner){ isLoading ->
            disableTillProgressViews.forEach { it.isEnabled = !isLoading }
        }


        binding?.firstActionView?.setOnClickListener(
            ExportFileInfoClickListener(this, 0)
        )
        binding?.secondActionView?.setOnClickListener(
            ExportFileInfoClickListener(this, 1)
        )

    }

    /**
     * Built once, on first access. binding must already be set then, or the list stays empty for
     * good.
     */
    private val disableTillProgressViews by lazy {
        listOfNotNull(binding?.firstActionView,binding?.secondActionView)
    }

}
