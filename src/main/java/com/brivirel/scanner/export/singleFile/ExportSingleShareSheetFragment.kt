/*
 * Shows a share sheet for a single document and turns each button press into a ShareType posted to
 * DocumentExportViewModel.sharedItemLiveData, which the registered observers and the attached
 * receivers fragment then act on. onCreate picks up the preview or library view model depending on
 * the source argument, and onViewCreated configures whichever of three layout bindings is present,
 * wiring click listeners and LiveData observers. The shareInProgress flag is shared by the share
 * methods: hideShareButtons sets it, and most entry points return early while it is set, so a
 * second share does not start on top of the first. Premium-gated types pass through
 * checkPremiumForShare, and updateButtons resumes the last recorded type once the user turns
 * premium.
 */
package com.brivirel.scanner.export.singleFile

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.navArgs
import com.brivirel.ktandroid.paramsOf
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ocr.OCRSource
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.scanner.analytics.event.shareLink.ShareFileCopyEvent
import com.brivirel.scanner.analytics.event.shareLink.ShareLinkEvent
import com.brivirel.scanner.analytics.event.shareZip.CompressionFailedEvent
import com.brivirel.scanner.analytics.event.shareZip.ShareZipSelectedEvent
import com.brivirel.scanner.analytics.event.splitShare.ShareEditablePdfEvent
import com.brivirel.scanner.analytics.event.splitShare.ShareImageEvent
import com.brivirel.scanner.analytics.event.splitShare.SharePdfEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.FragmentShareSheetHorizontalBinding
import com.brivirel.scanner.databinding.FragmentShareSheetNewBinding
import com.brivirel.scanner.documents.utils.hasTextRecognized
import com.brivirel.scanner.auth.isOnline
import com.brivirel.scanner.export.common.ExportShareSheetFragment
import com.brivirel.scanner.export.common.ShareType
import com.brivirel.scanner.export.common.strategy.RootExportStrategyHelper
import com.brivirel.scanner.export.singleFile.receivers.SingleFileShareSheetReceiverFragment
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.brivirel.scanner.library.LibraryFragment
import com.brivirel.scanner.library.LibraryViewModel
import com.brivirel.scanner.preview.DocumentPreviewFragment
import com.brivirel.scanner.preview.DocumentPreviewViewModel
import com.brivirel.scanner.premium.PremiumController
import com.brivirel.scanner.premium.PremiumStatusWatcher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class ExportSingleShareSheetFragment : ExportShareSheetFragment() {

    /**
     * Only one of these two view models is set, chosen by shareArgs.source in onCreate; for any
     * other source both stay null, and shareAsEditablePdf then skips its text-recognition check.
     */
    private var documentViewModel: DocumentPreviewViewModel? = null
    private var libraryViewModel: LibraryViewModel? = null
    /**
     * Set by hideShareButtons and reportShareMethod, and cleared again by shareAsLink when the
     * link share cannot go ahead; share methods and updateButtons read it to avoid a second share
     * or a label reappearing mid-share.
     */
    var shareInProgress: Boolean = false

    val premiumStartHelper = GetPremiumStartHelper(this)
    /**
     * Cast to PremiumStatusWatcher wherever the current premium state is read, so the injected
     * instance must implement that interface or the cast throws.
     */
    val premiumManager by inject<PremiumController>()
    val shareArgs: ExportSingleShareSheetFragmentArgs by navArgs()
    /**
     * Passed to the receivers fragment in hideShareButtons; it navigates to the success
     * destination only when the host is a NavigatorActivity, and the trailing Unit makes the
     * lambda's type () -> Unit whatever navigateTo returns.
     */
    private val finishListener = {
        (activity as? NavigatorActivity)?.navigateTo(R.id.action_successExport)
        Unit
    }

    /**
     * Built lazily on first access with the activity's component name and the document;
     * requireNotNull throws IllegalArgumentException at that point if the arguments carry no
     * sharableDoc.
     */
    val shareViewModel by viewModel<DocumentExportViewModel> {
        parametersOf(activity?.componentName, requireNotNull(shareArgs.sharableDoc))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The owner producer scopes the view model to the preview fragment, so this sheet gets the
        // same instance that fragment uses; requireNotNull throws if that fragment cannot be found
        // when onCreate runs.
        if (shareArgs.source == "Document") {
            documentViewModel = getViewModel<DocumentPreviewViewModel>(ownerProducer = {
                requireNotNull((activity as NavigatorActivity).findFragmentByClass(DocumentPreviewFragment::class.java))
            })
        } else if (shareArgs.source == "Library") {
            libraryViewModel = getViewModel<LibraryViewModel>(ownerProducer = {
                requireNotNull((activity as NavigatorActivity).findFragmentByClass(LibraryFragment::class.java))
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the premium labels before any layout branch runs, so they reflect the premium state
        // the sheet opens with.
        if (abTest.shareLinkEnabled) {
            updateButtons((premiumManager as PremiumStatusWatcher).isPremium)
        }

        // The checks run in order new, horizontal, then the plain binding, so only one layout is
        // configured; each layout passes its own codes to SingleShareClickListener.
        if (newBinding != null) {
            if (!abTest.shareLinkEnabled) {
                newBinding?.shareAsLinkGroup?.visibility = View.GONE
                newBinding?.messageDocView?.visibility = View.GONE
                newBinding?.premiumFeatureLabel?.visibility = View.GONE
            }
            newBinding?.shareCopyView?.setOnClickListener(SingleShareClickListener(this, 0))
            newBinding?.shareAsZipView?.setOnClickListener(SingleShareClickListener(this, 4))
            newBinding?.shareAsPdfTextContentView?.setOnClickListener(SingleShareClickListener(this, 5))
            newBinding?.cancelButton?.setOnClickListener(SingleShareClickListener(this, 6))

            // The extra text-PDF row is added only for non-premium users who opened the sheet from
            // a document or the library.
            if (!(premiumManager as PremiumStatusWatcher).isPremium && (shareArgs.source == "Document" || shareArgs.source == "Library")) {
                newBinding?.let { showNewButtons(it) }
            }
        } else if (horizontalBinding != null) {
            if (!abTest.shareLinkEnabled) {
                horizontalBinding?.shareLink?.visibility = View.GONE
                horizontalBinding?.messageDoc?.visibility = View.GONE
                horizontalBinding?.premiumFeatureLabel?.visibility = View.GONE
            }
            horizontalBinding?.shareCopy?.setOnClickListener(SingleShareClickListener(this, 7))
            horizontalBinding?.shareAsZip?.setOnClickListener(SingleShareClickListener(this, 8))
            horizontalBinding?.shareAsPdfTextContent?.setOnClickListener(SingleShareClickListener(this, 9))
            horizontalBinding?.cancelButton?.setOnClickListener(SingleShareClickListener(this, 10))

            if (!(premiumManager as PremiumStatusWatcher).isPremium && (shareArgs.source == "Document" || shareArgs.source == "Library")) {
                horizontalBinding?.let { showHorizontalButtons(it) }
            }
        } else {
            if (!abTest.shareLinkEnabled) {
                binding?.shareAsLinkGroup?.visibility = View.GONE
                binding?.messageDocView?.visibility = View.GONE
                binding?.premiumFeatureLabel?.visibility = View.GONE
            }
            // With splitShareCopy the single copy button is replaced by separate PDF and image
            // buttons; otherwise the reverse.
            if (abTest.splitShareCopy) {
                binding?.shareCopyView?.visibility = View.GONE
                binding?.shareAsPdfView?.visibility = View.VISIBLE
                binding?.shareAsImageView?.visibility = View.VISIBLE
            } else {
                binding?.shareAsPdfView?.visibility = View.GONE
                binding?.shareAsImageView?.visibility = View.GONE
                binding?.shareCopyView?.visibility = View.VISIBLE
            }

            binding?.shareCopyView?.setOnClickListener(SingleShareClickListener(this, 11))
            binding?.shareAsPdfView?.setOnClickListener(SingleShareClickListener(this, 12))
            binding?.shareAsImageView?.setOnClickListener(SingleShareClickListener(this, 1))
            binding?.shareAsZipView?.setOnClickListener(SingleShareClickListener(this, 2))
            binding?.cancelButton?.setOnClickListener(SingleShareClickListener(this, 3))
        }

        // These three observers are registered for every layout and both share modes; the integer
        // selects the observer's reaction.
        shareViewModel.subDialogs.observe(viewLifecycleOwner, ShareSheetStateObserver(this, 5))
        shareViewModel.premiumShareSource.observe(viewLifecycleOwner, ShareSheetStateObserver(this, 4))
        shareViewModel.sharedItemLiveData.observe(viewLifecycleOwner, ShareSheetStateObserver(this, 0))
        // The limit sheet's "Send N pages": the share of the same type goes again, with the pages allowed today.
        shareViewModel.limitedSend.observe(viewLifecycleOwner) { shareViewModel.sharedItemLiveData.postValue(shareViewModel.shareType) }

        // An initial share starts an editable-PDF share at once and skips registering the link,
        // premium and progress observers below.
        if (shareArgs.initialShare) {
            shareWithType(ShareType.PDF_EDITABLE)
        } else {
            if (abTest.shareLinkEnabled) {
                shareViewModel.linkSharingAllowed.observe(viewLifecycleOwner, ShareSheetStateObserver(this, 2))
                shareViewModel.policyRequest.observe(viewLifecycleOwner, ShareSheetStateObserver(this, 3))

                // Observed with the fragment as owner rather than viewLifecycleOwner, so this
                // observer outlives the view; premiumLiveData is also observed with code 7 below,
                // so each change reaches both observers when link sharing is enabled.
                shareViewModel.premiumLiveData.observe(this, ShareSheetStateObserver(this, 1))
            }

            shareViewModel.links.observe(viewLifecycleOwner, ShareSheetStateObserver(this, 6))
            shareViewModel.premiumLiveData.observe(viewLifecycleOwner, ShareSheetStateObserver(this, 7))
            shareViewModel.getProgress().observe(viewLifecycleOwner, ShareSheetStateObserver(this, 8))
        }
    }

    fun updateButtons(isPremium: Boolean) {
        // Picks the three premium labels from whichever binding exists; for the plain binding each
        // may be null when the binding itself is null.
        val (premiumFeature, premiumFeatureTxt, premiumFeature3) = if (newBinding != null) {
            with(newBinding!!) {
                Triple(premiumFeatureLabel, premiumFeatureLabelTxt, premiumFeatureLabel3)
            }
        } else if (horizontalBinding != null) {
            with(horizontalBinding!!) {
                Triple(premiumFeatureLabel, premiumFeatureLabelTxt, premiumFeatureLabel3)
            }
        } else {
            Triple(binding?.premiumFeatureLabel, binding?.premiumFeatureLabelTxt, binding?.premiumFeatureLabel3)
        }
        // Becoming premium hides all three labels and then replays the share the user attempted
        // before upgrading.
        if (isPremium) {
            premiumFeature?.visibility = View.GONE
            premiumFeatureTxt?.visibility = View.GONE
            premiumFeature3?.visibility = View.GONE

            // Once the user is premium, the share type recorded in lastShareType is resumed. Types
            // other than editable PDF, link and text are not resumed.
            when (shareViewModel.lastShareType) {
                ShareType.PDF_EDITABLE -> shareAsEditablePdf()
                ShareType.LINK -> shareAsLink()
                ShareType.TXT -> shareAsText()
                else -> {}
            }
        } else {
            // Leaves the labels as hideShareButtons set them while a share is running.
            if (shareInProgress) return

            premiumFeature?.visibility = View.VISIBLE

            // Maps each link pair to whether its second value is non-blank; the label checks below
            // depend only on the list having entries.
            val linksExists = shareViewModel.links.value?.map { !it.second.isBlank() }
            if (linksExists != null && linksExists.isNotEmpty()) {
                // Each check passes when its binding is null, so with the plain layout and one
                // link both the text and text-PDF labels are shown; with a new or horizontal
                // layout the label follows its row's visibility.
                if (newBinding == null || newBinding!!.shareAsTextContentView?.visibility == View.VISIBLE) {
                    premiumFeatureTxt?.visibility = View.VISIBLE
                }
                if (horizontalBinding == null || horizontalBinding!!.shareAsTextContent?.visibility == View.VISIBLE) {
                    premiumFeatureTxt?.visibility = View.VISIBLE
                }
                if (newBinding == null || newBinding!!.shareAsPdfTextContentView?.visibility == View.VISIBLE) {
                    premiumFeature3?.visibility = View.VISIBLE
                }
                if (horizontalBinding == null || horizontalBinding!!.shareAsPdfTextContent?.visibility == View.VISIBLE) {
                    premiumFeature3?.visibility = View.VISIBLE
                }
            }
            // For the new and horizontal layouts the text-PDF label is shown whether or not any
            // links exist.
            if (newBinding != null) {
                premiumFeature3?.visibility = View.VISIBLE
            }
            if (horizontalBinding != null) {
                premiumFeature3?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * When opened from a document or the library, an unsigned document with no recognized text is
     * sent to text recognition instead and the sheet closes; otherwise shareWithType runs, which
     * repeats the premium check.
     */
    fun shareAsEditablePdf() {
        if (shareViewModel.checkPremiumForShare(ShareType.PDF_EDITABLE)) {
            if (shareInProgress) return

            if (documentViewModel != null || libraryViewModel != null) {
                // A signature on the previewed document skips the recognition step; from the
                // library documentViewModel is null, so the check always runs.
                if (documentViewModel == null || documentViewModel!!.hasSignature().not()) {
                    val document =
                        shareViewModel.documentRepository.getDocument(shareViewModel.document.path)
                    // The == true comparison treats a document the repository cannot find as
                    // having no recognized text, which sends it to recognition.
                    val hasTextRecognized = document?.pages?.any { it.hasTextRecognized() } == true
                    if (!hasTextRecognized) {
                        // Both branches log the same OCR event and dismiss the sheet with state
                        // loss allowed; only the view model that starts recognition differs.
                        if (documentViewModel != null) {
                            AnalyticsManager.tracker.track(OcrAnalyticsEvent(OCRSource.ShareAsEditablePDF))
                            documentViewModel?.recognize(false, shareType = ShareType.PDF_EDITABLE)
                            dismissAllowingStateLoss()
                            return
                        } else {
                            AnalyticsManager.tracker.track(OcrAnalyticsEvent(OCRSource.ShareAsEditablePDF))
                            libraryViewModel?.openDocumentForRecognize(shareViewModel.document.path)
                            dismissAllowingStateLoss()
                            return
                        }
                    }
                }
            }
            shareWithType(ShareType.PDF_EDITABLE)
        }
    }

    /**
     * Gated by the premium check and by shareInProgress; the OCR event is logged with its default
     * source.
     */
    fun shareAsText() {
        if (shareViewModel.checkPremiumForShare(ShareType.TXT)) {
            if (shareInProgress) return

            hideShareButtons()
            shareViewModel.sharedItemLiveData.postValue(ShareType.TXT)
            AnalyticsManager.tracker.track(OcrAnalyticsEvent())
        }
    }

    /**
     * Checks premium and connectivity before posting LINK; it does not test shareInProgress, and
     * on either failure it clears the flag so another share can start.
     */
    fun shareAsLink() {
        if (shareViewModel.checkPremiumForShare(ShareType.LINK)) {
            if (isOnline(context)) {
                hideShareButtons()
                shareViewModel.sharedItemLiveData.postValue(ShareType.LINK)
                AnalyticsManager.tracker.track(
                    ShareLinkEvent(
                        "Share Link Selected",
                        paramsOf("Source", shareArgs.linkSource.value)
                    )
                )
            } else {
                // The toast is skipped when the fragment has no context.
                context?.let { Toast.makeText(it, R.string.alert_no_network, Toast.LENGTH_SHORT).show() }
                shareInProgress = false
            }
        } else {
            shareInProgress = false
        }
    }

    /**
     * Not premium-gated: only shareInProgress blocks it.
     */
    fun shareAsZip() {
        if (shareInProgress) return

        hideShareButtons()
        shareViewModel.sharedItemLiveData.postValue(ShareType.ZIP)

        AnalyticsManager.tracker.track(ShareZipSelectedEvent(shareArgs.linkSource))
    }

    /**
     * The condition reduces to type != PDF_EDITABLE or the premium check passing, so only editable
     * PDF is gated here; for example IMAGE posts at once, while PDF_EDITABLE for a non-premium
     * user posts nothing.
     */
    fun shareWithType(type: ShareType) {
        if (shareInProgress) return
        if (type != ShareType.PDF_EDITABLE || (type == ShareType.PDF_EDITABLE && shareViewModel.checkPremiumForShare(
                ShareType.PDF_EDITABLE
            ))
        ) {
            hideShareButtons()
            // postValue delivers the type on the main thread later, after hideShareButtons has
            // already attached the receivers fragment.
            shareViewModel.sharedItemLiveData.postValue(type)

            // ZIP, TXT and LINK fall through to the empty branch because their own methods log
            // their events.
            when (type) {
                ShareType.PDF ->
                    AnalyticsManager.tracker.track(SharePdfEvent(shareArgs.linkSource))
                ShareType.PDF_EDITABLE ->
                    AnalyticsManager.tracker.track(
                        ShareEditablePdfEvent(
                            shareArgs.linkSource
                        )
                    )
                ShareType.IMAGE -> AnalyticsManager.tracker.track(
                    ShareImageEvent(
                        shareArgs.linkSource
                    )
                )
                ShareType.FILE -> AnalyticsManager.tracker.track(ShareFileCopyEvent(shareArgs.linkSource))
                else -> {
                    //No-op
                }
            }
        }
    }

    /**
     * Every share path calls this before posting a type: it sets shareInProgress first, hides
     * every share control in whichever bindings are non-null, then attaches the receivers
     * fragment.
     */
    fun hideShareButtons() {
        shareInProgress = true
        binding?.apply {
            messageDocView.visibility = View.GONE
            premiumFeatureLabel.visibility = View.GONE
            shareCopyView.visibility = View.GONE
            shareAsImageView.visibility = View.GONE
            shareAsPdfView.visibility = View.GONE
            shareAsZipView.visibility = View.GONE
            shareLinkTextView.visibility = View.GONE
            shareLinkView.visibility = View.GONE
            shareAsTextContentView.visibility = View.GONE
            shareAsTextView.visibility = View.GONE
            premiumFeatureLabelTxt.visibility = View.GONE
            shareAsPdfTextContentView.visibility = View.GONE
            shareAsPdfTextView.visibility = View.GONE
            premiumFeatureLabel3.visibility = View.GONE
        }

        newBinding?.apply {
            messageDocView.visibility = View.GONE
            premiumFeatureLabel.visibility = View.GONE
            shareCopyView.visibility = View.GONE
            shareAsZipView.visibility = View.GONE
            shareAsLinkGroup.visibility = View.GONE
            shareLinkTextView.visibility = View.GONE
            shareLinkView.visibility = View.GONE
            shareAsTextContentView.visibility = View.GONE
            shareAsTextView.visibility = View.GONE
            premiumFeatureLabelTxt.visibility = View.GONE
            shareAsPdfTextContentView.visibility = View.GONE
            shareAsPdfTextView.visibility = View.GONE
            premiumFeatureLabel3.visibility = View.GONE
            dividerView.visibility = View.GONE
            arrowView.visibility = View.GONE
        }

        horizontalBinding?.apply {
            messageDoc.visibility = View.GONE
            premiumFeatureLabel.visibility = View.GONE
            shareCopy.visibility = View.GONE
            shareAsZip.visibility = View.GONE
            shareLink.visibility = View.GONE
            shareAsTextContent.visibility = View.GONE
            premiumFeatureLabelTxt.visibility = View.GONE
            shareAsPdfTextContent.visibility = View.GONE
            shareAsPdfText.visibility = View.GONE
            premiumFeatureLabel3.visibility = View.GONE
            divider.visibility = View.GONE
            arrow.visibility = View.GONE
        }

        // A new helper is created on each call and attaches a fresh
        // SingleFileShareSheetReceiverFragment wired to the shared view model and finishListener.
        RootExportStrategyHelper().attachReceiversFragment(
            this,
            shareViewModel,
            finishListener,
            SingleFileShareSheetReceiverFragment()
        )
    }

    /**
     * Shows the text-PDF row for the new layout, adding its premium label only for non-premium
     * users.
     */
    fun showNewButtons(binding: FragmentShareSheetNewBinding) {
        binding.dividerView.visibility = View.VISIBLE
        binding.shareAsPdfTextContentView.visibility = View.VISIBLE
        binding.shareAsPdfTextView.visibility = View.VISIBLE
        binding.arrowView.visibility = View.VISIBLE
        if ((premiumManager as PremiumStatusWatcher).isPremium.not()) {
            binding.premiumFeatureLabel3.visibility = View.VISIBLE
        }
    }

    /**
     * Same as showNewButtons for the horizontal layout's views.
     */
    fun showHorizontalButtons(binding: FragmentShareSheetHorizontalBinding) {
        binding.divider.visibility = View.VISIBLE
        binding.shareAsPdfTextContent.visibility = View.VISIBLE
        binding.shareAsPdfText.visibility = View.VISIBLE
        binding.arrow.visibility = View.VISIBLE
        if ((premiumManager as PremiumStatusWatcher).isPremium.not()) {
            binding.premiumFeatureLabel3.visibility = View.VISIBLE
        }
    }

    /**
     * Only a cancelled ZIP share is logged, as a file-copy event with the CancelByUser reason; any
     * other type just closes the sheet.
     */
    fun onShareCancelled() {
        if (shareViewModel.shareType == ShareType.ZIP) {
            AnalyticsManager.tracker.track(
                ShareFileCopyEvent(
                    shareArgs.linkSource,
                    CompressionFailedEvent.Reason.CancelByUser
                )
            )
        }
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Exposed as a static method to Java callers; it sets shareInProgress and navigates to the
         * sharing terms action with the link source, so repeated calls while a share is running do
         * nothing.
         */
        @JvmStatic
        fun reportShareMethod(fragment: ExportSingleShareSheetFragment) {
            if (fragment.shareInProgress.not()) {
                fragment.shareInProgress = true
                (fragment.activity as? NavigatorActivity)?.navigateSafely(
                    SharingFileTermsAction(fragment.shareArgs.linkSource)
                )
            }
        }
    }
}
