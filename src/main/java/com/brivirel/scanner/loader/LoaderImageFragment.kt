/*
 * Shows a full-screen loader that cannot be cancelled by back or by touch, while
 * ImagesImportViewModel recognizes imported images. That view model is shared with
 * LibraryFragment. onCreateView inflates the layout into binding. onViewCreated hooks up the
 * cancel button and observes the done and failed signals under the view lifecycle. Because
 * onDestroy cancels the import, dismissing the loader through the cancel button also stops the
 * work.
 */
package com.brivirel.scanner.loader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.requestApplyInsetsWhenAttached
import com.brivirel.scanner.databinding.CoveredShareLoaderBinding
import com.brivirel.scanner.export.singleFile.root.FullScreenDialogFragment
import com.brivirel.scanner.library.ImagesImportViewModel
import com.brivirel.scanner.library.LibraryFragment
import kotlin.LazyThreadSafetyMode

class LoaderImageFragment : FullScreenDialogFragment() {

    /**
     * The view model lives in LibraryFragment's store, so the loader and the library act on one
     * import. The first access throws if the activity is not a NavigatorActivity or if no
     * LibraryFragment is found.
     */
    @JvmField
    internal val viewModel: Lazy<ImagesImportViewModel> = lazy(
        LazyThreadSafetyMode.NONE,
        SharedViewModelLazy(this) {
            requireNotNull((activity as NavigatorActivity).findFragmentByClass(LibraryFragment::class.java))
        },
    )

    @JvmField
    var binding: CoveredShareLoaderBinding? = null

    override fun getTheme(): Int {
        return R.style.FullScreenTransparentDialogFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = CoveredShareLoaderBinding.inflate(inflater, container, false)
        return binding?.root
            ?.also {
                // This blocks back presses and outside taps, so the cancel button is the only way
                // out.
                isCancelable = false
                it.requestApplyInsetsWhenAttached()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the shared import when this fragment is destroyed, including after a cancel
        // tap, but not when the activity is recreated for a configuration change.
        if (activity?.isChangingConfigurations != true) {
            viewModel.value.cancel(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.cancelRecognizeView?.setOnClickListener(::doCancelClicked)

        viewModel.value.recognitionDoneSignal.observe(viewLifecycleOwner, LoaderImageObserver(this, 0))

        viewModel.value.recognitionFailedSignal.observe(viewLifecycleOwner, LoaderImageObserver(this, 1))
    }

    private fun doCancelClicked(view: View) {
        dismiss()
    }
}
