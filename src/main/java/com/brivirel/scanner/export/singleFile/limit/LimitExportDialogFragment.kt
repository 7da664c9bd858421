package com.brivirel.scanner.export.singleFile.limit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.map
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.FragmentExportLimitBinding
import com.brivirel.scanner.dialogs.WideTransparentBackDialogFragment
import com.brivirel.scanner.export.singleFile.DocumentExportViewModel
import com.brivirel.scanner.export.singleFile.settings.pagesSelection.HorizontalBetweenSpaceItemDecoration as PageSpacingDecoration
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Export-limit dialog. It shares DocumentExportViewModel with its parent fragment, and both
 * premium paths end in viewModel.share().
 */
open class LimitExportDialogFragment : WideTransparentBackDialogFragment() {

    @JvmField
    var binding: FragmentExportLimitBinding? = null

    /**
     * Scoped to the parent fragment, so this dialog and its host see the same state. The cast
     * throws if there is no parent.
     */
    val viewModel: DocumentExportViewModel by viewModel(ownerProducer = { getParentFragment() as ViewModelStoreOwner })
    @JvmField
    val premiumStartHelper = GetPremiumStartHelper(lifecycle)

    /**
     * Hook for subclasses to replace how getting premium is handled (premium has no limit: the
     * dialog closes). It is called at the end of the base observer setup.
     */
    open fun observeState() {
        viewModel.premiumLiveData.observe(viewLifecycleOwner, LimitExportObserver(this, 3))
    }

    final override val dialogWidth: Int
        get() = R.dimen.export_limit_dialog_width

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentExportLimitBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.pagesRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val pagePreviewStartPadding =
                resources.getDimension(R.dimen.export_limit_page_preview_start_padding).toInt()
            val pagePreviewBetweenPadding =
                resources.getDimension(R.dimen.export_limit_page_preview_between_padding).toInt()
            val pagePreviewEndPadding =
                resources.getDimension(R.dimen.export_limit_page_preview_end_padding).toInt()
            addItemDecoration(PageSpacingDecoration(pagePreviewStartPadding, pagePreviewBetweenPadding, pagePreviewEndPadding))
        }
        viewModel.selectedPagesLiveData.observe(viewLifecycleOwner, LimitExportObserver(this, 2))
        // The send button counts the shares left today; the description gives the limit and them.
        viewModel.remainingShares.observe(viewLifecycleOwner, LimitExportObserver(this, 0))
        viewModel.remainingShares.map { viewModel.sharesLimit to it }.observe(viewLifecycleOwner, LimitExportObserver(this, 1))
        // Runs after the base observers, so a subclass can override only this reaction.
        observeState()
        binding?.run {
            // The close action only closes; the buy button leads into the premium flow.
            closeImageView.setOnClickListener(LimitExportDialogClickListener(this@LimitExportDialogFragment, 0))
            buyTextView.setOnClickListener(LimitExportDialogClickListener(this@LimitExportDialogFragment, 2))
            sendPagesTextView.setOnClickListener(LimitExportDialogClickListener(this@LimitExportDialogFragment, 1))
        }
    }

}
