/*
 * Shows a bottom sheet while a link is being generated, following the upload of the
 * FileUploaderViewModel held by the hosting NavigatorActivity. onCreateView inflates the layout
 * into binding. onViewCreated then wires the cancel button and attaches a LinkProgressObserver to
 * the upload state and to the progress stream. Both observers are bound to the view lifecycle, so
 * they stop when the view is destroyed. Cancel only dismisses the sheet.
 */
package com.brivirel.scanner.link

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.LayoutGeneratingLinkBinding
import com.brivirel.scanner.export.common.ShareSheetShowListener
import com.brivirel.scanner.export.link.FileUploaderViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.LazyThreadSafetyMode

class GenerateLinkDialogFragment : BottomSheetDialogFragment() {

    private val segmentConfig: SegmentConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectAbTestLazy(this))
    /**
     * This is null when the host is not a NavigatorActivity, and then no observers are registered.
     */
    private val viewModel: FileUploaderViewModel?
        get() = (activity as? NavigatorActivity)?.fileUploaderViewModelLazy?.value

    @JvmField
    var binding: LayoutGeneratingLinkBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The dialog already exists when onCreateView runs, so the show listener can be set here,
        // before the sheet is shown.
        dialog?.setOnShowListener(ShareSheetShowListener(1))
        binding = LayoutGeneratingLinkBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.cancelView?.setOnClickListener(::doCancelClicked)

        // One observer class handles both streams. The second argument tells the two apart.
        viewModel?.uploading?.observe(viewLifecycleOwner, LinkProgressObserver(this, 0))

        viewModel?.uploadingProgress?.observe(viewLifecycleOwner, LinkProgressObserver(this, 1))
    }

    private fun doCancelClicked(view: View) {
        dismiss()
    }
}
