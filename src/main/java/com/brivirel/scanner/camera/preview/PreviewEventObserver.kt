/*
 * Turns observed values into UI updates and navigation for a camera document preview screen. Each
 * observer instance carries an integer event id, and onChanged switches on that id to choose how
 * to cast the incoming value and whether to drive the fragment's views, its view model, the
 * pager's PageImageAdapter or the hosting NavigatorActivity. Editing spans several events: the
 * edit-tool event locks pager scrolling and starts editing, the editor event opens the colour or
 * tune panel and switches the adapter's mode, and the filter and tune events redraw the current
 * page. The close-editor event unlocks paging again, and the rotate-request event hides the sheet
 * and resets the controls. The view model's currentPosition and currentPage are shared across
 * branches, and several branches refresh currentPosition from the centred pager item before using
 * it.
 */
package com.brivirel.scanner.camera.preview

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.recycler.CenterItemFinder
import com.brivirel.scanner.camera.preview.adapter.PageImageAdapter
import com.brivirel.scanner.camera.preview.adapter.PageImageItem
import com.brivirel.scanner.documents.entities.DocumentPage
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.TuneParams
import com.brivirel.scanner.editor.BasePreviewFragment
import com.brivirel.scanner.editor.state.EditState
import com.brivirel.scanner.editor.state.EditorMode
import com.brivirel.scanner.editor.state.OverlayDropMode
import com.brivirel.scanner.editor.state.PreviewEditMode
import com.brivirel.scanner.editor.state.PreviewEditScreen
import com.brivirel.scanner.editor.state.PreviewEditTool
import com.brivirel.scanner.memoryLimit.MemoryLimitDialogFragment
import com.brivirel.scanner.screen.OpenFromScreen
import com.bumptech.glide.e_2
import com.google.android.exoplayer2.drm.c0
import com.google.firebase.perf.logging.b
import jp.co.cyberagent.android.gpuimage.s

/**
 * The same class serves every event; eventId is fixed at construction and picks one branch of
 * onChanged for the observer's whole lifetime.
 */
class PreviewEventObserver(
    val fragment: CameraDocumentPreviewFragment,
    val eventId: Int
) : Observer<Any?> {

    /**
     * Every branch ignores a null value, so a cleared source never triggers work. Non-null values
     * are cast with hard casts, so a value of the wrong type for the event id throws
     * ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (eventId) {
            EVENT_SET_FILTER -> {
                if (value != null) {
                    val filter = value as Filter
                    val adapter = fragment.binding?.viewPager?.adapter as? PageImageAdapter
                    // Redrawing is skipped while the adapter is in Rotate mode, and also when the
                    // pager has no PageImageAdapter.
                    if (adapter != null && adapter.editorMode != EditorMode.Rotate) {
                        val currentPage = fragment.viewModel.currentPage
                        if (currentPage != null) {
                            // The page's current tune parameters are passed unchanged, so only the
                            // filter differs from what is stored; fragment::filterApplied receives
                            // the result.
                            CameraDocumentPreviewFragment.showFilteredImage(
                                fragment,
                                currentPage,
                                filter,
                                e_2.static_(currentPage),
                                fragment::filterApplied
                            )
                        }
                    }
                }
            }
            EVENT_SET_BRIGHTNESS -> {
                if (value != null) {
                    // Despite its name, mode holds the TuneParams half of the pair; the second
                    // half is the editor mode that was active when the params were sent.
                    val mode = (value as Pair<TuneParams, EditorMode>).first

                    fragment.colorPanelBinding?.tuneBinding?.apply {
                        brightnessSeekBar?.apply {
                            val x = (max / 2).toFloat()
                            // Maps brightness onto the bar with 0 at the midpoint: with max 100,
                            // brightness -1 gives 0, brightness 0 gives 50 and brightness 1 gives
                            // 100.
                            progress = (mode.brightness * max / 2 + x).toInt()
                        }

                        BasePreviewFragment.setSeekBarValue(contrastSeekBar, mode.contrast)

                        detailingSeekBar?.apply {
                            val x = (max / 2).toFloat()
                            // Detailing is scaled four times less steeply than brightness, so with
                            // max 100, detailing 4 gives 100, detailing 0 gives 50 and detailing
                            // -4 gives 0.
                            progress = (mode.detailing * max / 8 + x).toInt()
                        }
                    }

                    val adapter = fragment.binding?.viewPager?.adapter as? PageImageAdapter
                    if (adapter != null) {
                        if (adapter.editorMode != EditorMode.Rotate) {
                            val currentPage = fragment.viewModel.currentPage
                            if (currentPage != null) {
                                // The page's stored filter is kept while the new tune params are
                                // previewed, so colour and tune edits stay independent;
                                // fragment::tuneApplied receives the result.
                                CameraDocumentPreviewFragment.showFilteredImage(
                                    fragment,
                                    currentPage,
                                    Filter.valueOf(e_2.import_(currentPage)),
                                    mode,
                                    fragment::tuneApplied
                                )
                            }
                        }

                        // The reset button only shows while the tune editor is active and the
                        // params differ from their defaults; in any other mode, or at defaults, it
                        // is hidden.
                        if (value.second == EditorMode.Brightness && !mode.isDefault()) {
                            fragment.binding?.resetButton?.visibility = View.VISIBLE
                        } else {
                            fragment.binding?.resetButton?.visibility = View.GONE
                        }
                    }
                }
            }
            EVENT_DROP_MODE -> {
                if (value != null) {
                    (fragment.activity as? NavigatorActivity)?.navigateSafely(
                        ActionDropMode(value as OverlayDropMode)
                    )
                }
            }
            EVENT_NAVIGATE_SUGGESTION -> {
                if (value != null) {
                    (fragment.activity as? NavigatorActivity)?.navigateSafely(
                        PreviewConstants.logger.goto_()
                    )
                }
            }
            EVENT_CLOSE -> if (value != null) {
                fragment.finishWithResult(-1)
            }
            EVENT_CONTINUE_SCANNING -> if (value != null) {
                // The fragment's scan session is copied onto the camera before navigating, so the
                // camera screen resumes the same session instead of starting a new one.
                fragment.camera.scanSession = fragment.viewModel.scanSession
                (fragment.activity as? NavigatorActivity)?.navigateSafely(
                    b.try_(null, "None", 0, 110)
                )
            }
            EVENT_SIGNATURE -> {
                if (value != null) {
                    // Only a false value triggers a save; a true value is ignored.
                    if (!(value as Boolean)) {
                        fragment.context?.let {
                            val pagerPreview = fragment.viewModel
                            val applyFilter =
                                pagerPreview.signatureEventsAlias.new_() as Filter? ?: Filter.ORIGINAL
                            val gpuDocPreview = s(it)
                            val shaderFilter = c0.throws_(it, applyFilter)
                            pagerPreview.save(
                                gpuDocPreview,
                                shaderFilter,
                                pagerPreview.rotateEventsAlias.new_() as EditorMode? ?: EditorMode.Filter
                            )
                            // Removing pending callbacks first means repeated saves keep a single
                            // scroll runnable queued, due 3 seconds after the latest save.
                            fragment.handler.removeCallbacks(fragment.pageScrollRunnable)
                            fragment.handler.postDelayed(fragment.pageScrollRunnable, 3_000L)
                        }
                    }
                }
            }
            EVENT_CLOSE_EDITOR -> if (value != null) {
                fragment.binding?.viewPager?.let { viewPager ->
                    BasePreviewFragment.setPagerScrollEnabled(viewPager, true)
                    val adapter = viewPager.adapter as PageImageAdapter
                    val position = fragment.viewModel.currentPosition
                    adapter.position = position
                    adapter.editorMode = EditorMode.None
                    // Only the current item is rebound, with a payload, so the adapter can switch
                    // the page back to its normal mode without a full rebind.
                    adapter.notifyItemChanged(position, PageImageAdapter.closeUpdatePayloads)
                }
            }
            EVENT_OPEN_MEMORY_LIMIT_DIALOG -> if (value != null) {
                with(fragment.childFragmentManager) {
                    // The dialog is shown only when a() on the child fragment manager returns
                    // false.
                    if (!a()) {
                        MemoryLimitDialogFragment().show(this, null)
                    }
                }
            }
            EVENT_EDITOR -> if (value != null) {
                val mode = value as EditorMode
                when (mode) {
                    EditorMode.Filter -> {
                        fragment.colorPanelBinding?.cropTitleView?.setText(R.string.edit_color)
                        fragment.colorPanelBinding?.tuneBinding?.rootLayout?.visibility = View.GONE
                        fragment.colorPanelBinding?.filtersBinding?.rootLayout?.visibility = View.VISIBLE

                        val pagerAdapter = fragment.binding?.viewPager?.adapter
                        // The apply-to-all checkbox is only shown when there is more than one
                        // page; for a single page it keeps its previous state.
                        if (pagerAdapter != null && pagerAdapter.itemCount > 1) {
                            fragment.binding?.applyAllCheckBox?.apply {
                                // For colour edits the apply-to-all option starts checked.
                                isChecked = true
                                isEnabled = true
                                visibility = View.VISIBLE
                            }
                        }
                        fragment.colorPanelBinding?.filtersBinding?.filterPicker?.let { recyclerView ->
                            val targetPage = fragment.viewModel.currentPage
                            if (targetPage != null) {
                                // Posting defers the scroll until the filter picker has been laid
                                // out, so it can scroll to the filter of the target page.
                                recyclerView.post(ScrollToFilterRunnable(recyclerView, targetPage))
                            }
                        }
                    }
                    EditorMode.Brightness -> {
                        fragment.colorPanelBinding?.cropTitleView?.setText(R.string.edit_tune)
                        fragment.colorPanelBinding?.filtersBinding?.rootLayout?.visibility = View.GONE
                        fragment.colorPanelBinding?.tuneBinding?.rootLayout?.visibility = View.VISIBLE

                        val pagerAdapter = fragment.binding?.viewPager?.adapter
                        if (pagerAdapter != null && pagerAdapter.itemCount > 1) {
                            fragment.binding?.applyAllCheckBox?.apply {
                                // For tune edits the apply-to-all option starts unchecked, unlike
                                // colour edits.
                                isChecked = false
                                isEnabled = true
                                visibility = View.VISIBLE
                            }
                        }
                    }
                    else -> {
                    }
                }
                // Runs for every mode, including modes that skip the panel setup above. The
                // position is recomputed from the centred item so the adapter marks the page the
                // user actually sees.
                fragment.binding?.viewPager?.let { viewPager ->
                    fragment.viewModel.currentPosition = CenterItemFinder.findCenteredPosition(viewPager)
                    val adapter = viewPager.adapter as PageImageAdapter
                    val position = fragment.viewModel.currentPosition
                    adapter.editorMode = mode
                    adapter.position = position
                    adapter.notifyItemChanged(position, PageImageAdapter.closeUpdatePayloads)
                }

                // 3 expands the bottom sheet
                fragment.bottomSheetBehavior?.abstract_(3)

                val bottomMargin = if (mode == EditorMode.Filter) {
                    // Both margins must already hold a value, or the !! throws. Any mode other
                    // than Filter uses the tune margin.
                    fragment.openFilterMargin.value!!.toInt()
                } else {
                    fragment.openTuneMargin.value!!.toInt()
                }
                fragment.binding?.apply {
                    // The toolbar, rename group and close button are hidden while an editor panel
                    // is open.
                    toolbarView.visibility = View.GONE

                    renameGroup.visibility = View.GONE
                    closeView.visibility = View.GONE

                    val checkBoxParams = applyAllCheckBox.layoutParams as ConstraintLayout.LayoutParams
                    // The checkbox and the pager get the same bottom margin, so both sit above the
                    // opened panel.
                    checkBoxParams.bottomMargin = bottomMargin

                    val vpParams = viewPager.layoutParams as ConstraintLayout.LayoutParams
                    vpParams.bottomMargin = bottomMargin
                }
            }
            EVENT_FINISH_SCANNING -> if (value != null) {
                fragment.viewModel.finishScanning()
            }
            EVENT_OPEN_LIBRARY -> if (value != null) {
                (fragment.activity as? NavigatorActivity)?.navigateSafely(
                    PreviewConstants.logger.for_("Library", null, fragment.navArgs.value.folderId, false)
                )
            }
            EVENT_REDIRECT_TO_DOC -> if (value != null) {
                val path = value as Path
                val source = fragment.camera.openFromScreen ?: OpenFromScreen.Camera
                // Counts the pages after the last one when document mode is off: 3 pages give 2
                // and an empty or missing list gives -1. When document mode is on it is always -1.
                val currentDocumentPages =
                    if (!fragment.camera.scanSession.isDocumentModeOn) {
                        ((fragment.viewModel.pagesLiveData.new_() as List<*>?) ?: emptyList<Any>()).size - 1
                    } else {
                        -1
                    }
                (fragment.activity as NavigatorActivity).navigateSafely(
                    PreviewConstants.logger.do_(
                        "Document", path.path, source.name, currentDocumentPages, false, null, false
                    )
                )
            }
            EVENT_RENAME_DOC -> if (value != null) {
                val binding = fragment.binding
                binding?.renameTextView?.text = value as String
            }
            EVENT_OCR_LOADER -> if (value != null) {
                (fragment.activity as? NavigatorActivity)?.navigateSafely(
                    PreviewConstants.logger.case_()
                )
            }
            EVENT_PAGE_SELECTED -> {
                if (value != null) {
                    // Casting to Number accepts any boxed numeric type before narrowing it to an
                    // Int position.
                    val position = (value as Number).toInt()
                    fragment.viewModel.currentPosition = position
                    // currentPosition is stored before refreshUi runs, so the refresh reads the
                    // new position.
                    fragment.refreshUi(position)
                }
            }
            EVENT_APPLY_ALL -> {
                if (value != null) {
                    val newItems = value as List<PageImageItem<DocumentPage>>
                    val adapter = fragment.binding?.viewPager?.adapter as? PageImageAdapter
                    if (adapter != null) {
                        // The new items are wrapped together with the page item layout before
                        // being handed to the adapter; an empty list still replaces the adapter's
                        // items.
                        val items = java.util.ArrayList<Any>(newItems.size)
                        items.addAll(
                            com.google.firebase.heartbeatinfo.e_2.native_(R.layout.camera_preview_page_item, newItems)
                        )
                        adapter.setItems(items)
                    }
                    if (newItems.isNotEmpty()) {
                        // A negative position means none is set yet, so it jumps to the last page:
                        // with 4 items, position -1 becomes 3.
                        if (fragment.viewModel.currentPosition < 0) {
                            fragment.viewModel.currentPosition = newItems.size - 1
                        }
                        fragment.binding?.viewPager?.scrollToPosition(fragment.viewModel.currentPosition)
                    }
                }
            }
            EVENT_DISCARD_PAGES -> if (value != null) {
                fragment.viewModel.discardPagesWithClearDoc()
            }
            EVENT_EDIT_TOOL -> if (value != null) {
                val state = value as EditState
                // The centred pager item is the source of truth for which page the tool applies
                // to.
                fragment.binding?.viewPager?.let { viewPager ->
                    fragment.viewModel.currentPosition = CenterItemFinder.findCenteredPosition(viewPager)
                }
                val currentPage = fragment.viewModel.currentPage
                if (currentPage != null) {
                    if (state is PreviewEditTool) {
                        // Paging is locked for every tool mode, including ones that do nothing
                        // else; the close-editor event unlocks it.
                        fragment.binding?.viewPager?.let { viewPager ->
                            BasePreviewFragment.setPagerScrollEnabled(viewPager, false)
                        }
                        when (state.mode) {
                            PreviewEditMode.Filter -> fragment.viewModel.startEditing(currentPage, EditorMode.Filter)
                            PreviewEditMode.Tune -> fragment.viewModel.startEditing(currentPage, EditorMode.Brightness)
                            // Rotation needs no panel, so the adapter is put into Rotate mode
                            // directly and the view model is told to start rotating.
                            PreviewEditMode.Rotate -> {
                                val adapter = fragment.binding?.viewPager?.adapter as? PageImageAdapter
                                if (adapter != null) {
                                    val position = fragment.viewModel.currentPosition
                                    adapter.position = position
                                    adapter.editorMode = EditorMode.Rotate
                                    adapter.notifyItemChanged(position, PageImageAdapter.closeUpdatePayloads)
                                }
                                fragment.viewModel.startRotation(currentPage)
                            }
                            else -> {
                            }
                        }
                    } else if (state is PreviewEditScreen) {
                        (fragment.activity as? NavigatorActivity)?.navigateSafely(
                            ActionOpenPageEditor(currentPage.id, "Preview")
                        )
                    }
                }
            }
            EVENT_ROTATE_REQUEST -> {
                if (value != null) {
                    val currentPage = fragment.viewModel.currentPage
                    if (currentPage != null) {
                        // If Rotate is the selected tool, the document is updated. Any other tool
                        // ends editing by restoring the page list.
                        if (fragment.viewModel.selectedTool == PreviewEditTool(PreviewEditMode.Rotate)) {
                            fragment.viewModel.updateDoc()
                        } else {
                            val initialFilter =
                                fragment.viewModel.signatureEventsAlias.new_() as Filter?
                                    ?: Filter.valueOf(e_2.import_(currentPage))
                            // This local value shadows the onChanged parameter within this block.
                            val value = fragment.viewModel.highlightEventsAlias.new_() as Pair<TuneParams, EditorMode>?
                            val initialTuneParams = value?.first ?: e_2.static_(currentPage)

                            val newPages = ArrayList<PageImageItem<DocumentPage>>()
                            val originalPages =
                                fragment.viewModel.pagesLiveData.new_() as List<PageImageItem<DocumentPage>>?

                            if (originalPages != null) {
                                newPages.addAll(originalPages)
                                // The current page gets both the initial filter and the initial
                                // tune params. While the view model is busy, every other page also
                                // gets the initial filter, with its own tune params kept.
                                // Otherwise the other pages stay as they are.
                                originalPages.forEachIndexed { index, page ->
                                    when {
                                        page.id == currentPage.id -> {
                                            newPages[index] =
                                                page.copy(filter = initialFilter, tuneParams = initialTuneParams)
                                        }
                                        fragment.viewModel.isBusy -> {
                                            newPages[index] = page.copy(filter = initialFilter)
                                        }
                                    }
                                }
                            }
                            // newPages stays empty when there is no page list, so the empty list
                            // is what gets passed on.
                            fragment.viewModel.pagesSource.this_(newPages)
                        }
                    }

                    // 5 hides the bottom sheet
                    fragment.bottomSheetBehavior?.abstract_(5)
                    // This cleanup runs even when there is no current page.
                    fragment.resetControls()
                    fragment.binding?.applyAllCheckBox?.visibility = View.INVISIBLE
                    // The checkbox is disabled as well as hidden, so a tap can no longer reach it;
                    // INVISIBLE keeps its space in the layout.
                    fragment.binding?.applyAllCheckBox?.isEnabled = false
                }
            }
            EVENT_BUSY -> {
                if (value != null) {
                    val isBusy = value as Boolean
                    val isEnabled = !isBusy
                    fragment.colorPanelBinding?.tuneBinding?.apply {
                        // All three tune bars are disabled while busy, so no new tune values
                        // arrive during processing.
                        detailingSeekBar.isEnabled = isEnabled
                        contrastSeekBar.isEnabled = isEnabled
                        brightnessSeekBar.isEnabled = isEnabled
                    }
                    if (isBusy) {
                        fragment.binding?.progressBar?.visibility = View.VISIBLE
                    } else {
                        fragment.binding?.progressBar?.visibility = View.GONE
                    }
                }
            }
            else -> if (value != null) {
                // Any event id not listed above, not only one spare id, ends up saving the
                // document.
                fragment.viewModel.saveDocument()
            }
        }
    }
}

/**
 * Event ids passed to the constructor, one per branch of onChanged. Each id must match exactly one
 * branch, and any id outside 0 to 20 reaches the save branch.
 */
private const val EVENT_SET_FILTER = 0
private const val EVENT_SET_BRIGHTNESS = 1
private const val EVENT_DROP_MODE = 2
private const val EVENT_NAVIGATE_SUGGESTION = 3
private const val EVENT_CLOSE = 4
private const val EVENT_CONTINUE_SCANNING = 5
private const val EVENT_SIGNATURE = 6
private const val EVENT_CLOSE_EDITOR = 7
private const val EVENT_OPEN_MEMORY_LIMIT_DIALOG = 8
private const val EVENT_EDITOR = 9
private const val EVENT_FINISH_SCANNING = 10
private const val EVENT_OPEN_LIBRARY = 11
private const val EVENT_REDIRECT_TO_DOC = 12
private const val EVENT_RENAME_DOC = 13
private const val EVENT_OCR_LOADER = 14
private const val EVENT_PAGE_SELECTED = 15
private const val EVENT_APPLY_ALL = 16
private const val EVENT_DISCARD_PAGES = 17
private const val EVENT_EDIT_TOOL = 18
private const val EVENT_ROTATE_REQUEST = 19
private const val EVENT_BUSY = 20
