/*
 * Header fragment for the single-file export screen that shows a rounded preview of the first page
 * and the file name, plus close and settings buttons. It uses its parent fragment's
 * DocumentExportViewModel and treats that parent as the completion listener. While the view model
 * reports progress, both buttons are disabled. The binding exists only between onCreateView and
 * onDestroyView.
 */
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.graphics.drawable.ColorDrawable
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExportFileInfoFragment: Fragment() {

    /**
     * Scoped to the parent fragment's ViewModelStore, so this header shares one instance with its
     * parent; the cast throws if there is no parent or it is not a store owner.
     */
    val viewModel : DocumentExportViewModel by viewModel(ownerProducer = { parentFragment as ViewModelStoreOwner })

    var listener : ExportCompletionListener? = null

    var binding: ExportSingleFileContentHeaderBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Yields null when there is no parent fragment, but throws ClassCastException when the
        // parent does not implement ExportCompletionListener.
        listener = parentFragment as ExportCompletionListener?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false for attachToParent because the fragment manager adds the returned root to
        // the container itself.
        binding = ExportSingleFileContentHeaderBinding.inflate(inflater,container,false)
        return binding?.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropped here because the fragment can outlive its view; any later binding access yields
        // null and is skipped by the safe calls.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each new Uri reloads the preview with a center-crop and corner rounding taken from a
        // dimension resource, showing a dark color until the image is ready.
        viewModel.mainPageUriLiveData.observe(viewLifecycleOwner){ uri ->
            binding?.firstPageImageView?.let { image ->
                Glide.with(this)
                    .load(uri)
                    .transform(CenterCrop(), RoundedCorners(resources.getDimension(R.dimen.export_title_page_preview_corner_radius).toInt()))
                    .placeholder(ColorDrawable(ResourcesCompat.getColor(resources, R.color.background_dark, null)))
                    .into(image)
            }
        }

        viewModel.fileName.observe(viewLifecycleOwner, UiUpdateObserver(this, 3))

        // A true value disables both buttons and false enables them again.
        viewModel.getProgress().observe(viewLifecycleOwner){ isLoading ->
            disableTillProgressViews.forEach { it.isEnabled = !isLoading }
        }


        binding?.closeView?.setOnClickListener(
            ExportFileInfoClickListener(this, 0)
        )
        binding?.settingsImageView?.setOnClickListener(
            ExportFileInfoClickListener(this, 1)
        )

    }

    /**
     * Built once on first access from the binding present at that moment; null views are left out
     * of the list.
     */
    private val disableTillProgressViews by lazy {
        listOfNotNull(binding?.closeView,binding?.settingsImageView)
    }

}
