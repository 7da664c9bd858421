/*
 * Runs a share sheet for exporting several documents at once. It configures whichever of three
 * layouts the base class inflated (newBinding, then horizontalBinding, then binding) and wires its
 * options to shareAs, shareAsZip or the text path. Each of these is guarded by sendingStarted, so
 * only the first choice takes effect. hideAllOptions then clears every option and attaches a
 * receivers fragment, while ExportMultiFilesViewModel does the sharing. Its sharedItemLoaded and
 * sendingState LiveData close the sheet on the success screen or show the preparing title.
 * Cancelling dismisses the sheet and logs a user-cancel event only for a zip share.
 */
package com.brivirel.scanner.export.multiFile

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ShareDocumentEvent
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.scanner.analytics.event.shareLink.ShareFileCopyEvent
import com.brivirel.scanner.analytics.event.shareZip.CompressionFailedEvent
import com.brivirel.scanner.analytics.event.shareZip.ShareZipSelectedEvent
import com.brivirel.scanner.analytics.event.splitShare.ShareEditablePdfEvent
import com.brivirel.scanner.analytics.event.splitShare.ShareImageEvent
import com.brivirel.scanner.analytics.event.splitShare.SharePdfEvent
import com.brivirel.scanner.export.common.ExportShareSheetFragment
import com.brivirel.scanner.export.common.ShareType
import com.brivirel.scanner.export.common.strategy.RootExportStrategyHelper
import com.brivirel.scanner.export.multiFile.receivers.MultiFilesShareSheetReceiverFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ExportMultiShareSheetFragment : ExportShareSheetFragment() {

    /**
     * Set to true by hideAllOptions and never reset, so after the first chosen option every later
     * tap on any option is ignored.
     */
    private var sendingStarted = false
    private val navArgs by navArgs<ExportMultiShareSheetFragmentArgs>()

    /**
     * Navigates only when the host activity is a NavigatorActivity and does nothing otherwise. The
     * same listener is handed to onFileRendered and to the receivers fragment.
     */
    private val finishListener: () -> Unit = {
        if (activity is NavigatorActivity) {
            (activity as NavigatorActivity).navigateTo(R.id.action_successExport)
        }
    }

    /**
     * Built lazily on first access. The view model receives the activity's component name (null if
     * the fragment is detached) followed by the document list from the navigation arguments, in
     * that order.
     */
    private val viewModel by viewModel<ExportMultiFilesViewModel> {
        val sharableDocs = requireNotNull(navArgs.sharableDocs.toList())
        parametersOf(activity?.componentName, sharableDocs)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the first non-null binding in this order is configured; the other branches are
        // skipped entirely.
        if (newBinding != null) {
            // With share-as-link turned off, the link group, message option and premium label are
            // removed from this layout.
            if (!abTest.shareLinkEnabled) {
                newBinding?.shareAsLinkGroup?.visibility = View.GONE
                newBinding?.messageDocView?.visibility = View.GONE
                newBinding?.premiumFeatureLabel?.visibility = View.GONE
            }
            // Copy shares the documents as TXT with the Library source. This is the same guarded
            // sequence as sendAsText, written inline.
            newBinding?.shareCopyView?.setOnClickListener {
                if (!sendingStarted) {
                    hideAllOptions()
                    viewModel.shareSheet(ShareType.TXT, ShareDocumentEvent.Source.Library)
                    AnalyticsManager.tracker.track(OcrAnalyticsEvent())
                }
            }
            newBinding?.shareAsZipView?.setOnClickListener { shareAsZip() }
            // In this layout the PDF-text row shares as FILE, not as TXT.
            newBinding?.shareAsPdfTextContentView?.setOnClickListener {
                shareAs(ShareType.FILE)
            }
            // The link option stays on screen but dimmed to 35% opacity and disabled, so taps on
            // it do nothing.
            newBinding?.shareLinkTextView?.alpha = .35f
            newBinding?.shareLinkView?.isEnabled = false
            newBinding?.messageDocView?.visibility = View.VISIBLE
            newBinding?.cancelButton?.setOnClickListener {
                onCancel()
            }
        } else if (horizontalBinding != null) {

            // The horizontal layout never offers zip, message or the premium label, whatever the
            // A/B flags say.
            horizontalBinding?.shareAsZip?.visibility = View.GONE
            horizontalBinding?.messageDoc?.visibility = View.GONE
            horizontalBinding?.premiumFeatureLabel?.visibility = View.GONE

            horizontalBinding?.cancelButton?.setOnClickListener {
                onCancel()
            }
            // Text content starts a TXT share and the link row starts a FILE share. Copy goes
            // through sendAsText; all three pass the sendingStarted guard.
            horizontalBinding?.shareAsTextContent?.setOnClickListener {
                shareAs(ShareType.TXT)
            }

            horizontalBinding?.shareLink?.setOnClickListener {
                shareAs(ShareType.FILE)
            }

            horizontalBinding?.shareCopy?.setOnClickListener { sendAsText(this) }

        } else {
            if (!abTest.shareLinkEnabled) {
                binding?.shareAsLinkGroup?.visibility = View.GONE
                binding?.messageDocView?.visibility = View.GONE
                binding?.premiumFeatureLabel?.visibility = View.GONE
            }
            // A/B TEST
            if (abTest.splitShareCopy) {
                binding?.shareCopyView?.visibility = View.GONE
                binding?.shareAsPdfView?.visibility = View.VISIBLE
                binding?.shareAsImageView?.visibility = View.VISIBLE
            } else {
                binding?.shareAsPdfView?.visibility = View.GONE
                binding?.shareAsImageView?.visibility = View.GONE
                binding?.shareCopyView?.visibility = View.VISIBLE
            }
            binding?.shareCopyView?.setOnClickListener {
                if (!sendingStarted) {
                    hideAllOptions()
                    viewModel.shareSheet(ShareType.TXT, ShareDocumentEvent.Source.Library)
                    AnalyticsManager.tracker.track(OcrAnalyticsEvent())
                }
            }
            binding?.shareAsPdfView?.setOnClickListener { shareAs(ShareType.FILE) }
            binding?.shareAsImageView?.setOnClickListener { shareAs(ShareType.IMAGE) }
            binding?.shareAsZipView?.setOnClickListener { shareAsZip() }
            binding?.shareLinkTextView?.alpha = .35f
            binding?.shareLinkView?.isEnabled = false
            binding?.messageDocView?.visibility = View.VISIBLE
            binding?.cancelButton?.setOnClickListener {
                onCancel()
            }
        }

        // Both observers are bound to the view lifecycle, so they stop delivering once the view is
        // destroyed. A false value from sharedItemLoaded is ignored.
        viewModel.sharedItemLoaded.observe(viewLifecycleOwner) {
            onFileRendered(it, finishListener)
        }
        viewModel.sendingState.observe(viewLifecycleOwner) {
            showSpinnerWithInitialText(it)
        }
    }

    /** A rendered file ends the sheet on the success screen. */
    private fun onFileRendered(rendered: Boolean, finish: () -> Unit) {
        if (rendered) {
            // dismissAllowingStateLoss lets the sheet close even if the result arrives after the
            // fragment state was saved; finish then runs the navigation.
            dismissAllowingStateLoss()
            finish()
        }
    }

    /** While the files are prepared the sheet shows the preparing title and the cancel option. */
    private fun showSpinnerWithInitialText(inProgress: Boolean) {
        // A false progress value leaves the sheet unchanged; nothing is reset when sending stops.
        if (!inProgress) return
        // Only the legacy binding gets the preparing title. The plural form follows the document
        // count, so three documents pick the quantity form for 3.
        binding?.titleView?.text = resources.getQuantityString(R.plurals.preparing_file, navArgs.sharableDocs.size)
        binding?.cancelButton?.visibility = View.VISIBLE
        newBinding?.cancelButton?.visibility = View.VISIBLE
        horizontalBinding?.cancelButton?.visibility = View.VISIBLE
    }

    fun onCancel() {
        // The cancel event is logged only when the view model's current share type is ZIP,
        // reported as a ShareFileCopyEvent with the user-cancel reason. Any other type just
        // dismisses.
        if (viewModel.shareType == ShareType.ZIP) {
            AnalyticsManager.tracker.track(
                ShareFileCopyEvent(
                    navArgs.linkSource,
                    CompressionFailedEvent.Reason.CancelByUser
                )
            )
        }
        dismissAllowingStateLoss()
    }

    private fun hideAllOptions() {
        // The flag is set before anything else, so the guards in shareAs, shareAsZip and
        // sendAsText reject any option tapped after this point.
        sendingStarted = true
        binding?.messageDocView?.visibility = View.GONE
        binding?.premiumFeatureLabel?.visibility = View.GONE
        binding?.shareCopyView?.visibility = View.GONE
        binding?.shareAsPdfView?.visibility = View.GONE
        binding?.shareAsImageView?.visibility = View.GONE
        binding?.shareAsZipView?.visibility = View.GONE
        binding?.shareLinkTextView?.visibility = View.GONE
        binding?.shareLinkView?.visibility = View.GONE
        binding?.shareAsTextContentView?.visibility = View.GONE
        binding?.shareAsTextView?.visibility = View.GONE
        binding?.premiumFeatureLabelTxt?.visibility = View.GONE
        binding?.shareAsPdfTextContentView?.visibility = View.GONE
        binding?.shareAsPdfTextView?.visibility = View.GONE
        binding?.premiumFeatureLabel3?.visibility = View.GONE

        // Every binding is hidden in turn; null ones are skipped by the safe calls, so only the
        // inflated layout changes.
        newBinding?.messageDocView?.visibility = View.GONE
        newBinding?.premiumFeatureLabel?.visibility = View.GONE
        newBinding?.shareCopyView?.visibility = View.GONE
        newBinding?.shareAsZipView?.visibility = View.GONE
        newBinding?.shareLinkTextView?.visibility = View.GONE
        newBinding?.shareLinkView?.visibility = View.GONE
        newBinding?.shareAsTextContentView?.visibility = View.GONE
        newBinding?.shareAsTextView?.visibility = View.GONE
        newBinding?.premiumFeatureLabelTxt?.visibility = View.GONE
        newBinding?.shareAsPdfTextContentView?.visibility = View.GONE
        newBinding?.shareAsPdfTextView?.visibility = View.GONE
        newBinding?.premiumFeatureLabel3?.visibility = View.GONE
        newBinding?.dividerView?.visibility = View.GONE
        newBinding?.arrowView?.visibility = View.GONE

        horizontalBinding?.messageDoc?.visibility = View.GONE
        horizontalBinding?.premiumFeatureLabel?.visibility = View.GONE
        horizontalBinding?.shareCopy?.visibility = View.GONE
        horizontalBinding?.shareAsTextContent?.visibility = View.GONE
        horizontalBinding?.shareAsZip?.visibility = View.GONE
        horizontalBinding?.shareAsPdfTextContent?.visibility = View.GONE
        horizontalBinding?.shareAsPdfText?.visibility = View.GONE
        horizontalBinding?.shareLink?.visibility = View.GONE
        horizontalBinding?.premiumFeatureLabel3?.visibility = View.GONE
        horizontalBinding?.premiumFeatureLabelTxt?.visibility = View.GONE
        horizontalBinding?.divider?.visibility = View.GONE
        horizontalBinding?.arrow?.visibility = View.GONE

        // Once the options are gone, a MultiFilesShareSheetReceiverFragment is attached with the
        // view model's export source and the same finish listener used for rendered files.
        RootExportStrategyHelper().attachReceiversFragment(
            this,
            viewModel.exportSource,
            finishListener,
            MultiFilesShareSheetReceiverFragment()
        )
    }

    /**
     * On the first call this hides the options, starts the view model share with the Library
     * source, then tracks an event for the type. For example, shareAs(FILE) tracks a
     * ShareFileCopyEvent with the link source. TXT and any type not listed are shared but tracked
     * by nothing here.
     */
    fun shareAs(type: ShareType) {
        if (!sendingStarted) {
            hideAllOptions()
            viewModel.shareSheet(type, ShareDocumentEvent.Source.Library)
            when (type) {
                ShareType.PDF -> {
                    AnalyticsManager.tracker.track(SharePdfEvent(navArgs.linkSource))
                }

                ShareType.PDF_EDITABLE -> {
                    AnalyticsManager.tracker.track(ShareEditablePdfEvent(navArgs.linkSource))
                }

                ShareType.IMAGE -> {
                    AnalyticsManager.tracker.track(ShareImageEvent(navArgs.linkSource))
                }

                ShareType.FILE -> {
                    AnalyticsManager.tracker.track(ShareFileCopyEvent(navArgs.linkSource))
                }

                else -> {}
            }
        }
    }

    /**
     * Unlike shareAs, the zip share also passes the link source to the view model. The
     * zip-selected event is tracked after the share has started.
     */
    fun shareAsZip() {
        if (!sendingStarted) {
            hideAllOptions()
            viewModel.shareZip(ShareDocumentEvent.Source.Library, navArgs.linkSource)
            AnalyticsManager.tracker.track(ShareZipSelectedEvent(navArgs.linkSource))
        }
    }

    companion object {

        /**
         * Takes the fragment explicitly and, being inside the class, reads its private flag, view
         * model and hideAllOptions. It repeats the guarded TXT share and tracks an OCR analytics
         * event.
         */
        fun sendAsText(fragment: ExportMultiShareSheetFragment) {
            if (!fragment.sendingStarted) {
                fragment.hideAllOptions()
                fragment.viewModel.shareSheet(ShareType.TXT, ShareDocumentEvent.Source.Library)
                AnalyticsManager.tracker.track(OcrAnalyticsEvent())
            }
        }
    }
}
