/*
 * Shows the pages of a document just captured by the camera in a snapping horizontal list, and
 * lets the user retake, add, delete, rename, filter, tune and save them. The page view model is
 * built from the navigation arguments and owns the document. It emits LiveData events that the
 * fragment observes for the life of its view. The camera nav-graph view model carries camera state
 * in both directions: onCreate copies it into the page view model, and trackClick copies it back
 * before returning to the camera. Editing happens in a GPU filter view that bindDocumentToPreview
 * fades in over the centred page and that applyEditorMode and closeEditPanel fade out; an alpha of
 * exactly 0 on that view marks that no page is loaded into it.
 */
package com.brivirel.scanner.camera.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.scanner.ActionCameraPreviewToCamera
import com.brivirel.scanner.BackPressListener
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.recycler.CenterItemFinder
import com.brivirel.scanner.basescanner.recycler.adapter.LayoutFactory
import com.brivirel.scanner.basescanner.recycler.adapter.ViewHolderFactory
import com.brivirel.scanner.basescanner.recycler.snap.FirstItemSnapHelper
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingBottomMargins
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingTopMargins
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForBottomPaddings
import com.brivirel.scanner.basescanner.utils.dpToPx
import com.brivirel.scanner.basescanner.utils.getScreenWidth
import com.brivirel.scanner.camera.CameraJobScope
import com.brivirel.scanner.camera.preview.adapter.CameraPreviewAdapter
import com.brivirel.scanner.camera.preview.adapter.CameraPreviewPageDelegate
import com.brivirel.scanner.camera.preview.adapter.PageImageItem
import com.brivirel.scanner.camera.preview.slider.FilterAdapter
import com.brivirel.scanner.camera.preview.slider.SliderLayoutManager
import com.brivirel.scanner.databinding.FragmentCameraDocumentPreviewBinding
import com.brivirel.scanner.databinding.LayoutColorPanelBinding
import com.brivirel.scanner.documents.entities.Document2
import com.brivirel.scanner.documents.entities.Page2
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.TuneParams
import com.brivirel.scanner.documents.itemVariant.ItemVariantPreferences
import com.brivirel.scanner.documents.utils.drawHighlightPaths
import com.brivirel.scanner.editor.BasePreviewFragment
import com.brivirel.scanner.editor.TuneSeekBarListener
import com.brivirel.scanner.editor.state.EditorMode
import com.brivirel.scanner.highlight.HighlightPaint
import com.brivirel.scanner.preview.PageIndicatorScrollListener
import com.brivirel.scanner.view.NotScrollLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.c_2
import com.bumptech.glide.d
import com.google.android.material.bottomsheet.BottomSheetBehavior
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Implements BackPressListener so the host can route back presses here; the inherited binding
 * field, set in onCreateView, holds the colour panel layout.
 */
class CameraDocumentPreviewFragment : BasePreviewFragment(), BackPressListener {

    /**
     * The view model is keyed by the document path and the starting page index from the navigation
     * arguments, and navArgs is first read when viewModel is first touched, in onCreate at the
     * earliest.
     */
    override val viewModel: CameraDocumentPreviewViewModel by viewModel {
        parametersOf(Path(navArgs.documentPath), navArgs.pageIndex)
    }
    /**
     * Scoped to the camera navigation graph, so the camera screen and this preview share one
     * instance and hand its repository between them.
     */
    val cameraViewModel: CameraJobScope by navGraphViewModels(R.id.nav_graph_camera)
    val navArgs by navArgs<CameraDocumentPreviewFragmentArgs>()
    val itemVariantProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ItemVariantPreferences>()
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so animation listeners and posted
     * runnables that run later must tolerate null.
     */
    var previewBinding: FragmentCameraDocumentPreviewBinding? = null
    /**
     * Created in onViewCreated from the colour panel root and cleared in onDestroyView;
     * onBackPressed reads its state to decide whether back closes the panel.
     */
    var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    val handler = Handler(Looper.getMainLooper())
    /**
     * Reads previewBinding when it runs rather than when it is posted, so running after
     * onDestroyView changes nothing.
     */
    val pageNumberHider = Runnable {
        previewBinding?.pageNumberView?.visibility = View.GONE
    }

    /**
     * Read lazily because resources are only reachable once the fragment is attached;
     * bindDocumentToPreview uses it for the highlight paint.
     */
    private val highlightStrokeWidth by lazy {
        resources.getDimension(R.dimen.highlight_stroke_width)
    }

    private val signatureStrokeWidth by lazy {
        resources.getDimension(R.dimen.signature_paint_stroke_width)
    }

    /**
     * Bottom margin of the page list while no edit panel is open; closeEditPanel restores it.
     */
    private val closeFilterMargin by lazy {
        16.dpToPx
    }

    val openFilterMargin by lazy {
        50.dpToPx
    }

    val openTuneMargin by lazy {
        110.dpToPx
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The colour panel is an included layout, so its binding is bound onto the already
        // inflated view instead of being inflated separately.
        previewBinding = FragmentCameraDocumentPreviewBinding.inflate(inflater, container, false).also {
            binding = LayoutColorPanelBinding.bind(it.colorPanelLayout.root)
        }
        // Asks for window insets to be dispatched to the new root; the inset helpers attached in
        // onViewCreated turn them into margins and paddings.
        return previewBinding?.root?.apply {
            androidx.core.view.ViewCompat.requestApplyInsets(this)
        }
    }

    /**
     * Clearing the fling listener and adapter first makes the RecyclerView drop its references to
     * the snap helper and adapter before the binding is released; super runs after the fields are
     * cleared.
     */
    override fun onDestroyView() {
        previewBinding?.viewPager?.apply {
            onFlingListener = null
            adapter = null
        }
        previewBinding = null
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    /**
     * While the view model is busy, the press is swallowed and nothing happens. Otherwise an
     * expanded colour panel is hidden and the edit UI is restored, and in any other sheet state
     * checkPageChanged decides what follows. True is returned in every case, so back never reaches
     * a default handler.
     */
    override fun onBackPressed(): Boolean {
        if (!viewModel.isBusy) {
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                closeEditPanel()
            } else {
                viewModel.checkPageChanged()
            }
        }
        return true
    }

    /**
     * Writes this screen's camera state back into the shared camera view model before navigating,
     * the reverse of the copy in onCreate, so the camera screen continues from it.
     */
    fun trackClick(position: Int){
        cameraViewModel.repository = viewModel.cameraState
        // Back to the camera on this document: a page position retakes that page, -1 adds pages.
        (activity as? NavigatorActivity)?.navigateSafely(
            ActionCameraPreviewToCamera(
                viewModel.documentPath().path, "Camera", "/", false, "CameraDocPreview", position, "Camera"
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        previewBinding?.previewLayout?.doOnApplyWindowInsetsForAddingTopMargins()

        previewBinding?.previewTools?.doOnApplyWindowInsetsForAddingBottomMargins()

        binding?.root?.doOnApplyWindowInsetsForBottomPaddings(false)

        previewBinding?.run {

            // The close, save, add-page and rename buttons and the colour panel buttons share one
            // listener class, told apart only by the index passed with the fragment.
            closeView.setOnClickListener(PreviewActionClickListener(this@CameraDocumentPreviewFragment, 0))

            saveDocButton.setOnClickListener(PreviewActionClickListener(this@CameraDocumentPreviewFragment, 1))

            addPageButton.setOnClickListener(PreviewActionClickListener(this@CameraDocumentPreviewFragment, 2))

            previewTools.setOnItemSelectedListener { item ->
                if (item.itemId == R.id.menuRetake) {
                    // The centred page is taken again on the camera.
                    val position = CenterItemFinder.findCenteredPosition(viewPager)
                    // A retake starts only when the view model is idle and the centred position is
                    // a real page; a position of -1 is ignored, and so is one at or past the page
                    // count, which counts as 0 while pages is still null.
                    if (!viewModel.isBusy && position > -1 && position < (viewModel.pages.value?.size ?: 0)) trackClick(position)
                    // Returning false leaves the retake item unselected in the tools bar.
                    return@setOnItemSelectedListener false
                }
                // Any other item id becomes the view model's overlay drop mode, and the item is
                // shown as selected.
                viewModel.setOverlayDropMode(item.itemId)
                true
            }

            renameTextView.setOnClickListener(PreviewActionClickListener(this@CameraDocumentPreviewFragment, 3))

            viewPager.apply {
                layoutManager = NotScrollLayoutManager(context)
                val delegates = arrayOf<ViewHolderFactory>(
                    CameraPreviewPageDelegate(
                        { _: PageImageItem -> onCloseClick(CenterItemFinder.findCenteredPosition(viewPager)) }
                    )
                )
                // binders keyed by their layout resource
                val binders = SparseArray<ViewHolderFactory>()
                for (delegate in delegates) {
                    // Every delegate must also be a LayoutFactory or this cast throws; a repeated
                    // layout resource replaces the earlier binder.
                    binders.put((delegate as LayoutFactory).layoutRes, delegate)
                }
                // Starting with editor mode None and selected index -1 means no page is in edit
                // mode and none is selected; setCurrentPageItem and applyEditorMode change these
                // later.
                adapter = CameraPreviewAdapter(binders).apply {
                    editorMode = EditorMode.None
                    selectedIndex = -1
                }
                // PREVENT_WHEN_EMPTY holds back restoring the list's scroll position until the
                // adapter has items, so a restored position is not lost while pages are still
                // loading.
                adapter?.stateRestorationPolicy =
                    RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

                // The indicator listener updates the page number text and calls onSetCurrentPage
                // with the new position; onShowPageNumber always returns true.
                pageNumberView?.let { pageNumberText ->
                    addOnScrollListener(
                        PageIndicatorScrollListener(
                            resources,
                            pageNumberText,
                            false,
                            ::onSetCurrentPage,
                            ::onShowPageNumber
                        )
                    )
                }
                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                // The snap helper settles scrolling on one page, and the page CenterItemFinder
                // then reports is the one that retake, delete and auto-tune act on.
                FirstItemSnapHelper().attachToRecyclerView(this)
            }

            binding?.saveView?.setOnClickListener(PreviewActionClickListener(this@CameraDocumentPreviewFragment, 4))

            binding?.closeView?.setOnClickListener(PreviewActionClickListener(this@CameraDocumentPreviewFragment, 5))

            // color panel sheet starts hidden
            binding?.root?.let { sheet ->
                bottomSheetBehavior = BottomSheetBehavior.from(sheet).apply {
                    // With skipCollapsed set, the sheet moves between expanded and hidden only, so
                    // onBackPressed has to test for STATE_EXPANDED alone.
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_HIDDEN
                    // Every state change of the sheet goes to a callback that holds this fragment.
                    addBottomSheetCallback(CameraDocumentPreviewSheetCallback(this@CameraDocumentPreviewFragment, 0))
                }
            }

            resetButton.setOnClickListener(PreviewActionClickListener(this@CameraDocumentPreviewFragment, 6))

            // setup tune sliders
            binding?.tuneBinding?.run {
                // The three sliders share one listener class, built with indexes 0, 1 and 2 for
                // brightness, contrast and detailing.
                brightnessSeekBar.setOnSeekBarChangeListener(TuneSeekBarListener(this@CameraDocumentPreviewFragment, 0))
                contrastSeekBar.setOnSeekBarChangeListener(TuneSeekBarListener(this@CameraDocumentPreviewFragment, 1))
                detailingSeekBar.setOnSeekBarChangeListener(TuneSeekBarListener(this@CameraDocumentPreviewFragment, 2))
            }

            // Checked changes also fire when code calls setChecked; the isEnabled guard, turned
            // off by closeEditPanel, keeps those changes from starting an auto-tune for the
            // centred page.
            applyAllCheckBox.setOnCheckedChangeListener { _, isChecked ->
                if (applyAllCheckBox.isEnabled) {
                    val pageIndex = CenterItemFinder.findCenteredPosition(viewPager)
                    viewModel.onAutoTune(pageIndex, isChecked)
                }
            }

            binding?.filtersBinding?.run {
                val filterRecycler = filterPicker
                // side padding keeps the selected filter centered
                val padding = getScreenWidth(filterRecycler.context) / 2 - 39.dpToPx
                // For example, on a 1080 px wide screen where 39 dp is 117 px, each side gets 540
                // - 117 = 423 px, so the first and last filters can reach the middle.
                filterRecycler.setPadding(padding, 0, padding, 0)
                // The slider layout manager reports to a listener holding the picker and this
                // fragment, while the adapter's item clicks go to a handler for the same picker.
                filterRecycler.layoutManager = SliderLayoutManager(filterRecycler.context).apply {
                    listener = CameraPreviewFilterListener(filterRecycler, this@CameraDocumentPreviewFragment)
                }
                filterRecycler.adapter = FilterAdapter().apply {
                    this.cameraState = SliderItemClickHandler(filterRecycler)
                }
            }

            // All four views start fully transparent; bindDocumentToPreview loads a page only
            // while filterView alpha is exactly 0, so this marks the editor as empty.
            filterView?.alpha = 0f
            overlayImageView?.alpha = 0f
            startHidView?.alpha = 0f
            endHidView?.alpha = 0f
        }

        // Every observer is tied to viewLifecycleOwner, so observation ends with the view while
        // the view model and its data live on; each EventObserver gets this fragment and its own
        // index, 0 to 21.
        viewModel.run {
            val fragment = this@CameraDocumentPreviewFragment
            documentNameLiveData.observe(viewLifecycleOwner, EventObserver(fragment, 13))
            pages.observe(viewLifecycleOwner, EventObserver(fragment, 16))
            pageInfoEventView.observe(viewLifecycleOwner, EventObserver(fragment, 17))
            editStateEvent.observe(viewLifecycleOwner, EventObserver(fragment, 18))
            selectedFilter.observe(viewLifecycleOwner, EventObserver(fragment, 0))
            tuneParamsLive.observe(viewLifecycleOwner, EventObserver(fragment, 1))
            saveEventsLive.observe(viewLifecycleOwner, EventObserver(fragment, 19))
            busyState.observe(viewLifecycleOwner, EventObserver(fragment, 20))
            filterEventView.observe(viewLifecycleOwner, EventObserver(fragment, 21))
            rotateEventView.observe(viewLifecycleOwner, EventObserver(fragment, 3))
            cropEventView.observe(viewLifecycleOwner, EventObserver(fragment, 4))
            closeEventView.observe(viewLifecycleOwner, EventObserver(fragment, 5))
            loadingState.observe(viewLifecycleOwner, EventObserver(fragment, 6))
            rotateEventsLive.observe(viewLifecycleOwner, EventObserver(fragment, 7))
            filterEventsLive.observe(viewLifecycleOwner, EventObserver(fragment, 8))
            interfaceMode.observe(viewLifecycleOwner, EventObserver(fragment, 9))
            saveEventView.observe(viewLifecycleOwner, EventObserver(fragment, 10))
            discardEventView.observe(viewLifecycleOwner, EventObserver(fragment, 11))
            openDocumentEvent.observe(viewLifecycleOwner, EventObserver(fragment, 12))
            settingsEventView.observe(viewLifecycleOwner, EventObserver(fragment, 14))
            pageIndex.observe(viewLifecycleOwner, EventObserver(fragment, 15))
            overlayDropMode.observe(viewLifecycleOwner, EventObserver(fragment, 2))
        }
    }

    /**
     * For any mode, the centred page is recorded as the view model's selected index. Only
     * EditorMode.None does more: it fades out the editor views and, 300 ms later, resets the
     * adapter's mode for that page.
     */
    fun applyEditorMode(mode: EditorMode) {
        val recycler = previewBinding?.viewPager ?: return
        val pageIndex = CenterItemFinder.findCenteredPosition(recycler)
        viewModel.selectedIndex = pageIndex
        val adapter = recycler.adapter as CameraPreviewAdapter?
        if (mode == EditorMode.None) {
            // The fade-out runs whenever the GPU view is at least partly shown, so a view still at
            // 0 is left as it is.
            if ((previewBinding?.filterView?.alpha ?: 0f) > 0f) {
                previewBinding?.filterView?.let {
                    // The listener passed with the view is notified as the fade ends.
                    it.animate().alpha(0f).setDuration(300)
                        .setListener(GpuImageViewAnimatorListener(it, 0))
                }
                previewBinding?.overlayImageView?.let {
                    it.animate().alpha(0f).setDuration(300)
                        .setListener(ImageViewClearAnimatorListener(it, 0))
                }
                // Pending fade-ins of the side views are cancelled before they are zeroed;
                // otherwise an alpha(1f) animation started by bindDocumentToPreview would bring
                // them back.
                previewBinding?.startHidView?.animate()?.cancel()
                previewBinding?.endHidView?.animate()?.cancel()
                previewBinding?.startHidView?.alpha = 0f
                previewBinding?.endHidView?.alpha = 0f
            }
            // The 300 ms delay matches the fade, so the page in the list returns to its normal
            // look only once the editor has faded off it. The runnable uses the adapter captured
            // now and rebinds just pageIndex with closeUpdatePayloads.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    adapter?.editorMode = mode
                    adapter?.notifyItemChanged(pageIndex, CameraPreviewAdapter.closeUpdatePayloads)
                },
                300
            )
        }
    }

    /**
     * Brings back the toolbar, tools and save button, and undoes the edit layout: list bottom
     * margin back to 16 dp, reset button hidden, checkbox invisible and disabled. It then hands
     * off to applyEditorMode(None).
     */
    fun closeEditPanel() {
        previewBinding?.run {
            toolbarView.visibility = View.VISIBLE
            previewTools.visibility = View.VISIBLE
            saveDocButton.visibility = View.VISIBLE
            (viewPager.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = closeFilterMargin
            resetButton.visibility = View.GONE
            applyAllCheckBox.visibility = View.INVISIBLE
            // While disabled, the checkbox's listener ignores checked changes, following the guard
            // set in onViewCreated.
            applyAllCheckBox.isEnabled = false
        }
        applyEditorMode(EditorMode.None)
    }

    fun applyPageFilter(page: Page2, filter: Filter, tuneParams: TuneParams?) {
        // When the page's value from d.filterName matches the requested filter name, the caller's
        // tune params are kept.
        if (d.filterName(page) == filter.name) {
            previewBinding?.filterView?.let { BasePreviewFragment.applyFilter(it, filter, tuneParams) }
        } else {
            // With no document the filter is applied without tune params.
            val document = viewModel.document.value as Document2?
            previewBinding?.filterView?.let { BasePreviewFragment.applyFilter(it,
                filter,
                if (document != null) c_2.documentTuneParams(document, filter) else null
            ) }
        }
        // Makes the GPU view draw a new frame with the filter just applied.
        previewBinding?.filterView?.requestRender()
    }

    /**
     * Applies the given filter and tune params as they are, without comparing against the page's
     * filter as applyPageFilter does, then redraws.
     */
    fun applyPageTune(page: Page2, filter: Filter, tuneParams: TuneParams?) {
        previewBinding?.filterView?.let { BasePreviewFragment.applyFilter(it, filter, tuneParams) }
        previewBinding?.filterView?.requestRender()
    }

    /**
     * Opens the delete confirmation for the given page index; the page delegate passes the centred
     * position.
     */
    private fun onCloseClick(index: Int) {
        (activity as? NavigatorActivity)?.navigateSafely(ActionDeletePageConfirm(index))
    }

    /**
     * Marks the scrolled-to position as the adapter's selected page; count is not read.
     */
    private fun onSetCurrentPage(position: Int, count: Int) {
        setCurrentPageItem(position)
    }

    private fun onShowPageNumber(): Boolean = true

    /**
     * Runs before the view exists. The starting page from the navigation arguments becomes the
     * selected index, and the camera state held by the nav-graph view model is handed to this
     * screen's view model; trackClick writes it back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.selectedIndex = navArgs.pageIndex
        viewModel.cameraState = cameraViewModel.repository
    }

    /**
     * Does nothing without an adapter. Otherwise every item from 0 to itemCount is notified with
     * closeUpdatePayloads, so both the old and the new selected page refresh without tracking
     * which one was selected before.
     */
    fun setCurrentPageItem(position: Int) {
        val adapter = previewBinding?.viewPager?.adapter as? CameraPreviewAdapter
        if (adapter != null) {
            adapter.selectedIndex = position
            adapter.notifyItemRangeChanged(
                0, adapter.itemCount, CameraPreviewAdapter.closeUpdatePayloads)
        }
    }

    companion object {

        /**
         * Declared inside the class, so it can read the fragment's private stroke widths. Only
         * when filterView alpha is exactly 0 is the page loaded: image decoded, filter set,
         * overlay drawn, views faded in. When the view is visible or mid-fade, the page is not
         * reloaded and observeDocument receives the same three arguments.
         */
        fun CameraDocumentPreviewFragment.bindDocumentToPreview(
            page: Page2,
            filter: Filter,
            tuneParams: TuneParams?,
            observeDocument: (Page2, Filter, TuneParams?) -> Unit
        ) {
            if (previewBinding?.filterView?.alpha == 0f) {
                previewBinding?.filterView?.setScaleType(GPUImage.ScaleType.CENTER_INSIDE)
                // The image file is decoded first; for a page with an owner, that bitmap is
                // replaced by the view model's loadPageBitmap result.
                var frameBitmap = BitmapFactory.decodeFile(page.imageFile.path)
                page.owner?.let {
                    frameBitmap = viewModel.loadPageBitmap(page)
                }

                previewBinding?.filterView?.let { BasePreviewFragment.applyFilter(it, filter, tuneParams) }
                previewBinding?.filterView?.setImage(frameBitmap)
                previewBinding?.overlayImageView?.run {
                    // When the page has no highlights and no highlight set, the overlay is set to
                    // null, which also clears a previous page's overlay.
                    val highlightSet = page.highlightSet
                    setImageBitmap(
                        if (page.highlights.isEmpty() && highlightSet == null) {
                            null
                        } else {
                            // Sized and configured like the frame bitmap, so the overlay shares
                            // the page image's pixel grid.
                            Bitmap.createBitmap(frameBitmap.width, frameBitmap.height, frameBitmap.config).apply {
                                if (highlightSet != null) {
                                    val highlightPaint = HighlightPaint(highlightStrokeWidth)
                                    val highlights = highlightSet.highlights
                                    // An empty highlight list draws nothing, but the bitmap is
                                    // still kept for the signatures drawn below.
                                    if (highlights.isNotEmpty()) {
                                        drawHighlightPaths(highlights, Canvas(this), highlightPaint)
                                    }
                                }
                                // Only BoundedSignStroke entries of page.highlights are drawn as
                                // signatures. They are drawn even when highlightSet is null, which
                                // is why a non-empty highlights list on its own creates the
                                // bitmap.
                                com.bumptech.glide.AppUtils.drawSignatures(this, signatureStrokeWidth, page.highlights.filterIsInstance<com.brivirel.scanner.documents.entities.sign.BoundedSignStroke>())
                            }
                        }
                    )
                }
                // The filter view and both side views fade in over 300 ms, the length of the
                // fade-out in applyEditorMode. Passing a null listener clears the end-of-fade
                // listener that the fade-out left on the view's reused animator.
                previewBinding?.filterView
                    ?.animate()
                    ?.alpha(1f)
                    ?.setDuration(300)
                    ?.setListener(null)
                previewBinding?.startHidView
                    ?.animate()
                    ?.alpha(1f)
                    ?.setDuration(300)
                    ?.setListener(null)
                previewBinding?.endHidView
                    ?.animate()
                    ?.alpha(1f)
                    ?.setDuration(300)
                    ?.setListener(null)
                // The overlay appears at once instead of fading with the other views.
                previewBinding?.overlayImageView?.alpha = 1f
            } else {
                observeDocument(page, filter, tuneParams)
            }
        }
    }
}
