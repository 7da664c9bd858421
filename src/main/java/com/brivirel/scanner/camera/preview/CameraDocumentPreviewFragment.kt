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
import com.brivirel.scanner.BackPressListener
import com.brivirel.scanner.NavigatorActivity
//GAP(B) import com.brivirel.scanner.analytics.event.AnalyticsEvent
import com.brivirel.scanner.app.R
//GAP(B) import com.brivirel.scanner.basescanner.recycler.RecyclerPositions
//GAP(B) import com.brivirel.scanner.basescanner.recycler.adapter.ItemBinder
//GAP(B) import com.brivirel.scanner.basescanner.recycler.adapter.LayoutItem
import com.brivirel.scanner.basescanner.recycler.snap.FirstItemSnapHelper
//GAP(B) import com.brivirel.scanner.basescanner.utils.addBottomMargin
//GAP(B) import com.brivirel.scanner.basescanner.utils.addTopMargin
//GAP(B) import com.brivirel.scanner.basescanner.utils.applyBottomPadding
import com.brivirel.scanner.camera.CameraJobScope
//GAP(B) import com.brivirel.scanner.camera.preview.adapter.CameraPreviewAdapter
//GAP(B) import com.brivirel.scanner.camera.preview.adapter.CameraPreviewPageDelegate
//GAP(B) import com.brivirel.scanner.camera.preview.slider.FilterAdapter
//GAP(B) import com.brivirel.scanner.camera.preview.slider.SliderLayoutManager
import com.brivirel.scanner.databinding.FragmentCameraDocumentPreviewBinding
import com.brivirel.scanner.databinding.LayoutColorPanelBinding
import com.brivirel.scanner.documents.entities.Document2
import com.brivirel.scanner.documents.entities.Page2
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.TuneParams
import com.brivirel.scanner.documents.itemVariant.ItemVariantPreferences
//GAP(B) import com.brivirel.scanner.documents.utils.HighlightDrawer
import com.brivirel.scanner.editor.BasePreviewFragment
//GAP(B) import com.brivirel.scanner.editor.TuneSeekBarListener
import com.brivirel.scanner.editor.state.EditorMode
import com.brivirel.scanner.highlight.HighlightPaint
import com.brivirel.scanner.preview.PageIndicatorScrollListener
//GAP(B) import com.brivirel.scanner.view.NotScrollLayoutManager
import com.bumptech.glide.c_2
import com.bumptech.glide.d
//GAP(B) import com.bumptech.glide.e_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
//GAP(B) import com.google.firebase.b
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlin.LazyThreadSafetyMode
//GAP(B) import kotlin.jvm.internal.i_2
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CameraDocumentPreviewFragment : BasePreviewFragment(), BackPressListener {

    override val viewModel: CameraDocumentPreviewViewModel by viewModel {
        parametersOf(Path(navArgs.documentPath), navArgs.pageIndex)
    }
    val cameraViewModel: CameraJobScope by navGraphViewModels(R.id.nav_graph_camera)
    private val navArgs by navArgs<CameraDocumentPreviewFragmentArgs>()
    val itemVariantProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ItemVariantPreferences>()
    }

    var binding2: FragmentCameraDocumentPreviewBinding? = null
    var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    private val handler = Handler()
    private val pageNumberHider = Runnable {
        binding2?.pageNumberView?.visibility = View.GONE
    }

    private val highlightStrokeWidth by lazy {
        resources.getDimension(R.dimen.highlight_stroke_width)
    }

    private val signatureStrokeWidth by lazy {
        resources.getDimension(R.dimen.signature_paint_stroke_width)
    }

/*GAP(B)
    private val closeFilterMargin by lazy {
        i_2.this_(16)
    }

    private val openFilterMargin by lazy {
        i_2.this_(50)
    }

    private val openTuneMargin by lazy {
        i_2.this_(110)
    }
GAP(B)*/

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding2 = FragmentCameraDocumentPreviewBinding.inflate(inflater, container, false).also {
            binding = LayoutColorPanelBinding.bind(it.colorPanelLayout.root)
        }
        return binding2?.root?.apply {
            //GAP(B) b.instanceof_(this)
        }
    }

    override fun onDestroyView() {
        binding2?.viewPager?.apply {
            // Clearing the fling listener and adapter detaches them from the recycler before the
            // view is dropped.
            onFlingListener = null
            adapter = null
        }
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
/*GAP(B)
        if (!viewModel.isBusy()) {
            // With the sheet expanded, back hides it and closes the edit panel instead of moving
            // on.
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                closeEditPanel()
            } else {
                viewModel.checkPageChanged()
            }
        }
GAP(B)*/
        // Back is always reported as handled, even while the view model is busy and nothing
        // happens.
        return true
    }

    fun trackClick(position: Int){
        // Copies this screen's repository back into the graph-scoped view model before navigating.
        cameraViewModel.repository = viewModel.cameraState
/*GAP(B)
        (activity as? NavigatorActivity)?.navigateSafely(
            AnalyticsEvent.pageRecyclerClick(
                viewModel.documentPath.path, "CameraDocPreview", position
            )
        )
GAP(B)*/
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

/*GAP(B)
        binding2?.contentLayout?.addTopMargin()

        binding2?.bottomBar?.addBottomMargin()

        binding?.root?.applyBottomPadding(false)

        binding2?.run {

            rotateButton.setOnClickListener(PreviewActionClickListener(this@CameraDocumentPreviewFragment, 0))

            cropButton.setOnClickListener(PreviewActionClickListener(this@CameraDocumentPreviewFragment, 1))

            tuneButton.setOnClickListener(PreviewActionClickListener(this@CameraDocumentPreviewFragment, 2))

            modeSpinner.setOnItemSelectedListener { item ->
                viewModel.setOverlayDropMode(item.itemId)
                true
            }

            saveButton.setOnClickListener(PreviewActionClickListener(this@CameraDocumentPreviewFragment, 3))

            previewRecycler.apply {
                layoutManager = NotScrollLayoutManager(context)
                val delegates = arrayOf<ItemBinder>(
                    CameraPreviewPageDelegate(
                        onCloseClick = ::onCloseClick
                    )
                )
                // binders keyed by their view type
                val binders = SparseArray<ItemBinder>()
                for (delegate in delegates) {
                    // Every delegate must also be a LayoutItem or this cast throws; a repeated
                    // view type replaces the earlier binder.
                    binders.put((delegate as LayoutItem).viewType, delegate)
                }
                adapter = CameraPreviewAdapter(binders).apply {
                    editorMode = EditorMode.None
                    // -1 selects no page until the scroll listener reports the current one.
                    selectedIndex = -1
                }
                // Saved scroll state is restored only once the adapter has items.
                adapter?.stateRestorationPolicy =
                    RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

                pageNumberText?.let { pageNumberText ->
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
                // The snap helper sets itself as the recycler's fling listener, which is why
                // onDestroyView clears it.
                FirstItemSnapHelper().attachToRecyclerView(this)
            }

            binding?.resetButton?.setOnClickListener(PreviewActionClickListener(this@CameraDocumentPreviewFragment, 4))

            binding?.applyButton?.setOnClickListener(PreviewActionClickListener(this@CameraDocumentPreviewFragment, 5))

            // color panel sheet starts hidden
            binding?.root?.let { sheet ->
                bottomSheetBehavior = BottomSheetBehavior.from(sheet).apply {
                    // With collapse skipped, the sheet moves only between expanded and hidden,
                    // which are the two states back handling expects.
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_HIDDEN
                    addBottomSheetCallback(CameraDocumentPreviewSheetCallback(this@CameraDocumentPreviewFragment, 0))
                }
            }

            filterButton.setOnClickListener(PreviewActionClickListener(this@CameraDocumentPreviewFragment, 6))

            // setup tune sliders
            binding?.tuneControls?.run {
                brightnessSeekBar.setOnSeekBarChangeListener(TuneSeekBarListener(this@CameraDocumentPreviewFragment, 0))
                contrastSeekBar.setOnSeekBarChangeListener(TuneSeekBarListener(this@CameraDocumentPreviewFragment, 1))
                detailingSeekBar.setOnSeekBarChangeListener(TuneSeekBarListener(this@CameraDocumentPreviewFragment, 2))
            }

            autoCheckBox.setOnCheckedChangeListener { _, isChecked ->
                if (autoCheckBox.isEnabled) {
                    // The page index is read from the recycler when the box is toggled, not taken
                    // from the view model.
                    val pageIndex = RecyclerPositions.toIndex(previewRecycler)
                    viewModel.onAutoTune(pageIndex, isChecked)
                }
            }

            binding?.filterControls?.run {
                // side padding keeps the selected filter centered
                val padding = i_2.super_(filterRecycler.context) / 2 - i_2.this_(39)
                filterRecycler.setPadding(padding, 0, padding, 0)
                filterRecycler.layoutManager = SliderLayoutManager(filterRecycler.context).apply {
                    listener = CameraPreviewFilterListener(filterRecycler, this@CameraDocumentPreviewFragment)
                }
                filterRecycler.adapter = FilterAdapter().apply {
                    this.cameraState = SliderItemClickHandler(filterRecycler)
                }
            }

            // These views start transparent; bindDocumentToPreview uses the GPU view's alpha 0 to
            // decide whether to load the image.
            gpuImageView?.alpha = 0f
            previewImage?.alpha = 0f
            dimView?.alpha = 0f
            shadowView?.alpha = 0f
        }

        viewModel.run {
            val fragment = this@CameraDocumentPreviewFragment
            documentNameLiveData.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 13))
            mediatorNameLiveData.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 16))
            pageInfoEventView.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 17))
            pageEventsLive.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 18))
            saveEventsLive.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 0))
            tuneParamsLive.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 1))
            pageChangeState.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 19))
            busyState.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 20))
            filterEventView.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 21))
            rotateEventView.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 3))
            cropEventView.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 4))
            closeEventView.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 5))
            rotateEventsLive.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 6))
            resetEventsLive.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 7))
            filterEventsLive.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 8))
            cropEventsLive.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 9))
            saveEventView.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 10))
            discardEventView.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 11))
            shareEventView.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 12))
            renameEventView.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 14))
            settingsEventView.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 15))
            overlayDropMode.observe(viewLifecycleOwner, PreviewStateObserver(fragment, 2))
        }
GAP(B)*/
    }

    fun applyEditorMode(mode: EditorMode) {
/*GAP(B)
        // Does nothing once the binding is gone.
        val recycler = binding2?.previewRecycler ?: return
        val pageIndex = RecyclerPositions.toIndex(recycler)
        // The current page is saved before any mode change; for any mode other than None this is
        // the only effect.
        viewModel.pageIndex = pageIndex
        val adapter = recycler.adapter as CameraPreviewAdapter?
        if (mode == EditorMode.None) {
            // The fade-out runs only when the GPU view is fully shown, so a view still at 0 or
            // partway through a fade is left as it is.
            if (binding2?.gpuImageView?.alpha == 1f) {
                binding2?.gpuImageView?.let {
                    it.animate().alpha(0f).setDuration(300)
                        .setListener(GpuImageViewAnimatorListener(it, 0))
                }
                binding2?.previewImage?.let {
                    it.animate().alpha(0f).setDuration(300)
                        .setListener(ImageViewClearAnimatorListener(it, 0))
                }
                binding2?.dimView?.alpha = 0f
                binding2?.shadowView?.alpha = 0f
            }
            // The 300 ms delay equals the fade duration, so the adapter switches mode only after
            // the images have faded out.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    adapter?.setEditorMode(pageIndex, mode)
                },
                300
            )
        }
GAP(B)*/
    }

    fun closeEditPanel() {
/*GAP(B)
        binding2?.run {
            topControls.visibility = View.VISIBLE
            bottomControls.visibility = View.VISIBLE
            rotateButton.visibility = View.VISIBLE
            (previewRecycler.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = closeFilterMargin
            filterButton.visibility = View.GONE
            autoCheckBox.visibility = View.INVISIBLE
            autoCheckBox.isEnabled = false
        }
        applyEditorMode(EditorMode.None)
GAP(B)*/
    }

    fun applyPageFilter(page: Page2, filter: Filter, tuneParams: TuneParams?) {
/*GAP(B)
        // When the page's value from d.public_ matches the requested filter name, the caller's
        // tune params are kept.
        if (d.public_(page) == filter.name) {
            binding2?.gpuImageView?.applyFilter(filter, tuneParams)
        } else {
            // The cast throws if the loading state holds a non-null value that is not a Document2;
            // with no document the filter is applied without tune params.
            val document = viewModel.loadingState.tryGet() as Document2?
            binding2?.gpuImageView?.applyFilter(
                filter,
                if (document != null) c_2.final_(document, filter) else null
            )
        }
        // Redraws the GPU view so the new filter shows.
        binding2?.gpuImageView?.requestRender()
GAP(B)*/
    }

    fun applyPageTune(page: Page2, filter: Filter, tuneParams: TuneParams?) {
/*GAP(B)
        binding2?.gpuImageView?.applyFilter(filter, tuneParams)
        binding2?.gpuImageView?.requestRender()
GAP(B)*/
    }

    private fun onCloseClick(index: Int) {
/*GAP(B)
        (activity as? NavigatorActivity)?.navigateSafely(ClosePageAction(index))
GAP(B)*/
    }

    private fun onSetCurrentPage(position: Int, count: Int) {
        setCurrentPageItem(position)
    }

    private fun onShowPageNumber(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the page index and the repository are set before any view exists; the repository
        // comes from the view model scoped to the camera navigation graph.
        //GAP(B) viewModel.pageIndex = navArgs.pageIndex
        viewModel.cameraState = cameraViewModel.repository
    }

    fun setCurrentPageItem(position: Int) {
/*GAP(B)
        val adapter = binding2?.previewRecycler?.adapter as? CameraPreviewAdapter
        if (adapter != null) {
            adapter.selectedIndex = position
            // Every item is rebound with the payload, because the item that was selected before is
            // not tracked; a count of 0 gives an empty range.
            adapter.notifyItemRangeChanged(
                0, adapter.itemCount, CameraPreviewAdapter.earthUpdatePayloads)
        }
GAP(B)*/
    }

    companion object {

        fun CameraDocumentPreviewFragment.bindDocumentToPreview(
            page: Page2,
            filter: Filter,
            tuneParams: TuneParams?,
            observeDocument: (Page2, Filter, TuneParams?) -> Unit
        ) {
/*GAP(B)
            // Alpha 0 on the GPU view means no page is on screen yet: it starts at 0 in
            // onViewCreated and returns to 0 after leaving editor mode. Only then is the image
            // decoded and faded in; otherwise the callback receives the same arguments, so the
            // image already shown only gets the new filter and tune values.
            if (binding2?.gpuImageView?.alpha == 0f) {
                binding2?.gpuImageView?.setScaleType(GPUImage.ScaleType.CENTER_INSIDE)
                var frameBitmap = BitmapFactory.decodeFile(page.imageFile.path)
                page.owner?.let {
                    frameBitmap = e_2.J(requireContext(), frameBitmap, it.rotation)
                }

                binding2?.gpuImageView?.applyFilter(filter, tuneParams)
                binding2?.gpuImageView?.setImage(frameBitmap)
                binding2?.previewImage?.run {
                    val highlightSet = page.highlightSet
                    setImageBitmap(
                        if (page.filters.isEmpty() && highlightSet == null) {
                            null
                        } else {
                            // The overlay copies the frame's width, height and config so it lines
                            // up pixel for pixel with the GPU image.
                            Bitmap.createBitmap(frameBitmap.width, frameBitmap.height, frameBitmap.config).apply {
                                if (highlightSet != null) {
                                    val highlightPaint = HighlightPaint(highlightStrokeWidth)
                                    val highlights = highlightSet.highlights
                                    // An empty highlight list draws nothing, but the bitmap is
                                    // still kept for the filters drawn below.
                                    if (highlights.isNotEmpty()) {
                                        HighlightDrawer.drawHighlights(highlights, Canvas(this), highlightPaint)
                                    }
                                }
                                c_2.case_(this, signatureStrokeWidth, page.filters)
                            }
                        }
                    )
                }
                binding2?.gpuImageView
                    ?.animate()
                    ?.alpha(1f)
                    ?.setDuration(300)
                    ?.setListener(null)
                binding2?.dimView
                    ?.animate()
                    ?.alpha(1f)
                    ?.setDuration(300)
                    ?.setListener(null)
                binding2?.shadowView
                    ?.animate()
                    ?.alpha(1f)
                    ?.setDuration(300)
                    ?.setListener(null)
                // The overlay appears at once, while the other three views fade in over 300 ms.
                binding2?.previewImage?.alpha = 1f
            } else {
                observeDocument(page, filter, tuneParams)
            }
GAP(B)*/
        }
    }
}
