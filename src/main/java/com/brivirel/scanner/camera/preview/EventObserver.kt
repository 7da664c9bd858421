/*
 * EventObserver is a LiveData observer that routes one kind of event, fixed by the integer passed
 * at construction, to a reaction run in the scope of a CameraDocumentPreviewFragment. Every branch
 * ignores null values, casts a non-null value to the type its event carries, and then updates the
 * fragment's views, starts navigation through NavigatorActivity, or calls the fragment's viewModel
 * and cameraViewModel. The editing flow runs across several event types: an edit state opens an
 * editor or rotation and locks scrolling, the interface mode shows the filter or tune panel,
 * filter and tune changes redraw the current page, and edit done commits the edit and closes the
 * panel. Wherever the preview adapter is touched, selectedIndex and editorMode are set before
 * notifyItemChanged, so the rebound item reads the new state.
 */
package com.brivirel.scanner.camera.preview

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.scanner.DocumentPreviewDirections
import com.brivirel.scanner.LibraryDirections
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.ActionCameraPreviewToCamera
import com.brivirel.scanner.analytics.event.ImportPhotoLibraryEvent
import com.brivirel.scanner.analytics.event.ImportPhotoTappedEvent
//GAP import com.brivirel.scanner.analytics.event.MultiTypeDelegate
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.recycler.CenterItemFinder
import com.brivirel.scanner.basescanner.recycler.adapter.DiffableItem
import com.brivirel.scanner.basescanner.recycler.adapter.ItemWrapper
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewFragment.Companion.bindDocumentToPreview
import com.brivirel.scanner.camera.preview.adapter.CameraPreviewAdapter
import com.brivirel.scanner.camera.preview.adapter.PageImageItem
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.TuneParams
import com.brivirel.scanner.editor.BasePreviewFragment
import com.brivirel.scanner.editor.state.EditorMode
import com.brivirel.scanner.editor.state.EditorState
import com.brivirel.scanner.editor.state.EditorStateShare
import com.brivirel.scanner.editor.state.PreviewEditTool
import com.brivirel.scanner.editor.state.OverlayDropMode
import com.brivirel.scanner.editor.state.PreviewEditMode
import com.brivirel.scanner.memoryLimit.MemoryLimitDialogFragment
import com.brivirel.scanner.screen.OpenFromScreen
import com.google.android.material.bottomsheet.BottomSheetBehavior
import jp.co.cyberagent.android.gpuimage.GPUImage

/**
 * eventType picks the branch of onChanged once for the life of the instance. It takes the
 * companion constants, and any number outside 0 to 20 falls through to the save branch.
 */
class EventObserver(
    val fragment: CameraDocumentPreviewFragment,
    val eventType: Int,
) : Observer<Any?> {

    /**
     * Runs with the fragment as receiver, so bare names such as viewModel, previewBinding,
     * binding, handler, activity and navArgs resolve to the fragment's members. A non-null value
     * of a different type than a branch expects makes that branch's cast throw ClassCastException.
     */
    override fun onChanged(value: Any?) {
        with(fragment) {
            when (eventType) {
                TYPE_FILTER_CHANGED -> {
                    if (value != null) {
                        val filter = value as Filter
                        val adapter = previewBinding?.viewPager?.adapter as? CameraPreviewAdapter
                        // The current page is redrawn with the new filter and the page's own tune
                        // params. This is skipped while the adapter is in Rotate mode, and also
                        // when the pager holds no CameraPreviewAdapter.
                        if (adapter != null && adapter.editorMode != EditorMode.Rotate) {
                            viewModel.getCurrentDocument()?.also { page ->
                                bindDocumentToPreview(page, filter, com.bumptech.glide.d.tuneParams(page),
                                    fragment::applyPageFilter)
                            }
                        }
                    }
                }
                TYPE_TUNE_CHANGED -> {
                    if (value != null) {
                        // The pair carries the tune params first and, second, the editor mode they
                        // belong to; the mode decides the overlay visibility below.
                        val pair = value as Pair<*, *>
                        val tuneParams = pair.first as TuneParams

                        // The sliders are synced to the new params before the page check, so they
                        // update even when no adapter or page is present.
                        binding?.tuneBinding?.also { tuneView ->
                            BasePreviewFragment.setTuneProgress(tuneView, tuneParams)
                        }

                        val adapter = previewBinding?.viewPager?.adapter as? CameraPreviewAdapter

                        if (adapter != null) {
                            if (adapter.editorMode != EditorMode.Rotate) {
                                // The page keeps its stored filter. Filter.valueOf throws
                                // IllegalArgumentException for a name that is not a Filter
                                // constant.
                                viewModel.getCurrentDocument()?.also { document ->
                                    bindDocumentToPreview(document,
                                        Filter.valueOf(com.bumptech.glide.d.filterName(document)), tuneParams,
                                        fragment::applyPageTune)
                                }
                            }
                            // The overlay shows only in Brightness mode with non-default params.
                            // For example, moving a slider back so that isDefault() is true hides
                            // it again. Without an adapter the visibility is left unchanged.
                            if (pair.second == EditorMode.Brightness && !tuneParams.isDefault()) {
                                previewBinding?.overlayImageView?.visibility = View.VISIBLE
                            } else previewBinding?.overlayImageView?.visibility = View.GONE
                        }
                    }
                }
                TYPE_OVERLAY_DROP_MODE -> {
                    if (value != null) {
                        // The drop mode is passed straight through as the navigation argument.
                        val mode = value as OverlayDropMode
                        (activity as? NavigatorActivity)?.navigateSafely(ActionDropModeDirections(mode))
                    }
                }
                TYPE_UNSAVED_DOC_ALERT -> {
                    if (value != null) {
                        (activity as? NavigatorActivity)?.let { navigator ->
                            navigator.navigateTo(R.id.action_unsavedDocAlertDialog)
                        }
                    }
                }
                TYPE_ITEM_TOUCHED -> {
                    if (value != null) {
                        // Any non-null value counts as a touch, whatever it holds.
                        trackClick(-1)
                    }
                }
                TYPE_GO_TO_ADD_PAGES -> {
                    if (value != null) {
                        // The camera state is handed to the camera graph's view model before
                        // navigating to the camera.
                        cameraViewModel.repository = viewModel.cameraState
                        (activity as? NavigatorActivity)?.navigateSafely(
                            ActionCameraPreviewToCamera(null, "Camera", "/", false, "None", 0, "Camera"))
                    }
                }
                TYPE_FILTER_SELECTED -> {
                    // The preview is rendered again once the value turns false
                    if (value != null && !(value as Boolean)) {
                        // Once the fragment is detached and context is null, nothing runs,
                        // including the rescheduling of the page number hider.
                        context?.let { context ->
                            val filter = viewModel.selectedFilter.value ?: Filter.ORIGINAL
                            val gpuImage = GPUImage(context)
                            val bitmapFilter = com.android.billingclient.ktx.a_2.createGpuFilter(context, filter)
                            // Each save gets a new GPUImage and a filter built for the selected
                            // Filter.
                            viewModel.save(gpuImage, bitmapFilter,
                                viewModel.interfaceMode.value ?: EditorMode.Filter)
                            // Removing before posting leaves at most one pending callback.
                            // Repeated false values restart the 3-second delay of the page number
                            // hider instead of stacking it.
                            handler.removeCallbacks(pageNumberHider)
                            handler.postDelayed(pageNumberHider, 3000L)
                        }
                    }
                }
                TYPE_ROTATION_FINISHED -> {
                    if (value != null) {
                        previewBinding?.viewPager?.let { recycler ->
                            BasePreviewFragment.setNotScrollEnabled(recycler, false)
                            // A hard cast, unlike the safe casts in the tune and filter branches:
                            // this branch needs the pager to hold a CameraPreviewAdapter.
                            val adapter = recycler.adapter as CameraPreviewAdapter
                            val index = viewModel.selectedIndex
                            adapter.selectedIndex = index
                            // None ends the Rotate mode that was set on the adapter when rotation
                            // started.
                            adapter.editorMode = EditorMode.None
                            // selectedIndex and editorMode are set before notifying. The payload
                            // rebinds only that one item, and it reads the new state.
                            adapter.notifyItemChanged(index, CameraPreviewAdapter.closeUpdatePayloads)
                        }
                    }
                }
                TYPE_MEMORY_LIMIT_LOCK -> {
                    if (value != null) {
                        val manager = childFragmentManager
                        // FragmentManager rejects a dialog transaction after the state is saved by
                        // throwing IllegalStateException. In that case the lock event is dropped,
                        // not retried later.
                        if (!manager.isStateSaved) {
                            MemoryLimitDialogFragment()
                                .show(manager, null)
                        }
                    }
                }
                TYPE_INTERFACE_MODE_CHANGED -> {
                    if (value != null) {
                        val mode = value as EditorMode
                        // Filter and Brightness each swap the title and show their own panel while
                        // hiding the other. Every other mode leaves the panels as they are.
                        when (mode) {
                            EditorMode.Filter -> {
                                binding?.cropTitleView?.setText(R.string.edit_color)
                                binding?.tuneBinding?.root?.visibility = View.GONE
                                binding?.filtersBinding?.root?.visibility = View.VISIBLE
                                val adapter = previewBinding?.viewPager?.adapter
                                // The apply-all checkbox is shown only when there is more than one
                                // page; Filter checks it by default. With a single page it keeps
                                // whatever state it had.
                                if (adapter != null && adapter.itemCount > 1) {
                                    previewBinding?.applyAllCheckBox?.let { checkBox ->
                                        checkBox.isChecked = true
                                        checkBox.isEnabled = true
                                        checkBox.visibility = View.VISIBLE
                                    }
                                }
                                // The scroll to the page's filter is posted to the picker, so it
                                // runs after this handler returns instead of inside it.
                                binding?.filtersBinding?.filterPicker?.let { recycler ->
                                    viewModel.getCurrentDocument()?.let { page ->
                                        recycler.post(ScrollToFilterRunnable(recycler, page))
                                    }
                                }
                            }
                            EditorMode.Brightness -> {
                                binding?.cropTitleView?.setText(R.string.edit_tune)
                                binding?.filtersBinding?.root?.visibility = View.GONE
                                binding?.tuneBinding?.root?.visibility = View.VISIBLE
                                val adapter = previewBinding?.viewPager?.adapter
                                // Brightness shows the same checkbox but leaves it unchecked by
                                // default.
                                if (adapter != null && adapter.itemCount > 1) {
                                    previewBinding?.applyAllCheckBox?.let { checkBox ->
                                        checkBox.isChecked = false
                                        checkBox.isEnabled = true
                                        checkBox.visibility = View.VISIBLE
                                    }
                                }
                            }
                            else -> {}
                        }
                        // For every mode, including those without a panel branch, the centered
                        // page becomes the selection and is rebound in the new mode.
                        previewBinding?.viewPager?.let { recycler ->
                            viewModel.selectedIndex = CenterItemFinder.findCenteredPosition(recycler)
                            val adapter = recycler.adapter as CameraPreviewAdapter
                            val index = viewModel.selectedIndex
                            adapter.editorMode = mode
                            adapter.selectedIndex = index
                            adapter.notifyItemChanged(index, CameraPreviewAdapter.closeUpdatePayloads)
                        }
                        // The bottom sheet is expanded to hold the panel.
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                        // The margin lifts the pages (the checkbox stands on the panel's top edge,
                        // its anchor). Any mode other than Filter uses the tune panel height.
                        val bottomMargin = if (mode == EditorMode.Filter) openFilterMargin else openTuneMargin
                        previewBinding?.let {
                            // The preview tools, toolbar and save button stay hidden while the
                            // panel is open.
                            it.previewTools.visibility = View.GONE
                            it.toolbarView.visibility = View.GONE
                            it.saveDocButton.visibility = View.GONE
                            (it.viewPager.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = bottomMargin
                        }
                    }
                }
                TYPE_FINISH_SCANNING -> {
                    if (value != null) {
                        viewModel.finishScanning()
                    }
                }
                TYPE_CHOOSE_FROM_GALLERY -> {
                    if (value != null) {
                        (activity as? NavigatorActivity)?.navigateSafely(
                            LibraryDirections("Library", null, navArgs.folderPath, false))
                        val event = ImportPhotoLibraryEvent(ImportPhotoTappedEvent.From.Camera)
                        // The import is tracked as coming from the camera.
                        AnalyticsManager.tracker.track(event)
                    }
                }
                TYPE_OPEN_DOCUMENT -> {
                    if (value != null) {
                        val path = value as Path
                        // Defaults to Camera when no source screen was recorded; only the enum
                        // name is passed on.
                        val openFrom = cameraViewModel.openFrom ?: OpenFromScreen.Camera
                        // pageIndex stays -1 when the camera repository has no items. Otherwise it
                        // is the last page index: with 4 page items it becomes 3. With repository
                        // items but null pageItems, the size is 0 and the index is still -1.
                        var pageIndex = -1
                        if (cameraViewModel.repository.items.isNotEmpty()) {
                            pageIndex = (viewModel.pageItems.value ?: emptyList()).size - 1
                        }
                        (activity as NavigatorActivity).navigateSafely(
                            DocumentPreviewDirections("Document", path.path, openFrom.name, pageIndex, false, null, false))
                    }
                }
                TYPE_CHANGE_PREVIEW_NAME -> {
                    if (value != null) {
                        previewBinding?.renameTextView?.text = value as String
                    }
                }
                TYPE_OCR_LOADER -> {
                    if (value != null) {
                        (activity as? NavigatorActivity)?.let { navigator ->
                            navigator.navigateTo(R.id.action_OCRLoaderDialog)
                        }
                    }
                }
                TYPE_FOCUS_ON_PAGE -> {
                    if (value != null) {
                        // Accepts any Number, so both Int and Long values work. A Long outside the
                        // Int range wraps when converted by toInt.
                        val pagePosition = (value as Number).toInt()
                        // The selection is recorded before the pager moves, so both agree on the
                        // page.
                        viewModel.selectedIndex = pagePosition
                        setCurrentPageItem(pagePosition)
                    }
                }
                TYPE_PAGES_CHANGED -> {
                    if (value != null) {
                        // Each page must be a DiffableItem, or the wrapping lambda throws
                        // ClassCastException.
                        val pages = value as List<*>
                        (previewBinding?.viewPager?.adapter as? CameraPreviewAdapter)?.let { adapter ->
                            val items = ArrayList<Any?>(pages.size)
                            // The list is pre-sized to the page count.
                            //GAP items.addAll(MultiTypeDelegate.toItems(R.layout.camera_preview_page_item, pages))
                            pages.mapTo(items) { ItemWrapper(R.layout.camera_preview_page_item, it as DiffableItem) }
                            // setItems replaces the whole adapter list with the freshly wrapped
                            // pages.
                            adapter.setItems(items)
                        }
                        // An empty list skips scrolling and leaves selectedIndex untouched.
                        if (pages.isNotEmpty()) {
                            // A negative selection jumps to the last page: with 3 pages it becomes
                            // 2. A non-negative selection is kept as it is.
                            if (viewModel.selectedIndex < 0) {
                                viewModel.selectedIndex = pages.size - 1
                            }
                            val index = viewModel.selectedIndex
                            previewBinding?.viewPager?.scrollToPosition(index)
                        }
                    }
                }
                TYPE_DISCARD_PAGES -> {
                    if (value != null) {
                        viewModel.discardPagesWithClearDoc()
                    }
                }
                TYPE_EDIT_STATE_CHANGED -> {
                    if (value != null) {
                        val state = value as EditorState
                        // The centered page becomes selectedIndex before getCurrentDocument is
                        // called below.
                        previewBinding?.viewPager?.let { recycler ->
                            viewModel.selectedIndex = CenterItemFinder.findCenteredPosition(recycler)
                        }
                        val page = viewModel.getCurrentDocument()
                        // With no current page, the state change is ignored.
                        if (page != null) {
                            if (state is PreviewEditTool) {
                                previewBinding?.viewPager?.let { recycler ->
                                    BasePreviewFragment.setNotScrollEnabled(recycler, true)
                                }
                                when (state.previewEditMode) {
                                    PreviewEditMode.Filter -> viewModel.openEditor(page, EditorMode.Filter)
                                    // The Tune tool opens the editor in Brightness mode, which is
                                    // the mode the tune branches check.
                                    PreviewEditMode.Tune -> viewModel.openEditor(page, EditorMode.Brightness)
                                    PreviewEditMode.Rotate -> {
                                        val adapter = previewBinding?.viewPager?.adapter as? CameraPreviewAdapter
                                        if (adapter != null) {
                                            val index = viewModel.selectedIndex
                                            adapter.selectedIndex = index
                                            adapter.editorMode = EditorMode.Rotate
                                            // The adapter enters Rotate mode before rotation
                                            // starts. From then on the filter and tune branches
                                            // skip redrawing until rotation finishes.
                                            adapter.notifyItemChanged(index, CameraPreviewAdapter.closeUpdatePayloads)
                                        }
                                        viewModel.startRotation(page)
                                    }
                                    else -> {}
                                }
                            }
                            else if (state is EditorStateShare) {
                                (activity as? NavigatorActivity)?.navigateSafely(ActionCropFragment(page.pageId, "Preview"))
                            }
                        }
                    }
                }
                TYPE_EDIT_DONE -> {
                    if (value != null) {
                        val page = viewModel.getCurrentDocument()
                        if (page != null) {
                            // A Rotate edit state commits the rotation. Any other state commits
                            // the filter and tune to the page list.
                            if (viewModel.editorState == PreviewEditTool(PreviewEditMode.Rotate)) {
                                viewModel.applyRotation()
                            } else {
                                // The filter chosen in the editor wins. Without one, the page's
                                // stored filter name is used.
                                val filter = viewModel.selectedFilter.value
                                    ?: Filter.valueOf(com.bumptech.glide.d.filterName(page))
                                // The same fallback applies to the tune params: first the pending
                                // pair's params, then the page's own.
                                val tuneParams = viewModel.tuneParams.value?.first
                                    ?: com.bumptech.glide.d.tuneParams(page)
                                val viewModel = viewModel
                                val items = ArrayList<PageImageItem>()
                                val currentItems = viewModel.pageItems.value
                                if (currentItems != null) {
                                    // The list is copied first, so unchanged pages keep their
                                    // entries and positions.
                                    items.addAll(currentItems)
                                    // The edited page takes filter and tune, the others only the filter when applied to all
                                    currentItems.forEachIndexed { index, item ->
                                        if (item.id == page.pageId) {
                                            // For example, with 3 pages, editing the second page,
                                            // and applyToAll on, the second page gets both the
                                            // filter and the tune and the other two get only the
                                            // filter. With applyToAll off, only the second page
                                            // changes.
                                            items[index] = item.copy(filter = filter, document = tuneParams)
                                        } else if (viewModel.applyToAll) {
                                            items[index] = item.copy(filter = filter)
                                        }
                                    }
                                }
                                // When pageItems was null, an empty list is still published.
                                viewModel.pageItemsUpdate.value = items
                            }
                        }
                        // The panel closes after either commit, and also when there is no current
                        // page.
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                        closeEditPanel()
                        // INVISIBLE keeps the checkbox's layout space, unlike the GONE used
                        // elsewhere.
                        previewBinding?.applyAllCheckBox?.visibility = View.INVISIBLE
                        previewBinding?.applyAllCheckBox?.isEnabled = false
                    }
                }
                TYPE_BLOCK_CONTROL -> {
                    if (value != null) {
                        val block = value as Boolean
                        // Blocking is the inverse of enabling, so true disables all three seek
                        // bars.
                        val controlEnabled = block.not()

                        binding?.tuneBinding?.run {
                            detailingSeekBar.isEnabled = controlEnabled
                            contrastSeekBar.isEnabled = controlEnabled
                            brightnessSeekBar.isEnabled = controlEnabled
                        }
                        // While blocked, the tune bars are disabled and the progress bar is
                        // shown.
                        if (block) {
                            previewBinding?.progressBar?.visibility = View.VISIBLE
                        } else previewBinding?.progressBar?.visibility = View.GONE
                    }
                }
                else -> {
                    // Reached by TYPE_SAVE_DOC and by every other number not matched above.
                    if (value != null) {
                        viewModel.saveDocument()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Each constant from 0 to 20 selects one branch of onChanged. They must stay distinct,
         * because the when runs only the first branch that matches.
         */
        const val TYPE_FILTER_CHANGED = 0
        const val TYPE_TUNE_CHANGED = 1
        const val TYPE_OVERLAY_DROP_MODE = 2
        const val TYPE_UNSAVED_DOC_ALERT = 3
        const val TYPE_ITEM_TOUCHED = 4
        const val TYPE_GO_TO_ADD_PAGES = 5
        const val TYPE_FILTER_SELECTED = 6
        const val TYPE_ROTATION_FINISHED = 7
        const val TYPE_MEMORY_LIMIT_LOCK = 8
        const val TYPE_INTERFACE_MODE_CHANGED = 9
        const val TYPE_FINISH_SCANNING = 10
        const val TYPE_CHOOSE_FROM_GALLERY = 11
        const val TYPE_OPEN_DOCUMENT = 12
        const val TYPE_CHANGE_PREVIEW_NAME = 13
        const val TYPE_OCR_LOADER = 14
        const val TYPE_FOCUS_ON_PAGE = 15
        const val TYPE_PAGES_CHANGED = 16
        const val TYPE_DISCARD_PAGES = 17
        const val TYPE_EDIT_STATE_CHANGED = 18
        const val TYPE_EDIT_DONE = 19
        const val TYPE_BLOCK_CONTROL = 20

        // Any other type saves the document
        const val TYPE_SAVE_DOC = 21
    }
}
