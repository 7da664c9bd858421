/*
 * Routes values from observed streams on the document preview screen into that screen's views,
 * adapter, bottom sheets, view model and navigation. One observer class serves many streams: the
 * integer fixed at construction picks which branch of onChanged handles each incoming value, and
 * that branch casts the untyped value to the type it expects. Several branches share the current
 * page index: they write viewModel.pageIndex and the PreviewAdapter's pageIndex and editorMode,
 * then refresh only that item with notifyItemChanged and CLOSE_PAYLOADS. Every branch ignores a
 * null value.
 */
package com.brivirel.scanner.preview

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.ads.Advertiser
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.AddNewPageEvent
import com.brivirel.scanner.analytics.event.OpenScanEvent
import com.brivirel.scanner.analytics.event.enum_.ScanMode
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.recycler.currentPosition
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.documents.entities.TuneParams
import com.brivirel.scanner.documents.entities.highlight.HighlightData
import com.brivirel.scanner.documents.entities.highlight.HighlightType
import com.brivirel.scanner.documents.utils.hasSignature
import com.brivirel.scanner.editor.BasePreviewFragment
import com.brivirel.scanner.editor.state.EditorMode
import com.brivirel.scanner.editor.state.EditorState
import com.brivirel.scanner.editor.state.EditorStateHighlight
import com.brivirel.scanner.editor.state.EditorStateShare
import com.brivirel.scanner.editor.state.EditorStateTool
import com.brivirel.scanner.editor.state.OverlayDropMode
import com.brivirel.scanner.editor.state.PreviewEditMode
import com.brivirel.scanner.editor.state.SignTool
import com.brivirel.scanner.limits.ScanLimitPolicy
import com.brivirel.scanner.memoryLimit.MemoryLimitDialogFragment
import com.brivirel.scanner.password.PasswordAction
import com.brivirel.scanner.preview.adapter.DocumentPageDataItem
import com.brivirel.scanner.preview.adapter.PreviewAdapter
import com.brivirel.scanner.sign.library.SignLibAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import jp.co.cyberagent.android.gpuimage.GPUImage
import java.util.LinkedList

/**
 * Each instance handles only the branch its change code selects: codes 0 to 28 have their own
 * branches, and any other code falls into the final Boolean branch. A value of the wrong type for
 * the chosen branch throws ClassCastException at its cast.
 */
class PreviewStateObserver(val preview: DocumentPreviewFragment, val change: Int) : Observer<Any?> {

    /**
     * Re-renders the current page with a new filter while keeping the page's own tune parameters
     * from tuneParams(page); applied results are reported back through preview::filterApplied.
     */
    private fun onFilterChanged(any: Any?) {
        any ?: return
        val filter = any as Filter
        // Without a PreviewAdapter on the recycler there is nothing to render into, so the change
        // is dropped.
        val adapter = preview.binding?.recyclerView?.adapter as? PreviewAdapter ?: return
        // While a page is being rotated the filter is not applied to the image.
        if (adapter.editorMode == EditorMode.Rotate) {
            return
        }
        val page = preview.viewModel.currentPage ?: return
        preview.updateDocumentImage(page, filter, com.bumptech.glide.d.tuneParams(page), preview::filterApplied)
    }

    /**
     * Expects a Pair whose first value is the TuneParams and whose second is the editor mode that
     * produced them.
     */
    private fun onTuneChanged(any: Any?) {
        any ?: return
        val pair = any as Pair<*, *>
        val params = pair.first as TuneParams
        // update sliders
        preview.colorPanelBinding?.tunePanel?.apply {
            // Brightness and detailing sliders are centred: the midpoint of the bar stands for
            // zero. For example, with max 200, brightness 1 gives 200 * 1 / 2 + 100 = 200, so
            // brightness -1 to 1 fills the whole bar.
            val brightness = params.brightness
            brightnessBar?.let { bar ->
                val zero = (bar.max / 2).toFloat()
                bar.progress = (bar.max * brightness / 2 + zero).toInt()
            }
            // Contrast uses the shared helper rather than the centred mapping used for the other
            // two sliders.
            BasePreviewFragment.setSeekBarProgress(contrastBar, params.contrast)
            val detailing = params.detailing
            detailingBar?.let { bar ->
                val zero = (bar.max / 2).toFloat()
                // Detailing spreads over a wider range than brightness: with max 200, detailing 4
                // gives 200 * 4 / 8 + 100 = 200 and -4 gives 0.
                bar.progress = (bar.max * detailing / 8 + zero).toInt()
            }
        }
        // update page
        val adapter = preview.binding?.recyclerView?.adapter as? PreviewAdapter
        // The sliders above are updated even without an adapter; the page image and overlay below
        // are updated only when one exists.
        if (adapter != null) {
            if (adapter.editorMode != EditorMode.Rotate) {
                preview.viewModel.currentPage?.let { page ->
                    val filter = Filter.valueOf(com.bumptech.glide.d.filterName(page))
                    preview.updateDocumentImage(page, filter, params, preview::tuneApplied)
                }
            }
            // update overlay
            if (pair.second == EditorMode.Brightness && !params.isDefault) {
                preview.binding?.overlayView?.visibility = View.VISIBLE
            } else {
                preview.binding?.overlayView?.visibility = View.GONE
            }
        }
    }

    /**
     * Dispatches on the change code given at construction, not on the type of the value.
     */
    override fun onChanged(any: Any?) {
        when (change) {
            0 -> onFilterChanged(any)
            1 -> onTuneChanged(any)
            2 -> {
                any ?: return
                // Case 2 loads saved highlight strokes into the draw view, then fades the view in.
                val data = any as HighlightData
                preview.updateHighlightButtons()
                preview.binding?.drawView?.apply {

                    // The scale is reset to 1 before the points are set, and the path is committed
                    // before the log is redrawn. The LinkedList constructor copies data.strokes,
                    // so the drawer's point list is separate from the HighlightData.
                    fun syncDraw() {
                        drawer.scale = 1f
                        drawer.highlightState.points = LinkedList(data.strokes)
                        drawer.updatePaint()
                        drawer.commitPath()
                        drawer.redrawLog()
                    }

                    syncDraw()
                    // Case 17 checks for alpha 0, so it only loads overlays before this fade-in
                    // has started.
                    animate().alpha(1f)
                        .setDuration(500)
                        .setListener(DrawViewAnimatorListener(this, 1))
                }
            }
            3 -> {
                any ?: return
                val bitmap = any as Bitmap
                preview.binding?.drawView?.setOverlayBitmap(bitmap)
            }
            4 -> {
                any ?: return
                // Case 4 sets the highlight thickness; the seek bar is zero-based, so thickness 1
                // shows as progress 0.
                val thickness = (any as Number).toInt()
                preview.highlightPanelBinding?.thicknessBar?.progress = thickness - 1
                preview.binding?.drawView?.setThickness(thickness)
            }
            5 -> {
                any ?: return
                // Case 5 sets the signature stroke width, using the same minus-one mapping to the
                // seek bar as case 4.
                val width = (any as Number).toInt()
                preview.signaturePanelBinding?.thicknessBar?.progress = width - 1
                // In EDIT mode the width goes to the signature image view; in any other mode,
                // including a null mode, it goes to the signature draw view.
                if (preview.viewModel.signatureWorkMode == SignatureWorkMode.EDIT) {
                    preview.binding?.signImageView?.setStrokeWidthLevel(width)
                } else {
                    preview.binding?.signDrawView?.setThickness(width)
                }
            }
            6 -> {
                any ?: return
                val opacity = (any as Number).toInt()
                // Case 6 sets highlight opacity; unlike thickness, it is shown on the bar without
                // an offset.
                preview.highlightPanelBinding?.opacityBar?.progress = opacity
                preview.binding?.drawView?.setOpacity(opacity)
            }
            7 -> {
                any ?: return
                val pair = any as Pair<*, *>
                // Case 7 expects a Pair of HighlightType and a numeric color; the type picks which
                // radio button is checked, and it is stored in selectedColorId.
                val type = pair.first as HighlightType

                val id = when (type) {
                    HighlightType.Yellow -> R.id.yellowRadioButton
                    HighlightType.Red -> R.id.redRadioButton
                    HighlightType.Green -> R.id.greenRadioButton
                    HighlightType.Erase -> R.id.eraseRadioButton
                    HighlightType.Color -> R.id.addColorBtn
                }
                preview.selectedColorId = id
                preview.highlightPanelBinding?.colorGroup?.check(id)
                // The color is passed with every type, including Erase.
                val color = (pair.second as Number).toInt()
                preview.binding?.drawView?.setHighlightStyle(type, color)
            }
            8 -> {
                any ?: return
                // Case 8 finishes a filter, tune or rotate edit and returns to the edit controls.
                // The sheets are hidden and the controls shown even when there is no current page.
                preview.viewModel.currentPage?.let { page ->
                    if (preview.viewModel.editorState == EditorStateTool(PreviewEditMode.Rotate)) {
                        // For rotation the document is updated directly instead of rebuilding the
                        // page list.
                        preview.viewModel.updateDoc()
                    } else {
                        // The live filter and tune values take precedence; the page's stored ones
                        // are used only when the live values are null.
                        val filter = preview.viewModel.filterLive.value as Filter?
                            ?: Filter.valueOf(com.bumptech.glide.d.filterName(page))
                        val pair = preview.viewModel.tuneParamsLive.value as Pair<*, *>?
                        var params = pair?.first as TuneParams?
                        if (params == null) {
                            params = com.bumptech.glide.d.tuneParams(page)
                        }
                        val viewModel = preview.viewModel
                        // Builds a new list rather than editing the live one, so pagesState
                        // receives a fresh list. Example: three pages with the current one second
                        // and hasOverlay false; only the second item gets the new filter and tune.
                        // With hasOverlay true, the first and third also take the filter but keep
                        // their own tune.
                        val pages = mutableListOf<DocumentPageDataItem>()
                        viewModel.pagesLive.value?.let { items ->
                            pages.addAll(items)
                            for ((idx, item) in items.withIndex()) {
                                if (item.id == page.pageId) {
                                    pages[idx] = item.copy(filter = filter, tune = params)
                                } else {
                                    if (viewModel.hasOverlay) {
                                        pages[idx] = item.copy(filter = filter)
                                    }
                                }
                            }
                        }
                        // If pagesLive has no value, an empty list is published.
                        viewModel.pagesState.value = pages
                    }
                }
                preview.colorPanelSheet?.state = BottomSheetBehavior.STATE_HIDDEN
                preview.highlightSheet?.state = BottomSheetBehavior.STATE_HIDDEN
                preview.showEditControls()
            }
            9 -> {
                any ?: return
                // Case 9 shows or hides the bottom sheet and all five editing panels together;
                // hidden panels use GONE and take no layout space.
                val visible = any as Boolean
                val vis = if (visible) View.VISIBLE else View.GONE
                preview.binding?.bottomSheetView?.visibility = vis
                preview.highlightPanelBinding?.root?.visibility = vis
                preview.signaturePanelBinding?.root?.visibility = vis
                preview.colorChooserBinding?.root?.visibility = vis
                preview.colorPanelBinding?.filterLayout?.root?.visibility = vis
                preview.colorPanelBinding?.tunePanel?.root?.visibility = vis
            }
            10 -> {
                any ?: return
                // Case 10 switches between preview and edit layouts. Modes other than IMAGE and
                // EDIT leave the bars as they are, but still reach the adapter update below.
                val mode = any as DocPreviewState
                when (mode) {
                    DocPreviewState.IMAGE -> {
                        preview.binding?.editToolbar?.visibility = View.GONE
                        preview.binding?.editBottomBar?.visibility = View.GONE
                        preview.binding?.previewToolbar?.visibility = View.VISIBLE
                        preview.binding?.previewBottomBar?.visibility = View.VISIBLE
                    }
                    DocPreviewState.EDIT -> {
                        // The current page is applied before the edit bars appear.
                        preview.applyCurrentPage()
                        // The preview toolbar becomes INVISIBLE rather than GONE, so it keeps its
                        // layout space while the edit toolbar shows.
                        preview.binding?.previewToolbar?.visibility = View.INVISIBLE

                        preview.binding?.previewBottomBar?.visibility = View.GONE
                        preview.binding?.editToolbar?.visibility = View.VISIBLE
                        preview.binding?.editBottomBar?.visibility = View.VISIBLE
                    }
                    else -> Unit
                }
                preview.apply {
                    binding?.recyclerView?.let { recycler ->
                        val adapter = recycler.adapter as? PreviewAdapter
                        if (adapter != null) {
                            // The adapter gets the new state and the recycler's current position,
                            // and only that item is refreshed.
                            val cur = recycler.currentPosition()
                            adapter.previewState = mode
                            adapter.pageIndex = cur
                            adapter.notifyItemChanged(cur, PreviewAdapter.CLOSE_PAYLOADS)
                        }
                    }
                }
                if (timber.log.c_2.try_() > 0) {
                    timber.log.c_2.if_("Recognize: observeEditViewModel")
                }
                preview.refreshPageCount()
            }
            11 -> {
                any ?: return
                // Case 11 starts adding a page, either from the gallery or from the camera; any
                // other variant is ignored.
                val variant = any as AddPageVariant
                when (variant) {
                    AddPageVariant.IMPORT -> {
                        val picker = preview.imagePicker.value
                        // The scan limit policy decides, through canImport(), what is passed to
                        // the image picker.
                        picker.pickImages((preview.viewModel.scanLimitPolicy.value as ScanLimitPolicy).canImport())
                        Advertiser.lockByTag("Preview.PickFromGallery")
                    }
                    AddPageVariant.CAMERA -> {
                        // One event is tracked before the camera opens and a second one after it.
                        AnalyticsManager.tracker.track(OpenScanEvent(OpenScanEvent.Screen.DocumentLastPageControl))
                        preview.openCamera()
                        AnalyticsManager.tracker.track(AddNewPageEvent(AddNewPageEvent.Source.Document, ScanMode.Import))
                    }
                    else -> Unit
                }
            }
            12 -> {
                any ?: return
                // Case 12 starts the editor tool given by the EditorState on the page shown now.
                val state = any as EditorState
                // The view model's page index is first synced to the fragment's current position,
                // so currentPage below refers to the page on screen.
                preview.currentPagePosition?.let { pos ->
                    preview.viewModel.pageIndex = pos
                }
                preview.viewModel.currentPage?.let { page ->
                    val sign = page.hasSignature()
                    val pageId = page.pageId
                    // A page with a signature is added to pendingPages whatever tool is chosen.
                    if (sign) {
                        preview.viewModel.pendingPages.add(pageId)
                    }
                    when (state) {
                        is EditorStateTool -> {
                            // Each tool branch passes false to setNotScrollEnabled; case 14 passes
                            // true when the tool ends.
                            preview.binding?.recyclerView?.let { BasePreviewFragment.setNotScrollEnabled(it, false) }
                            when (state.tool) {
                                PreviewEditMode.Filter ->
                                    preview.viewModel.startEditing(page, EditorMode.Filter)
                                PreviewEditMode.Tune ->
                                    preview.viewModel.startEditing(page, EditorMode.Brightness)
                                // Rotate marks the current adapter item as rotating before the
                                // view model rotates the page. While this mode is set, cases 0 and
                                // 1 skip re-rendering.
                                PreviewEditMode.Rotate -> {
                                    // update page recyclerView list
                                    val adapter = preview.binding?.recyclerView?.adapter as? PreviewAdapter
                                    if (adapter != null) {
                                        val cur = preview.viewModel.pageIndex
                                        adapter.pageIndex = cur
                                        adapter.editorMode = EditorMode.Rotate
                                        adapter.notifyItemChanged(cur, PreviewAdapter.CLOSE_PAYLOADS)
                                    }
                                    preview.viewModel.rotatePage(page)
                                }
                                else -> Unit
                            }
                        }
                        is EditorStateShare -> {
                            (preview.activity as? NavigatorActivity)?.navigateSafely(PreviewActionRunnable(pageId, "Doc Edit"))
                        }
                        is EditorStateHighlight -> {
                            preview.binding?.recyclerView?.let { BasePreviewFragment.setNotScrollEnabled(it, false) }
                            preview.viewModel.startEditing(page, EditorMode.Highlight)
                        }
                        is SignTool -> {
                            preview.binding?.recyclerView?.let { BasePreviewFragment.setNotScrollEnabled(it, false) }
                            // The signature tool takes its page id from the state, not from the
                            // current page.
                            preview.viewModel.defineAddSignatureMode(state.pageId)
                        }
                    }
                }
            }
            13 -> {
                // Case 13 acts only on false; true and null do nothing.
                if (any != null && !(any as Boolean)) {
                    preview.context?.let { ctx ->
                        val filter = preview.viewModel.filterLive.value as Filter? ?: Filter.ORIGINAL
                        val gpu = GPUImage(ctx)
                        val filterInstance = com.android.billingclient.ktx.a_2.createGpuFilter(ctx, filter)
                        preview.viewModel.applyFilter(gpu, filterInstance, preview.viewModel.editorModeLive.value as EditorMode? ?: EditorMode.Filter)
                        preview.uiHandler.let { handler ->
                            val update = preview.updateRunnable
                            // Removing pending posts of the runnable before posting again leaves
                            // only one run queued, 3000 ms after the latest false value.
                            handler.removeCallbacks(update)
                            handler.postDelayed(update, 3000)
                        }
                    }
                }
            }
            14 -> {
                any ?: return
                // Case 14 ends the tool on the current item: editorMode goes back to None. The
                // direct cast to PreviewAdapter throws if the recycler has a different adapter.
                preview.binding?.recyclerView?.let { recycler ->
                    BasePreviewFragment.setNotScrollEnabled(recycler, true)
                    val adapter = recycler.adapter as PreviewAdapter
                    val cur = preview.viewModel.pageIndex
                    adapter.pageIndex = cur
                    adapter.editorMode = EditorMode.None
                    adapter.notifyItemChanged(cur, PreviewAdapter.CLOSE_PAYLOADS)
                }
            }
            15 -> {
                any ?: return
                preview.run {
                    // FragmentManager throws if a dialog is shown after state is saved, so the
                    // memory limit dialog is skipped in that case.
                    if (!childFragmentManager.isStateSaved)
                        MemoryLimitDialogFragment().show(childFragmentManager, null)
                }
            }
            16 -> {
                any ?: return
                // Case 16 opens the panel for the given editor mode, then moves the views above
                // the sheet.
                val editorMode = any as EditorMode
                when (editorMode) {
                    EditorMode.Filter -> {
                        preview.apply {
                            colorPanelBinding?.apply {
                                title.setText(R.string.edit_color)
                                tunePanel.tuneContainer.visibility = View.GONE
                                filterLayout.filterContainer.visibility = View.VISIBLE
                                preview.viewModel.currentPage?.let { page ->
                                    filterLayout.filterList.run {
                                        // Scrolling is posted, so it runs after the filter list
                                        // has laid out.
                                        post(ScrollToFilterRunnable(this, page))
                                    }
                                }
                            }
                            val adapter = preview.binding?.recyclerView?.adapter
                            // The checkbox shows only when the adapter has more than two items:
                            // for example 3 items show it and 2 do not. It starts checked for
                            // Filter and unchecked for Brightness.
                            if (adapter != null && adapter.itemCount > 2) {
                                preview.binding?.checkBox?.apply {
                                    isChecked = true
                                    isEnabled = true
                                    visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                    EditorMode.Brightness -> {
                        preview.apply {
                            colorPanelBinding?.apply {
                                title.setText(R.string.edit_tune)
                                filterLayout.filterContainer.visibility = View.GONE
                                tunePanel.tuneContainer.visibility = View.VISIBLE
                            }
                            val adapter = preview.binding?.recyclerView?.adapter
                            if (adapter != null && adapter.itemCount > 2) {
                                preview.binding?.checkBox?.apply {
                                    isChecked = false
                                    isEnabled = true
                                    visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                    EditorMode.Highlight -> {
                        preview.binding?.highlightToolbar?.visibility = View.VISIBLE
                        preview.binding?.highlightDoneButton?.visibility = View.VISIBLE
                    }
                    else -> Unit
                }
                // The page index is read again from the recycler position before the adapter's
                // mode is changed.
                preview.binding?.recyclerView?.let { recycler ->
                    preview.viewModel.apply {
                        pageIndex = recycler.currentPosition()
                    }
                    val adapter = recycler.adapter as PreviewAdapter
                    val cur = preview.viewModel.pageIndex
                    adapter.editorMode = editorMode
                    adapter.pageIndex = cur
                    adapter.notifyItemChanged(cur, PreviewAdapter.CLOSE_PAYLOADS)
                }
                // Each mode expands its sheet and picks the bottom margin stored for it. Modes
                // without their own branch use the color panel sheet and the tune margin.
                val sheetHeight = when (editorMode) {
                    EditorMode.Filter -> {
                        preview.colorPanelSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                        (preview.openFilterMargin.value as Number).toInt()
                    }
                    EditorMode.Brightness -> {
                        preview.colorPanelSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                        (preview.openTuneMargin.value as Number).toInt()
                    }
                    EditorMode.Highlight -> {
                        preview.highlightSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                        (preview.openHighlightMargin.value as Number).toInt()
                    }
                    else -> {
                        preview.colorPanelSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                        (preview.openTuneMargin.value as Number).toInt()
                    }
                }
                // Header, footer and bottom bars are hidden, and the toolbar, done button,
                // checkbox and recycler all get the same bottom margin as the open sheet.
                preview.binding?.run {
                    headerView.visibility = View.GONE
                    footerView.visibility = View.GONE
                    dividerView.visibility = View.GONE
                    editBottomBar.visibility = View.GONE
                    indicatorView.visibility = View.GONE
                    previewBottomBar.visibility = View.GONE
                    (highlightToolbar.layoutParams as ConstraintLayout.LayoutParams).apply {
                        bottomMargin = sheetHeight
                    }
                    (highlightDoneButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                        bottomMargin = sheetHeight
                    }
                    (checkBox.layoutParams as ConstraintLayout.LayoutParams).apply {
                        bottomMargin = sheetHeight
                    }
                    (recyclerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                        bottomMargin = sheetHeight
                    }
                }
            }
            17 -> {
                any ?: return
                val bitmap = any as Bitmap
                // Case 17 sets the page bitmap on the draw view every time, but loads overlays and
                // shows the preview views only while the view is still at alpha 0.
                preview.binding?.drawView?.setImageBitmap(bitmap)
                if (preview.binding?.drawView?.alpha == 0f) {
                    preview.binding?.drawView?.apply {
                        // Overlays are loaded only once the view can report its real-to-display
                        // size ratio.
                        realToDisplayImageSizeProportion?.let { proportion ->
                            preview.viewModel.loadOverlays(proportion)
                        }
                    }
                    preview.showPreviewViews()
                }
            }
            18 -> {
                any ?: return
                timber.log.c_2.do_.if_("Intro: nav")
                (preview.activity as? NavigatorActivity)?.let { activity ->
                    androidx.privacysandbox.ads.adservices.adid.a_2.throw_(R.id.action_featureIntroDialog, activity)
                }
            }
            19 -> {
                any ?: return
                // Case 19 navigates with the given drop mode; the activity cast skips navigation
                // if the host is not a NavigatorActivity.
                val overlayDrop = any as OverlayDropMode
                (preview.activity as? NavigatorActivity)?.navigateSafely(ActionDropMode(overlayDrop))
            }
            20 -> {
                any ?: return
                preview.context?.let { context ->
                    (context as NavigatorActivity).navigateSafely(ActionCheckPassword())
                }
            }
            21 -> {
                // Case 21 refreshes protection only for UNBLOCK; other password actions are
                // ignored.
                if (any != null && any as PasswordAction == PasswordAction.UNBLOCK) {
                    preview.viewModel.updateDocumentProtection()
                }
            }
            22 -> {
                any ?: return
                // Case 22 replaces the signature library list and then reloads signatures for the
                // current page.
                val signatures = any as List<*>
                (preview.signaturePanelBinding?.signList?.adapter as? SignLibAdapter)?.apply {
                    items.clear()
                    items.addAll(signatures)
                    notifyDataSetChanged()
                }
                // The empty view follows the new list: shown when it is empty, hidden otherwise.
                if (signatures.isEmpty()) {
                    preview.signaturePanelBinding?.emptyView?.visibility = View.VISIBLE
                } else {
                    preview.signaturePanelBinding?.emptyView?.visibility = View.GONE
                }

                preview.viewModel.currentPage?.let { page ->
                    preview.signPlaceViewModel.loadSignatures(page.pageId)
                }
            }
            23 -> {
                any ?: return
                // Case 23 removes signatures from the library list. The empty view is shown once
                // the list empties but is never hidden here.
                val items = any as List<*>

                val adapter = preview.signaturePanelBinding?.signList?.adapter as? SignLibAdapter
                adapter?.removeSignatures(items)
                if (adapter != null && adapter.items.isEmpty()) {
                    preview.signaturePanelBinding?.emptyView?.visibility = View.VISIBLE
                }
            }
            24 -> {
                any ?: return
                // Case 24 shows the page bitmap for signing and passes its on-screen bounds to the
                // placement model.
                val bitmap = any as Bitmap
                timber.log.c_2.do_.if_("Page bitmap come")
                preview.binding?.signImageView?.setImageBitmap(bitmap)
                preview.binding?.signImageView?.let { signImageView ->
                    signImageView.setDisableInterrupt(false)
                    val borders: RectF? = preview.binding?.signImageView?.drawableBorders
                    val transform: Matrix? = preview.binding?.signImageView?.displayToRealImageTransformMatrix

                    // The bounds and transform are read after the bitmap is set and are passed on
                    // only when both are available; the preview views are shown either way.
                    if (borders != null && transform != null) {
                        preview.signPlaceViewModel.setImageBounds(
                            borders,
                            transform
                        )
                    }
                }

                preview.showPreviewViews()
            }
            25 -> {
                any ?: return
                // Case 25 hands the signatures to the slot controller and unlocks it, but only
                // when a signature work mode is set.
                val items = any as LinkedList<*>
                preview.viewModel.signatureWorkMode?.let { mode ->
                    preview.signSlotsController.apply {
                        locked = false
                        workMode = mode
                        signatures = items
                        // The active signature, if any, is reported with false as the last
                        // argument.
                        getActiveSignature()?.also { signature ->
                            onSignSelected?.invoke(signature.strokeId, signature.strokeWidth, signature.points, false)
                        }
                    }
                }
                preview.binding?.signImageView?.apply {
                    animate().alpha(1f)
                        .setDuration(500)
                        .setListener(EmptyAnimatorListener())
                    // The image view is faded in, given the controller as its tool and redrawn
                    // even when no work mode was set.
                    tool = preview.signSlotsController
                    invalidate()
                }
            }
            26 -> {
                any ?: return
                // Case 26 saves and leaves signing only on true; it hides the sheet, locks the
                // controller and clears its signatures. False does nothing.
                val leaveAndSave = any as Boolean
                if (leaveAndSave) {
                    preview.viewModel.updateDoc()
                    preview.signatureSheet?.state = BottomSheetBehavior.STATE_HIDDEN
                    preview.signSlotsController.apply {
                        locked = true
                        signatures.clear()
                    }
                    preview.showEditControls()
                }
            }
            27 -> {
                any ?: return
                val showControl = any as Boolean
                if (showControl) {
                    preview.binding?.controlView?.visibility = View.VISIBLE
                } else {
                    preview.binding?.controlView?.visibility = View.GONE
                }
            }
            28 -> {
                if (any != null) {
                    // Case 28 exports the shared document: the export dialog is used when
                    // enableShareSheet is off, and the share sheet when it is on.
                    val docs = any as SharableDoc
                    (preview.activity as? NavigatorActivity)?.apply {
                        val action = if (!preview.injectedDependency.value.enableShareSheet) {
                            ActionExportFileDialogFragment(docs)
                        } else {
                            ActionExportSingleShareSheetFragment(docs, ShareMethodSource.DocView, false)
                        }
                        navigateSafely(action)
                    }
                }
            }
            else -> {
                any ?: return
                // For codes without a branch, true triggers postCollect(false) and false does
                // nothing.
                val needSave = any as Boolean
                if (needSave) {
                    preview.viewModel.postCollect(false)
                }
            }
        }
    }
}
