package com.brivirel.scanner.export.singleFile.limit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivirel.ktandroid.arch.combineLatest
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.FragmentExportLimitBinding
import com.brivirel.scanner.dialogs.WideTransparentBackDialogFragment
import com.brivirel.scanner.export.singleFile.DocumentExportViewModel
import com.brivirel.scanner.export.singleFile.settings.pagesSelection.PageSpacingDecoration
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Export-limit dialog. It shares DocumentExportViewModel with its parent fragment, and both
 * premium paths end in viewModel.share().
 */
open class LimitExportDialogFragment : WideTransparentBackDialogFragment() {

    var binding: FragmentExportLimitBinding? = null

    /**
     * Scoped to the parent fragment, so this dialog and its host see the same state. The cast
     * throws if there is no parent.
     */
    val viewModel: DocumentExportViewModel by sharedViewModel(ownerProducer = { getParentFragment() as ViewModelStoreOwner })
    val getPremiumStartHelper = GetPremiumStartHelper(lifecycle)

    /**
     * Hook for subclasses to replace how getPremiumReceivedEvent is handled. It is called at the
     * end of the base observer setup.
     */
    open fun observeState() {
        viewModel.getPremiumReceivedEvent.observe(this, ::onGetPremiumReceived)
    }

    final override fun getWidthRes(): Int = R.dimen.export_limit_dialog_width

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentExportLimitBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tryExport?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val pagePreviewStartPadding =
                resources.getDimension(R.dimen.export_limit_page_preview_start_padding).toInt()
            val pagePreviewBetweenPadding =
                resources.getDimension(R.dimen.export_limit_page_preview_between_padding).toInt()
            val pagePreviewEndPadding =
                resources.getDimension(R.dimen.export_limit_page_preview_end_padding).toInt()
            addItemDecoration(PageSpacingDecoration(pagePreviewStartPadding, pagePreviewBetweenPadding, pagePreviewEndPadding))
        }
        viewModel.limitedPagesLiveData.observe(this, ::onLimitedPagesUpdated)
        // The paywall starts only when premium is missing and a document is loaded. An event
        // already handled does nothing.
        combineLatest(viewModel.premiumStatusEvent, viewModel.paywallEvent).observe(this, ::onGetPremium)
        viewModel.paywallEvent.observe(this, ::onGetPremiumReceived)
        // Runs after the base observers, so a subclass can override only this reaction.
        observeState()
        binding?.run {
            // The header action and the share button both lead into the premium flow.
            limitHeaderAction.setOnClickListener { sharePdf() }
            actionSharePdf.setOnClickListener { sharePdf() }
            actionTrySinglePage.setOnClickListener { trySinglePage() }
        }
    }

    private fun onLimitedPagesUpdated(pages: Collection<LimitedExportPageItem>) {
        (binding?.tryExport?.adapter as? ExportPagesAdapter)?.setPages(pages)
    }

    private fun onGetPremium(event: Event<Triple<Boolean, Document?, FeaturePlacement.Prefix>>) {
        event.getIfNotHandled()?.let { (hasPremium, document, prefix) ->
            if (!hasPremium && document != null) {
                startPaywallOrGetPremium(document, prefix)
            }
        }
    }

    private fun onGetPremiumReceived(event: Event<Unit>) {
        // Shares only if the event was not handled yet, so a redelivered event does not share
        // twice.
        event.getIfNotHandled()?.let { viewModel.share() }
    }

    private fun startPaywallOrGetPremium(document: Document, prefix: FeaturePlacement.Prefix) {
        getPremiumStartHelper.startPaywallOrGetPremium(document, prefix)
    }

    /**
     * Single-page export is the path that needs no premium.
     */
    private fun trySinglePage() {
        viewModel.sendCapResultAnalytics(CapLimitDialogResultEvent.Action.TrySinglePage)
        viewModel.startSinglePageExport()
    }

    private fun sharePdf() {
        viewModel.sendCapResultAnalytics(CapLimitDialogResultEvent.Action.SharePdf)
        viewModel.startGetPremium()
    }

}
