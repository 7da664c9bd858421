package com.brivirel.scanner.preview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.ads.Advertiser
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.AddNewPageEvent
import com.brivirel.scanner.analytics.event.OpenScanEvent
import com.brivirel.scanner.analytics.event.enum_.ScanMode
import com.brivirel.scanner.databinding.FragmentDocumentPreviewBinding
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.rewarded.BaseRewardedActivity
import com.brivirel.scanner.rewarded.RewardedPremiumSource
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.documents.SignatureManager
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import com.brivirel.imagefilter.gpu.FilterFactory
import com.brivirel.scanner.camera.preview.slider.FilterAdapter
import com.brivirel.scanner.camera.preview.slider.SliderLayoutManager
import jp.co.cyberagent.android.gpuimage.GPUImage
import com.brivirel.scanner.editor.BasePreviewFragment
import com.brivirel.scanner.editor.state.EditorMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.brivirel.scanner.imagepicker.ImagePickerLauncher
import com.brivirel.scanner.premium.PremiumManager
import org.koin.android.ext.android.inject
import com.brivirel.scanner.imagepicker.ImagePickerResult
import com.brivirel.scanner.limits.ScanLimitDialogs
import com.brivirel.scanner.limits.PremiumSourceDialogListener
import com.brivirel.scanner.screen.OpenFromDoc
import com.brivirel.scanner.databinding.PanelDocumentPreviewActionsBinding
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.preview.adapter.DocumentPageDataItem
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.rename.RenameFileType
import com.brivirel.scanner.rename.RenameSource
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.brivirel.scanner.sign.library.LibrarySignViewModel
import com.brivirel.scanner.sign.library.SignLibAdapter
import com.brivirel.scanner.password.CheckPasswordViewModel
import org.koin.core.parameter.parametersOf
import com.google.android.material.radiobutton.MaterialRadioButton

/**
 * The document screen: the stored document's pages in a horizontal pager, its name in the toolbar and
 * the page indicator. The view model is built from the navigation arguments (path, first page, the
 * screen it was opened from, start intent, shortcut flag).
 */
class DocumentPreviewFragment : Fragment() {

    private val args by navArgs<DocumentPreviewFragmentArgs>()

    val viewModel: DocumentPreviewViewModel by viewModel {
        parametersOf(Path(args.documentPath), args.pageIndex, args.fromScreen, args.startIntent, args.openingFromShortcut)
    }

    var binding: FragmentDocumentPreviewBinding? = null

    var actionsBinding: PanelDocumentPreviewActionsBinding? = null

    private val pagesAdapter = PagesAdapter()

    val premiumStartHelper = GetPremiumStartHelper(this)

    private val premiumManager: PremiumManager by inject()

    private val abTest: com.brivirel.scanner.abTest.SegmentConfig by inject()

    val signatureStrokeWidth = lazy { resources.getDimension(com.brivirel.scanner.app.R.dimen.signature_stroke_width) }

    val signatureManager = lazy { SignatureManager() }

    /** Screen updates that the signature work hands to the main thread. */
    val signatureUpdates = MutableSharedFlow<() -> Unit>(extraBufferCapacity = 8)

    var selectedSignatureId: Long? = null

    /** The colour choice of the shown panel before its own colour's chooser opened: the chooser's Cancel checks it again. */
    @JvmField var selectedColorId = View.NO_ID

    /** The own colours last applied through the colour chooser: the marker's and the signature's. */
    var highlightColor = Color.MAGENTA
    var signatureColor = Color.MAGENTA

    /** Set by a finished rewarded video: one placed signature may be saved without premium. */
    var signatureRewardGranted = false

    /** Asks for the document's password; the check-password screen shares it. */
    @JvmField val checkPasswordViewModel: Lazy<CheckPasswordViewModel> = viewModel()

    /** The signature library, drawn at a list row's size (width, height, stroke scale, padding). */
    val signLibraryViewModel: Lazy<LibrarySignViewModel> = viewModel {
        val density = resources.displayMetrics.density
        parametersOf(240 * density, 80 * density, 1f, 8 * density)
    }

    /** Set by an earned scan-limit reward until its pick is imported (the processing flag drops): meanwhile no second offer. */
    var isPendingRecognition = false

    val imagePicker by lazy(LazyThreadSafetyMode.NONE) {
        // 9121 is the request code the picker matches in onActivityResult.
        ImagePickerLauncher(this, 9121).apply { results.observe(this@DocumentPreviewFragment) { ImagePickerResultLambda(this@DocumentPreviewFragment).invoke(it as ImagePickerResult) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made here, in this screen's store: a dialog restored over it (rename, rotate, OCR pages) takes it in its onCreate.
        viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDocumentPreviewBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.viewPager.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(binding.viewPager)
        binding.viewPager.adapter = pagesAdapter
        binding.viewPager.addOnScrollListener(
            PageIndicatorScrollListener(resources, binding.pageNumberView, false,
                { position: Int, _: Int -> if (position >= 0) viewModel.pageIndex = position }, { true })
        )
        binding.backView.setOnClickListener { closeScreen() }
        binding.titleTextView.setOnClickListener {
            val name = viewModel.documentNameLiveData.value ?: return@setOnClickListener
            (activity as? com.brivirel.scanner.NavigatorActivity)?.navigateSafely(
                com.brivirel.scanner.library.ActionRenameDialogFragment(RenameSource.Doc, RenameAction.Rename, RenameFileType.Doc, name, false))
        }
        binding.toolsLayout.layoutResource = com.brivirel.scanner.app.R.layout.panel_document_preview_actions
        actionsBinding = PanelDocumentPreviewActionsBinding.bind(binding.toolsLayout.inflate())
        actionsBinding?.rotateImageView?.setOnClickListener { if (!viewModel.isBusy) viewModel.getCurrentPage()?.let { viewModel.rotatePage(it) } }
        viewModel.rotateEvents.observe(viewLifecycleOwner) { viewModel.updateDoc() }
        // A rotation of a page with highlights or signatures asks first whether to drop them.
        viewModel.overlayDropMode.observe(viewLifecycleOwner) { mode -> mode?.let { (activity as? com.brivirel.scanner.NavigatorActivity)?.navigateSafely(ActionDropMode(it)) } }
        actionsBinding?.filterImageView?.setOnClickListener { showColorPanel(tune = false) }
        actionsBinding?.brightnessImageView?.setOnClickListener {
            val page = viewModel.getCurrentPage() ?: return@setOnClickListener
            showColorPanel(tune = true)
            // The tune panel starts from the shown page's stored values.
            viewModel.tuneParams.value = Pair(com.bumptech.glide.d.tuneParams(page), EditorMode.Brightness.name)
        }
        binding.colorPanelLayout.tuneBinding.run {
            viewModel.tuneParamsLive.observe(viewLifecycleOwner) { (params, _) -> BasePreviewFragment.setTuneProgress(this, params) }
            // A user's move sets one value (the mapping of editor/TuneSeekBarListener); the others stay.
            val tuneListener = object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (!fromUser) return
                    val half = bar.max / 2
                    when (bar) {
                        brightnessSeekBar -> viewModel.updateTuneParams(brightNess = (progress - half) / (half.toFloat()))
                        contrastSeekBar -> viewModel.updateTuneParams(contrast = if (progress <= half) progress * 2f / bar.max else (progress - half) * 6f / bar.max + 1f)
                        else -> viewModel.updateTuneParams(detailing = (progress - half) * 4f / half.toFloat())
                    }
                }
                override fun onStartTrackingTouch(bar: SeekBar) = Unit
                override fun onStopTrackingTouch(bar: SeekBar) = Unit
            }
            listOf(brightnessSeekBar, contrastSeekBar, detailingSeekBar).forEach { it.setOnSeekBarChangeListener(tuneListener) }
        }
        binding.colorPanelLayout.closeView.setOnClickListener { closeColorPanel() }
        binding.colorPanelLayout.saveView.setOnClickListener {
            closeColorPanel()
            val params = viewModel.tuneParamsLive.value?.first ?: return@setOnClickListener
            val applyAll = binding.applyAllCheckBox.isChecked
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val pages = pagesToEdit(applyAll)
                viewModel.applyTuneParamsToOtherPages(params, viewModel.documentPath.path, pages)
                viewModel.updateDoc()
            }
        }
        actionsBinding?.cropImageView?.setOnClickListener {
            val page = viewModel.getCurrentPage() ?: return@setOnClickListener
            (activity as? com.brivirel.scanner.NavigatorActivity)?.navigateSafely(ActionCropFragment(page.pageId, "Preview"))
        }
        binding.colorPanelLayout.filtersBinding.filterPicker.run {
            layoutManager = SliderLayoutManager(context).apply { listener = FilterSliderListenerImpl(this@run, this@DocumentPreviewFragment) }
            // A tapped filter scrolls to the slider's centre, where the slider picks it.
            adapter = FilterAdapter().apply { cameraState = ScrollToViewClickListener(this@run) }
        }
        viewModel.refreshAdapterEvents.observe(viewLifecycleOwner) { filter ->
            val context = requireContext().applicationContext
            val applyAll = binding.applyAllCheckBox.isChecked
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val pages = pagesToEdit(applyAll)
                viewModel.applyFilterToOtherPages(filter.name, GPUImage(context), FilterFactory.create(context, filter), viewModel.documentPath.path, pages)
            }
        }
        actionsBinding?.highlightImageView?.setOnClickListener { onHighlightRequested() }
        binding.highlightPanelLayout.saveView.setOnClickListener { saveHighlights() }
        binding.highlightPanelLayout.closeView.setOnClickListener { closeHighlight() }
        actionsBinding?.signImageView?.setOnClickListener { openSignaturePanel() }
        binding.signaturePanelLayout.addNewSignatureView.setOnClickListener { createSignature() }
        binding.signaturePanelLayout.saveView.setOnClickListener {
            if (viewModel.signatureWorkMode == SignatureWorkMode.CREATE) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { saveToolbarSignature() }
            } else if (viewModel.signatureWorkMode == SignatureWorkMode.EDIT && !premiumManager.isPremiumAccessible() && !signatureRewardGranted) {
                // A placed signature is kept for premium, or once after a rewarded video (save is tapped
                // again, as on the signature-placing screen); otherwise the paywall for the signature spot.
                (activity as? BaseRewardedActivity)?.showRewardedOffer(RewardedPremiumSource.Signature,
                    { signatureRewardGranted = true }, { premiumStartHelper.startOnce(PremiumSource.Signature) }, {})
            } else if (viewModel.signatureWorkMode == SignatureWorkMode.EDIT) {
                signatureRewardGranted = false
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    savePlacedSignatures()
                    redrawPage()
                    signatureUpdates.emit { closeSignaturePanel() }
                }
            }
        }
        binding.signaturePanelLayout.closeView.setOnClickListener { closeSignaturePanel() }
        // The panels' colours, eraser, thickness and opacity, and the own colour's chooser (the last own colour in it).
        binding.highlightPanelLayout.colorRadioGroup.setOnCheckedChangeListener(PanelCheckedChangeListener(this, 0))
        binding.signaturePanelLayout.colorRadioGroup.setOnCheckedChangeListener(PanelCheckedChangeListener(this, 1))
        binding.highlightPanelLayout.opacitySeekBar.setOnSeekBarChangeListener(DocumentPreviewSeekBarListener(this, 0))
        binding.highlightPanelLayout.scribbleSeekBar.setOnSeekBarChangeListener(DocumentPreviewSeekBarListener(this, 1))
        binding.signaturePanelLayout.scribbleSeekBar.setOnSeekBarChangeListener(DocumentPreviewSeekBarListener(this, 1))
        binding.highlightPanelLayout.addColorButton.setOnClickListener { openColorChooser(highlightColor) }
        binding.signaturePanelLayout.addColorBtn.setOnClickListener { openColorChooser(signatureColor) }
        binding.colorChooserPanelLayout.saveView.setOnClickListener(ColorChooserClickListener(this, binding.colorChooserPanelLayout, 0))
        binding.colorChooserPanelLayout.closeView.setOnClickListener(ColorChooserClickListener(this, binding.colorChooserPanelLayout, 1))
        // A placed signature picked on the page shows its colour and thickness in the panel.
        binding.editSignImageView.signs.onSignPicked = SignatureColorChangeListener(this)
        viewModel.highlightStrokeWidth.observe(viewLifecycleOwner) {
            binding.highlightPanelLayout.scribbleSeekBar.progress = it - 1
            binding.drawView.setThickness(it)
        }
        viewModel.selection.observe(viewLifecycleOwner) {
            binding.highlightPanelLayout.opacitySeekBar.progress = it
            binding.drawView.setOpacity(it)
        }
        // The signature's thickness goes to the placed signature while one is edited, else to the one drawn.
        viewModel.signatureStrokeWidth.observe(viewLifecycleOwner) {
            binding.signaturePanelLayout.scribbleSeekBar.progress = it - 1
            if (viewModel.signatureWorkMode == SignatureWorkMode.EDIT) binding.editSignImageView.setStrokeWidthLevel(it)
            else binding.drawSignatureView.setThickness(it)
        }
        // A library signature is placed on the page; its delete button asks before it goes.
        val signAdapter = SignLibAdapter({ id: Any? -> selectSignature(id as Long) },
            { id: Any? -> (activity as? com.brivirel.scanner.NavigatorActivity)?.navigateSafely(ActionDeleteSignatureDialogFragment(id as Long)) })
        binding.signaturePanelLayout.signaturePicker.layoutManager = LinearLayoutManager(requireContext())
        binding.signaturePanelLayout.signaturePicker.adapter = signAdapter
        signLibraryViewModel.value.signatures.observe(viewLifecycleOwner) { signatures ->
            signAdapter.items.clear()
            signAdapter.items.addAll(signatures)
            signAdapter.notifyDataSetChanged()
            binding.signaturePanelLayout.noSignaturesView.visibility = if (signatures.isEmpty()) View.VISIBLE else View.GONE
        }
        signLibraryViewModel.value.selectedIds.observe(viewLifecycleOwner) { ids ->
            signAdapter.removeSignatures(ids)
            if (signAdapter.items.isEmpty()) binding.signaturePanelLayout.noSignaturesView.visibility = View.VISIBLE
        }
        viewLifecycleOwner.lifecycleScope.launch { signatureUpdates.collect { it() } }
        // A page drawn again (its signatures saved) shows once it is written.
        viewModel.saveEvents.observe(viewLifecycleOwner) { viewModel.updateDoc() }
        viewModel.featureEvents.observe(viewLifecycleOwner) { feature ->
            if (feature == DocumentPreviewFeature.Bottombar) actionsBinding?.root?.visibility = View.VISIBLE
        }
        actionsBinding?.reorderImageView?.setOnClickListener {
            (activity as? com.brivirel.scanner.NavigatorActivity)?.navigateSafely(ActionOpenReorderFragment(viewModel.documentPath.path))
        }
        actionsBinding?.addPageImageView?.setOnClickListener { PreviewAddPageListener(this).onAction() }
        viewModel.addPageEvents.observe(viewLifecycleOwner) { variant ->
            when (variant) {
                AddPageVariant.IMPORT -> {
                    // The scan limit policy decides whether the picker may import several images.
                    imagePicker.pickImages(viewModel.scanLimitPolicy.canImport())
                    Advertiser.lockByTag("Preview.PickFromGallery")
                }
                AddPageVariant.CAMERA -> {
                    AnalyticsManager.tracker.track(OpenScanEvent(OpenScanEvent.Screen.DocumentLastPageControl))
                    openCamera()
                    AnalyticsManager.tracker.track(AddNewPageEvent(AddNewPageEvent.Source.Document, ScanMode.Import, 0, 0, null, null))
                }
                else -> Unit
            }
        }
        viewModel.documentNameLiveData.observe(viewLifecycleOwner) { binding.titleTextView.text = it }
        // The text switch recognizes the document's text; for several pages the page-count sheet asks which.
        binding.textNotRecognizedLabel.setOnCheckedChangeListener(DocumentPreviewCheckedListener(this, 1))
        viewModel.multiDocEvents.observe(viewLifecycleOwner) {
            (activity as? com.brivirel.scanner.NavigatorActivity)?.navigateSafely(
                androidx.navigation.ActionOnlyNavDirections(com.brivirel.scanner.app.R.id.action_ocrCountPageDialogFragment))
        }
        // The page-count sheet closed with no choice: the switch goes off again.
        viewModel.recognizeMode.observe(viewLifecycleOwner) { if (it == com.brivirel.scanner.ocr.RecognizeMode.NONE) binding.textNotRecognizedLabel.isChecked = false }
        // The lock sets a password, or asks for it to remove it (the document is read again on resume).
        viewModel.documentLive.observe(viewLifecycleOwner) { binding.lockView.setOnClickListener(DocumentLockClickListener(it, this)) }
        // The bottom navigation: share, edit, and the "more" dialog (rename, protect, delete the document).
        binding.previewTools.setOnItemSelectedListener(PreviewMenuItemListener(this))
        viewModel.protectRequests.observe(viewLifecycleOwner) { DocumentLockClickListener(it, this).onClick(binding.lockView) }
        // The share entry opens the share sheet, or the export dialog where the A/B segment turns the sheet off; a share
        // that waited for recognition (editable PDF) comes back as the sheet's initial share.
        viewModel.shareSheetEvents.observe(viewLifecycleOwner) {
            (activity as? com.brivirel.scanner.NavigatorActivity)?.navigateSafely(if (!abTest.enableShareSheet) ActionExportFileDialogFragment(it) else
                ActionExportSingleShareSheetFragment(it, "Document", com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource.DocView, false))
        }
        viewModel.shareEventsLive.observe(viewLifecycleOwner) {
            (activity as? com.brivirel.scanner.NavigatorActivity)?.navigateSafely(
                ActionExportSingleShareSheetFragment(it, "Document", com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource.DocView, true))
        }
        // An import's end lets the next pick over the scan limit meet the offer again.
        viewModel.processingLive.observe(viewLifecycleOwner) { if (it == false) isPendingRecognition = false }
        // "Edit" shows the editing tools and their "done" over the bottom navigation and the lock; "done" goes back.
        viewModel.previewState.observe(viewLifecycleOwner) { state ->
            val edit = state == DocPreviewState.EDIT
            binding.toolsLayout.visibility = if (edit) View.VISIBLE else View.GONE
            binding.saveView.visibility = if (edit) View.VISIBLE else View.GONE
            binding.previewTools.visibility = if (edit) View.INVISIBLE else View.VISIBLE
            binding.lockView.visibility = if (edit) View.GONE else View.VISIBLE
        }
        binding.saveView.setOnClickListener { viewModel.onRequestMode(DocPreviewState.IMAGE) }
        checkPasswordViewModel.value.requestActionLiveData.observe(viewLifecycleOwner) {
            (activity as? com.brivirel.scanner.NavigatorActivity)?.navigateSafely(ActionCheckPassword())
        }
        // A right password for UNBLOCK removed the protection: the document is read again (its lock follows).
        checkPasswordViewModel.value.resultActionLiveData.observe(viewLifecycleOwner) {
            if (it == com.brivirel.scanner.password.PasswordAction.UNBLOCK) viewModel.updateDoc()
        }
        viewModel.pagesLiveData.observe(viewLifecycleOwner) { pages ->
            pagesAdapter.pages = pages
            pagesAdapter.notifyDataSetChanged()
            val index = viewModel.pageIndex.coerceIn(0, (pages.size - 1).coerceAtLeast(0))
            viewModel.pageIndex = index
            binding.viewPager.scrollToPosition(index)
            binding.pageNumberView.text = getString(com.brivirel.scanner.app.R.string.page_number, index + 1, pages.size)
        }
        // "Copy" on the text menu: premium copies the shown page's selected text; otherwise the rewarded offer for it (the
        // text is copied once the video is watched), which falls back to the paywall for the OCR spot.
        binding.ocrActionMenu.copyAction.setOnClickListener { viewModel.onCopyTextClicked() }
        viewModel.copyTextEvents.observe(viewLifecycleOwner) { text ->
            if (premiumManager.isPremiumAccessible()) copyToClipboard(text)
            else (activity as? BaseRewardedActivity)?.showRewardedOffer(RewardedPremiumSource.OCR, { copyToClipboard(text) }, OcrCopyRewardedSpotPremium(this), {})
        }
        viewModel.closeEvents.observe(viewLifecycleOwner) { closeScreen() }
        // The screen is a destination of the main screen's graph: "finish" (a document opened from the library) goes back too.
        viewModel.finishEvents.observe(viewLifecycleOwner) { closeScreen() }
    }

    private fun copyToClipboard(text: String) {
        val context = context ?: return
        // The clip has an empty label; only the text matters.
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", text))
        Toast.makeText(context, com.brivirel.scanner.app.R.string.preview_ocr_copied, Toast.LENGTH_SHORT).show()
    }

    /** The "more" entry reads the shown page before its dialog opens (as its compiled twin, PreviewMenuListener, does). */
    fun onMoreMenuClicked() = viewModel.getCurrentPage()

    /** The pager's shown page, once laid out. */
    fun getCurrentPagePosition(): Int? =
        (binding?.viewPager?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()?.takeIf { it >= 0 }

    /** The shown page takes an edit; every page only with "apply to all" checked. */
    private fun pagesToEdit(applyAll: Boolean) =
        if (applyAll) viewModel.documentNavigator.getPagesOfDocument(viewModel.documentPath) else listOfNotNull(viewModel.getCurrentPage())

    /** The colour panel shows the filters or the tune sliders under their title, with "apply to all" above it. */
    private fun showColorPanel(tune: Boolean) {
        val panel = binding?.colorPanelLayout ?: return
        panel.cropTitleView.setText(if (tune) com.brivirel.scanner.app.R.string.edit_tune else com.brivirel.scanner.app.R.string.edit_color)
        panel.filtersBinding.root.visibility = if (tune) View.GONE else View.VISIBLE
        panel.tuneBinding.root.visibility = if (tune) View.VISIBLE else View.GONE
        panel.root.visibility = View.VISIBLE
        binding?.applyAllCheckBox?.visibility = View.VISIBLE
        // The filter slider starts at the shown page's stored filter.
        val page = viewModel.getCurrentPage() ?: return
        if (!tune) panel.filtersBinding.filterPicker.post(ScrollToFilterTask(panel.filtersBinding.filterPicker, page))
    }

    private fun closeColorPanel() {
        binding?.colorPanelLayout?.root?.visibility = View.GONE
        binding?.applyAllCheckBox?.visibility = View.GONE
    }

    /** The camera opens on this document; its captures become the document's next pages. */
    fun openCamera() {
        (activity as? com.brivirel.scanner.NavigatorActivity)?.navigateSafely(
            ActionAddToDocument(viewModel.documentPath.path, "Camera", "/", false, OpenFromDoc.DocumentPreview.name,
                viewModel.pageIndex, viewModel.openFromScreen.name))
    }

    fun importImages(uris: List<Uri>) {
        viewModel.importImages(uris)
    }

    fun showScanLimitAlertDialog() {
        if (!childFragmentManager.isStateSaved) {
            val dialog = ScanLimitDialogs.scanLimitAlertDialog()
            dialog.listener = PremiumSourceDialogListener(PremiumSource.ScanLimit)
            dialog.show(childFragmentManager, "scanLimitAlertDialog")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker.onActivityResult(requestCode, resultCode, data)
    }

    /** The highlight tools open for premium; otherwise the paywall for the highlight spot. */
    fun onHighlightRequested() {
        if (viewModel.isBusy) return
        if (premiumManager.isPremiumAccessible()) {
            openHighlight()
        } else {
            (activity as? BaseRewardedActivity)?.showRewardedOffer(RewardedPremiumSource.Highlight, { openHighlight() }, { premiumStartHelper.startOnce(PremiumSource.Highlight) }, {})
        }
    }

    /** The shown page goes under the marker's draw view, with the highlight panel. */
    private fun openHighlight() {
        val binding = binding ?: return
        val page = viewModel.getCurrentPage() ?: return
        viewModel.currentPage = page
        binding.drawView.setImageBitmap(viewModel.loadPageBitmap(page))
        binding.drawView.visibility = View.VISIBLE
        binding.highlightPanelLayout.root.visibility = View.VISIBLE
        selectedColorId = binding.highlightPanelLayout.colorRadioGroup.checkedRadioButtonId
    }

    private fun saveHighlights() {
        val drawView = binding?.drawView ?: return
        // Without a display scale yet, nothing is saved.
        val proportion = drawView.realToDisplayImageSizeProportion ?: return
        viewModel.onFinishHighlightDrawing(proportion, drawView.highlightPathActions, drawView.highlightPaint)
        closeHighlight()
    }

    private fun closeHighlight() {
        val binding = binding ?: return
        binding.drawView.visibility = View.GONE
        binding.highlightPanelLayout.root.visibility = View.GONE
        // Once hidden, the marker's page image and strokes are wiped (mode 0).
        HighlightClearListener(binding.drawView, 0).onAnimationEnd(null)
    }

    /** The signature panel replaces the bottom bar. */
    private fun openSignaturePanel() {
        if (viewModel.isBusy) return
        val binding = binding ?: return
        viewModel.signatureWorkMode = SignatureWorkMode.PICK
        actionsBinding?.root?.visibility = View.GONE
        binding.signaturePanelLayout.signaturePicker.visibility = View.VISIBLE
        binding.signaturePanelLayout.addNewSignatureView.visibility = View.VISIBLE
        binding.signaturePanelLayout.editSignGroup.visibility = View.GONE
        binding.signaturePanelLayout.root.visibility = View.VISIBLE
        signLibraryViewModel.value.loadInstructions()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { showPlacedSignatures() }
    }

    /** "Create signature": the draw view takes the user's strokes. */
    private fun createSignature() {
        AnalyticsManager.tracker.track(ScannerAnalyticsEvent("Create Signature Tapped"))
        viewModel.signatureWorkMode = SignatureWorkMode.CREATE
        binding?.drawSignatureView?.visibility = View.VISIBLE
        hideEditViews()
    }

    /** The new library signature is the selected one; the draw view closes and the signature is placed on the page. */
    fun selectSignature(signatureId: Long) {
        selectedSignatureId = signatureId
        viewModel.signatureWorkMode = SignatureWorkMode.EDIT
        binding?.drawSignatureView?.visibility = View.GONE
        hideEditViews()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { placeSignature(signatureId) }
    }

    /** A signature drawn or placed: the signature panel shows its colour and thickness in place of the library. */
    fun hideEditViews() {
        val panel = binding?.signaturePanelLayout ?: return
        panel.signaturePicker.visibility = View.GONE
        panel.noSignaturesView.visibility = View.GONE
        panel.addNewSignatureView.visibility = View.GONE
        panel.editSignGroup.visibility = View.VISIBLE
        selectedColorId = panel.colorRadioGroup.checkedRadioButtonId
    }

    /** The own colour's chooser opens at [color], the panel's last own colour. */
    private fun openColorChooser(color: Int) {
        val chooser = binding?.colorChooserPanelLayout ?: return
        chooser.colorPicker.color = color
        applySignatureBackground()
        chooser.root.visibility = View.VISIBLE
    }

    /** The colour chooser's swatch shows its picker's colour. */
    fun applySignatureBackground() {
        binding?.colorChooserPanelLayout?.run { selectedColorView.setBackgroundColor(colorPicker.color) }
    }

    /** A panel's own-colour button ([tintColor]: the marker's, else the signature's): checked, it shows that own colour. */
    fun setColorButton(button: MaterialRadioButton, checked: Boolean, tintColor: Boolean) {
        button.isChecked = checked
        button.backgroundTintList = if (!checked) ContextCompat.getColorStateList(requireContext(), com.brivirel.scanner.app.R.color.light_gray)
            else ColorStateList.valueOf(if (tintColor) highlightColor else signatureColor)
    }

    /** While a finger is on a panel's slider, a dot at its word shows the value: sized by thickness, shaded by opacity. */
    fun updateTuneLabel() = binding?.highlightPanelLayout?.run { labelScribble.scaleX = (scribbleSeekBar.progress + 1f) / (scribbleSeekBar.max + 1); labelScribble.scaleY = labelScribble.scaleX }

    fun updateSignatureLabel() = binding?.signaturePanelLayout?.run { labelScribble.scaleX = (scribbleSeekBar.progress + 1f) / (scribbleSeekBar.max + 1); labelScribble.scaleY = labelScribble.scaleX }

    fun updateHighlightLabel() = binding?.highlightPanelLayout?.run { labelOpacity.alpha = opacitySeekBar.progress / 100f }

    fun setHighlightSliderVisible(visible: Boolean) { binding?.highlightPanelLayout?.labelScribble?.isVisible = visible }

    fun setSignatureSliderVisible(visible: Boolean) { binding?.signaturePanelLayout?.labelScribble?.isVisible = visible }

    fun setHighlightLabelsVisible(visible: Boolean) { binding?.highlightPanelLayout?.labelOpacity?.isVisible = visible }

    private fun closeSignaturePanel() {
        val binding = binding ?: return
        viewModel.signatureWorkMode = null
        binding.drawSignatureView.visibility = View.GONE
        binding.editSignImageView.visibility = View.GONE
        // Once hidden, the placing view is locked and emptied.
        SignEditEndListener(binding.editSignImageView, this).onAnimationEnd(null)
        binding.signaturePanelLayout.root.visibility = View.GONE
        actionsBinding?.root?.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Pages added, reordered or edited on other screens show when the document comes back.
        viewModel.updateDoc()
    }

    private fun closeScreen() {
        if (!findNavController().popBackStack()) activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.viewPager?.adapter = null
        binding = null
        actionsBinding = null
    }

    /** One page image per item of the pager. */
    private class PagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var pages: List<DocumentPageDataItem> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val page = pages[position]
            val image = holder.itemView as ImageView
            image.tag = page.id
            image.setOnClickListener { page.onClick(page, true) }
            Glide.with(image).load(page.imageFile).signature(ObjectKey(page.version)).into(image)
        }

        override fun getItemCount(): Int = pages.size
    }
}
