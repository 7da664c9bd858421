/*
 * Drives the document preview screen from a single observer whose integer eventType, fixed at
 * construction, picks how each incoming value is read. Every onChanged call first drops null
 * values, then casts the value to the type that event carries and pushes it into the fragment's
 * view bindings, its DocumentPagesAdapter, its view models, or navigation through
 * NavigatorActivity. Several branches share state held elsewhere: the view model's currentPage,
 * currentPosition and signatureWorkMode, the adapter's editorMode and selectedPage, and the
 * fragment's signPlacer. Event 14 reads the currentPosition that events 12 and 16 write, and the
 * adapter refreshes in those branches always set selectedPage before calling notifyItemChanged
 * with closeUpdateList.
 */
package com.brivirel.scanner.preview

import android.graphics.Bitmap
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.ads.AdsHelper
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.recycler.RecyclerPositions
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.documents.entities.TuneParams
import com.brivirel.scanner.documents.entities.highlight.HighlightType
import com.brivirel.scanner.documents.entities.highlight.PageHighlight
import com.brivirel.scanner.documents.entities.sign.PlacedSign
import com.brivirel.scanner.editor.BasePreviewFragment
import com.brivirel.scanner.editor.state.EditorMode
import com.brivirel.scanner.editor.state.ExternalEditState
import com.brivirel.scanner.editor.state.HighlightEditState
import com.brivirel.scanner.editor.state.OverlayDropMode
import com.brivirel.scanner.editor.state.PreviewEditMode
import com.brivirel.scanner.editor.state.PreviewEditState
import com.brivirel.scanner.editor.state.SignatureEditState
import com.brivirel.scanner.editor.state.ToolEditState
import com.brivirel.scanner.export.common.ShareMethodSource
import com.brivirel.scanner.memoryLimit.MemoryLimitDialogFragment
import com.brivirel.scanner.password.PasswordAction
import com.brivirel.scanner.preview.adapter.DocumentPagesAdapter
import com.brivirel.scanner.preview.adapter.PagePreviewItem
import com.brivirel.scanner.sign.library.SignLibAdapter
import java.util.LinkedList

/**
 * One instance is created for each event kind. The same fragment is shared across instances, so
 * the branches coordinate only through the fragment's bindings and view models, never through
 * fields of this class.
 */
class DocumentPreviewObserver2(
    @JvmField val fragment: DocumentPreviewFragment,
    @JvmField val eventType: Int,
) : Observer<Any?> {

    // Maps the tune values (brightness in -1..1, detailing in -4..4) onto the seek bars
    private fun applyTuneParams(t: Any?) {
        // The value must be a Pair whose first element is TuneParams. Its second element is
        // compared against EditorMode.Brightness further down to decide whether the reset button
        // is shown.
        if (t == null) return
        val pair = t as Pair<*, *>
        val tuneParams = pair.first as TuneParams
        // When the colour panel or its tune binding is missing, the seek bars are left alone, but
        // the page re-render and the reset-button update below still run.
        val tuneBinding = fragment.colorPanelBinding?.tuneBinding
        if (tuneBinding != null) {
            val brightness = tuneParams.brightness
            val brightnessSeekBar = tuneBinding.brightnessSeekBar
            if (brightnessSeekBar != null) {
                val half = (brightnessSeekBar.max / 2).toFloat()
                // The bar's midpoint is neutral brightness. For example, with max 100 and
                // brightness 0.5, the progress is 100*0.5/2 + 50 = 75, and brightness -1 gives 0.
                brightnessSeekBar.progress = (brightnessSeekBar.max * brightness / 2 + half).toInt()
            }
            // Contrast uses its own mapping, delegated to the static helper on BasePreviewFragment
            // instead of the inline half-range formula.
            BasePreviewFragment.setContrastProgress(tuneBinding.contrastSeekBar, tuneParams.contrast)
            val detailing = tuneParams.detailing
            val detailingSeekBar = tuneBinding.detailingSeekBar
            if (detailingSeekBar != null) {
                val half = (detailingSeekBar.max / 2).toFloat()
                // Dividing by 8 spreads the detailing range across the whole bar. For example,
                // with max 80 and detailing 2, the progress is 80*2/8 + 40 = 60, and detailing -4
                // gives 0.
                detailingSeekBar.progress = (detailingSeekBar.max * detailing / 8 + half).toInt()
            }
        }

        val adapter = fragment.binding?.viewPager?.adapter as? DocumentPagesAdapter
        if (adapter != null) {
            // While the adapter is in Rotate mode the page is not re-rendered with the new tune
            // values, although the reset button below is still updated.
            if (adapter.editorMode != EditorMode.Rotate) {
                val page = fragment.viewModel.currentPage
                if (page != null) {
                    // The page keeps the filter looked up from its own stored value, so only the
                    // tune part changes; tuneApplied is passed as the completion callback.
                    fragment.applyPageEdits(
                        page,
                        Filter.valueOf(com.bumptech.glide.e_2.import_(page)),
                        tuneParams,
                        fragment::tuneApplied
                    )
                }
            }
            // The reset button appears only in Brightness mode and only once the params differ
            // from the defaults. Any other mode, or default params, hides it.
            if (pair.second == EditorMode.Brightness && !tuneParams.isDefault) {
                fragment.binding?.resetBtn?.visibility = View.VISIBLE
            } else {
                fragment.binding?.resetBtn?.visibility = View.GONE
            }
        }
    }

    /**
     * A null value is ignored for every event type. An eventType with no case of its own falls
     * through to the final else branch, which reads the value as a Boolean.
     */
    override fun onChanged(t: Any?) {
        if (t == null) return
        when (eventType) {
            // Filter picked
            0 -> {
                val filter = t as Filter
                val viewPager = fragment.binding?.viewPager
                if (viewPager != null) {
                    val adapter = viewPager.adapter as? DocumentPagesAdapter
                    // A picked filter is not applied while the pager is in Rotate mode, and the
                    // pager's adapter must be a DocumentPagesAdapter for anything to happen.
                    if (adapter != null && adapter.editorMode != EditorMode.Rotate) {
                        val page = fragment.viewModel.currentPage
                        if (page != null) {
                            val tuneParams = com.bumptech.glide.e_2.static_(page)
                            // Tune params are taken from the page itself, so a filter pick leaves
                            // brightness, contrast and detailing unchanged. filterApplied is the
                            // completion callback.
                            fragment.applyPageEdits(page, filter, tuneParams, fragment::filterApplied)
                        }
                    }
                }
            }

            // Tune parameters changed
            1 -> applyTuneParams(t)

            // Highlights loaded
            2 -> {
                val highlight = t as PageHighlight
                fragment.onHighlightsLoaded()
                val drawView = fragment.binding?.drawView
                if (drawView != null) {
                    val renderer = drawView.renderer
                    // The scale factor is reset to 1 before the paths are rebuilt, so the loaded
                    // lines are laid out at base scale rather than at whatever zoom the renderer
                    // held before.
                    renderer.scaleFactor = 1.0f
                    // The highlight lines are copied into a fresh LinkedList, so later edits in
                    // the renderer do not touch the list held by the PageHighlight.
                    renderer.pathsState.lines = LinkedList(highlight.lines)
                    // Order matters here: the old paths are cleared, new ones are built from the
                    // lines just set, and only then is the view redrawn.
                    renderer.resetPaths()
                    renderer.rebuildPaths()
                    renderer.redraw()
                    // The draw view fades in to full opacity over 500 ms after the new paths are
                    // in place.
                    drawView.animate().alpha(1.0f).setDuration(500L).setListener(ViewAnimatorListener(drawView, 1))
                }
            }

            // Overlay bitmap for highlighting
            3 -> {
                val bitmap = t as Bitmap
                fragment.binding?.drawView?.setOverlayBitmap(bitmap)
            }

            // Highlight thickness
            4 -> {
                val value = (t as Number).toInt()
                // The seek bar is zero-based while thickness starts at 1. For example, a thickness
                // of 1 puts the bar at 0, and 10 puts it at 9.
                fragment.highlightPanelBinding?.thicknessSeekBar?.progress = value - 1
                fragment.binding?.drawView?.setThickness(value)
            }

            // Signature thickness
            5 -> {
                val value = (t as Number).toInt()
                fragment.signaturePanelBinding?.thicknessSeekBar?.progress = value - 1
                // In EDIT work mode the thickness resizes the signature being edited. In any other
                // mode, including a null mode, it sets the stroke width of the drawing view.
                if (fragment.viewModel.signatureWorkMode == SignatureWorkMode.EDIT) {
                    fragment.binding?.editSignImageView?.setSignSize(value)
                } else {
                    fragment.binding?.drawSignatureView?.setThickness(value)
                }
            }

            // Highlight opacity
            6 -> {
                val value = (t as Number).toInt()
                // Opacity maps onto the seek bar one to one, with no offset, unlike thickness.
                fragment.highlightPanelBinding?.opacitySeekBar?.progress = value
                fragment.binding?.drawView?.setOpacity(value)
            }

            // Highlight type and color
            7 -> {
                val pair = t as Pair<*, *>
                val type = pair.first as HighlightType
                // This when covers every HighlightType with no else branch. The Color type selects
                // the add-colour button instead of a preset radio button.
                val buttonId = when (type) {
                    HighlightType.Yellow -> R.id.yellowRadioButton
                    HighlightType.Red -> R.id.redRadioButton
                    HighlightType.Green -> R.id.greenRadioButton
                    HighlightType.Erase -> R.id.eraseRadioButton
                    HighlightType.Color -> R.id.addColorBtn
                }
                // The chosen id is stored on the fragment before the radio group is checked, so
                // the fragment keeps track of the selection along with the group.
                fragment.selectedHighlightButtonId = buttonId
                fragment.highlightPanelBinding?.colorRadioGroup?.check(buttonId)
                val color = (pair.second as Number).toInt()
                fragment.binding?.drawView?.changeColor(type, color)
            }

            // Commit filter and tune edits to the page list
            8 -> {
                // The Boolean only acts as a trigger here; whether it is true or false is never
                // read.
                t as Boolean
                val page = fragment.viewModel.currentPage
                if (page != null) {
                    // A pending rotation is not committed as a filter change: the edit state is
                    // simply reset, and the page list is left untouched.
                    if (fragment.viewModel.previewEditState == ToolEditState(PreviewEditMode.Rotate)) {
                        fragment.viewModel.resetEditState()
                    } else {
                        // When no filter is currently selected, the page's own stored filter is
                        // used, so committing never clears an existing filter.
                        val filter = fragment.viewModel.currentFilter.value as Filter?
                            ?: Filter.valueOf(com.bumptech.glide.e_2.import_(page))
                        val pair = fragment.viewModel.currentTuneParams.value as Pair<*, *>?
                        val tuneParams = pair?.first as TuneParams? ?: com.bumptech.glide.e_2.static_(page)
                        val viewModel = fragment.viewModel
                        // A new list is built rather than the current one being changed. For
                        // example, with three pages where the second is current and
                        // applyFilterToAll is true, page two gets the filter and tune, while pages
                        // one and three get the filter only. With applyFilterToAll false, only
                        // page two changes.
                        val items = ArrayList<PagePreviewItem>()
                        @Suppress("UNCHECKED_CAST")
                        val currentItems = viewModel.pageItems.value as List<PagePreviewItem>?
                        if (currentItems != null) {
                            items.addAll(currentItems)
                            currentItems.forEachIndexed { index, item ->
                                if (item.pageId == page.id) {
                                    items[index] = item.copy(filter = filter, tuneParams = tuneParams)
                                } else if (viewModel.applyFilterToAll) {
                                    items[index] = item.copy(filter = filter)
                                }
                            }
                        }
                        // If pageItems has no value yet, an empty list is pushed.
                        viewModel.pageItemsUpdates.this_(items)
                    }
                }
                // The panel calls and the layout restore run even when there is no current page,
                // so the editor UI is always closed after this event.
                fragment.colorPanelBehavior?.abstract_(5)
                fragment.highlightPanelBehavior?.abstract_(5)
                fragment.restorePreviewLayout()
            }

            // Loading overlays visibility
            9 -> {
                // One flag drives every loading overlay on the screen: the main binding, the
                // highlight, signature and colour-chooser panels, and both halves of the colour
                // panel.
                val visibility = if (t as Boolean) View.VISIBLE else View.GONE
                fragment.binding?.loadingOverlay?.visibility = visibility
                fragment.highlightPanelBinding?.loadingOverlay?.visibility = visibility
                fragment.signaturePanelBinding?.loadingOverlay?.visibility = visibility
                fragment.colorChooserBinding?.loadingOverlay?.visibility = visibility
                fragment.colorPanelBinding?.filterBinding?.loadingOverlay?.visibility = visibility
                fragment.colorPanelBinding?.tuneBinding?.loadingOverlay?.visibility = visibility
            }

            // Preview state switched
            10 -> {
                val state = t as DocPreviewState
                when (state) {
                    // IMAGE shows the preview tools and lock view and hides the edit toolbar and
                    // save view. EDIT first sets up edit state, then does the reverse. Any other
                    // state only updates the adapter below.
                    DocPreviewState.IMAGE -> {
                        fragment.binding?.toolsLayout?.visibility = View.GONE
                        fragment.binding?.saveView?.visibility = View.GONE
                        fragment.binding?.previewTools?.visibility = View.VISIBLE
                        fragment.binding?.lockView?.visibility = View.VISIBLE
                    }

                    DocPreviewState.EDIT -> {
                        fragment.setupEditState()
                        fragment.binding?.previewTools?.visibility = View.INVISIBLE
                        fragment.binding?.lockView?.visibility = View.GONE
                        fragment.binding?.toolsLayout?.visibility = View.VISIBLE
                        fragment.binding?.saveView?.visibility = View.VISIBLE
                    }

                    else -> {}
                }
                val viewPager = fragment.binding?.viewPager
                if (viewPager != null) {
                    val adapter = viewPager.adapter as? DocumentPagesAdapter
                    if (adapter != null) {
                        // The adapter's selected page comes from the pager's current position at
                        // the moment of the switch.
                        val position = RecyclerPositions.currentPosition(viewPager)
                        adapter.previewState = state
                        adapter.selectedPage = position
                        adapter.notifyItemChanged(position, DocumentPagesAdapter.closeUpdateList)
                    }
                }
                // The log call is made only when the guard returns a positive count.
                if (timber.log.c.try_() > 0) {
                    timber.log.c.if_("Recognize: observeEditViewModel")
                }
                // Recognition is refreshed after every preview-state switch, whichever state was
                // chosen.
                fragment.refreshRecognition()
            }

            // Add page source chosen
            11 -> {
                when (t as AddPageVariant) {
                    AddPageVariant.IMPORT -> {
                        val imagePicker = fragment.imagePicker
                        // Limits are checked before the gallery picker opens. The result of
                        // checkLimits is not read here, and the placement is tracked after pick is
                        // called.
                        fragment.viewModel.limitsManager.checkLimits()
                        imagePicker.pick(true)
                        AdsHelper.trackPlacement("Preview.PickFromGallery")
                    }

                    AddPageVariant.CAMERA -> fragment.openCamera()

                    else -> {}
                }
            }

            // Edit state changed
            12 -> {
                val state = t as PreviewEditState
                // When no position is available, currentPosition keeps its previous value, and the
                // page lookup below uses that value.
                fragment.currentPagePosition()?.let {
                    fragment.viewModel.currentPosition = it.toInt()
                }
                val page = fragment.viewModel.currentPage
                if (page != null) {
                    // A page with existing edits is recorded in editedPageIds before any new edit
                    // starts on it.
                    val hasEdits = com.bumptech.glide.e_2.finally_(page)
                    val pageId = page.id
                    if (hasEdits) {
                        fragment.viewModel.editedPageIds.add(pageId)
                    }
                    when (state) {
                        is ToolEditState -> {
                            // Paging is turned off for tool, highlight and signature edits so the
                            // edited page stays in place. The external edit only navigates away
                            // and leaves paging alone.
                            fragment.binding?.viewPager?.let {
                                BasePreviewFragment.setPagingEnabled(it, false)
                            }
                            when (state.mode) {
                                PreviewEditMode.Filter -> fragment.viewModel.startEditing(page, EditorMode.Filter)
                                // The Tune tool opens the editor in Brightness mode; there is no
                                // separate Tune editor mode.
                                PreviewEditMode.Tune -> fragment.viewModel.startEditing(page, EditorMode.Brightness)
                                PreviewEditMode.Rotate -> {
                                    val adapter = fragment.binding?.viewPager?.adapter as? DocumentPagesAdapter
                                    // Rotation sets the adapter's mode directly here, rather than
                                    // waiting for the editor-mode event, and then starts rotation
                                    // in the view model.
                                    if (adapter != null) {
                                        val position = fragment.viewModel.currentPosition
                                        adapter.selectedPage = position
                                        adapter.editorMode = EditorMode.Rotate
                                        adapter.notifyItemChanged(position, DocumentPagesAdapter.closeUpdateList)
                                    }
                                    fragment.viewModel.startRotation(page)
                                }

                                else -> {}
                            }
                        }

                        is ExternalEditState -> {
                            (fragment.activity as? NavigatorActivity)?.navigateSafely(ActionPremiumEdit(pageId, "Doc Edit"))
                        }

                        is HighlightEditState -> {
                            fragment.binding?.viewPager?.let {
                                BasePreviewFragment.setPagingEnabled(it, false)
                            }
                            fragment.viewModel.startEditing(page, EditorMode.Highlight)
                        }

                        is SignatureEditState -> {
                            fragment.binding?.viewPager?.let {
                                BasePreviewFragment.setPagingEnabled(it, false)
                            }
                            // Signature editing does not call startEditing. It only asks the view
                            // model to define the add mode for the chosen signature id.
                            fragment.viewModel.defineAddSignatureMode(state.signatureId)
                        }

                        else -> {}
                    }
                }
            }

            // Commit edits when processing is done
            13 -> {
                // Only a false value commits the edits; true is ignored.
                if (!(t as Boolean)) {
                    val context = fragment.context
                    if (context != null) {
                        // Unlike the commit in event 8, a missing filter falls back to ORIGINAL
                        // rather than to the page's stored filter.
                        val filter = fragment.viewModel.currentFilter.value as Filter? ?: Filter.ORIGINAL
                        val gpuImage = jp.co.cyberagent.android.gpuimage.s(context)
                        val filterParams = com.google.android.exoplayer2.drm.c0.throws_(context, filter)
                        val viewModel = fragment.viewModel
                        val mode = fragment.viewModel.previousEditMode.value as EditorMode?
                        viewModel.commitFilterEdits(gpuImage, filterParams, mode ?: EditorMode.Filter)
                        val handler = fragment.commitTimeoutHandler
                        val runnable = fragment.commitTimeLimit
                        // Removing the pending runnable first means each commit re-arms a single
                        // 3000 ms timeout instead of stacking several.
                        handler.removeCallbacks(runnable)
                        handler.postDelayed(runnable, 3000L)
                    }
                }
            }

            // Leave editor mode
            14 -> {
                t as Unit
                val viewPager = fragment.binding?.viewPager
                if (viewPager != null) {
                    // This is the counterpart of the edit-state event: paging is turned back on
                    // and the adapter returns to EditorMode.None for the current page.
                    BasePreviewFragment.setPagingEnabled(viewPager, true)
                    val adapter = viewPager.adapter as DocumentPagesAdapter
                    val position = fragment.viewModel.currentPosition
                    adapter.selectedPage = position
                    adapter.editorMode = EditorMode.None
                    adapter.notifyItemChanged(position, DocumentPagesAdapter.closeUpdateList)
                }
            }

            // Memory limit reached
            15 -> {
                t as Unit
                val fm = fragment.childFragmentManager
                if (!fm.a()) {
                    // The memory-limit dialog is shown without a tag on the child fragment
                    // manager, and only when the check on that manager returns false.
                    MemoryLimitDialogFragment().show(fm, null)
                }
            }

            // Editor mode changed
            16 -> {
                val mode = t as EditorMode
                when (mode) {
                    EditorMode.Filter -> {
                        val colorPanel = fragment.colorPanelBinding
                        if (colorPanel != null) {
                            colorPanel.titleText.setText(R.string.edit_color)
                            colorPanel.tuneBinding.tuneControls.visibility = View.GONE
                            val filterBinding = colorPanel.filterBinding
                            filterBinding.filterControls.visibility = View.VISIBLE
                            val page = fragment.viewModel.currentPage
                            if (page != null) {
                                val filterList = filterBinding.filterList
                                // The scroll is posted so it runs after the list has been laid out
                                // for the given page.
                                filterList.post(FilterListScroller(filterList, page))
                            }
                        }
                        val adapter = fragment.binding?.viewPager?.adapter
                        // The apply-to-all checkbox appears only when the adapter holds more than
                        // two items, so three items show it and two do not. Filter mode starts
                        // with it checked, while Brightness below starts with it unchecked.
                        if (adapter != null && adapter.itemCount > 2) {
                            fragment.binding?.applyToAllCheckBox?.apply {
                                isChecked = true
                                isEnabled = true
                                visibility = View.VISIBLE
                            }
                        }
                    }

                    EditorMode.Brightness -> {
                        val colorPanel = fragment.colorPanelBinding
                        if (colorPanel != null) {
                            colorPanel.titleText.setText(R.string.edit_tune)
                            colorPanel.filterBinding.filterControls.visibility = View.GONE
                            colorPanel.tuneBinding.tuneControls.visibility = View.VISIBLE
                        }
                        val adapter = fragment.binding?.viewPager?.adapter
                        if (adapter != null && adapter.itemCount > 2) {
                            fragment.binding?.applyToAllCheckBox?.apply {
                                isChecked = false
                                isEnabled = true
                                visibility = View.VISIBLE
                            }
                        }
                    }

                    EditorMode.Highlight -> {
                        fragment.binding?.highlightTools?.visibility = View.VISIBLE
                        fragment.binding?.doneButton?.visibility = View.VISIBLE
                    }

                    else -> {}
                }
                val viewPager = fragment.binding?.viewPager
                if (viewPager != null) {
                    // The position is re-read from the pager before the adapter is updated, so the
                    // mode applies to the page actually on screen.
                    fragment.viewModel.currentPosition = RecyclerPositions.currentPosition(viewPager)
                    val adapter = viewPager.adapter as DocumentPagesAdapter
                    val position = fragment.viewModel.currentPosition
                    adapter.editorMode = mode
                    adapter.selectedPage = position
                    adapter.notifyItemChanged(position, DocumentPagesAdapter.closeUpdateList)
                }
                // The bottom margin follows the panel that is opened. Filter uses
                // filterPanelHeight, Highlight uses highlightPanelHeight, and every other mode,
                // Brightness included, uses tunePanelHeight with the colour panel.
                val bottomMargin = when (mode) {
                    EditorMode.Filter -> {
                        fragment.colorPanelBehavior?.abstract_(3)
                        fragment.filterPanelHeight
                    }

                    EditorMode.Highlight -> {
                        fragment.highlightPanelBehavior?.abstract_(3)
                        fragment.highlightPanelHeight
                    }

                    else -> {
                        fragment.colorPanelBehavior?.abstract_(3)
                        fragment.tunePanelHeight
                    }
                }
                val binding = fragment.binding
                if (binding != null) {
                    // The surrounding screen chrome is hidden, and the overlay controls and the
                    // pager all get the same bottom margin so they sit above the open panel.
                    binding.topBar.visibility = View.GONE
                    binding.pageCounter.visibility = View.GONE
                    binding.editToolsBar.visibility = View.GONE
                    binding.saveView.visibility = View.GONE
                    binding.bottomBar.visibility = View.GONE
                    binding.lockView.visibility = View.GONE
                    (binding.highlightTools.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = bottomMargin
                    (binding.doneButton.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = bottomMargin
                    (binding.applyToAllCheckBox.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = bottomMargin
                    (binding.viewPager.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = bottomMargin
                }
            }

            // Page image for overlays loaded
            17 -> {
                val bitmap = t as Bitmap
                fragment.binding?.pageImageView?.setImageBitmap(bitmap)
                // The image view's alpha of 0 acts as a first-load check. Overlays are loaded and
                // onPageImageLoaded runs only while the view is still transparent; later bitmaps
                // just replace the image.
                if (fragment.binding?.pageImageView?.alpha == 0f) {
                    val proportion = fragment.binding?.pageImageView?.realToDisplayImageSizeProportion
                    if (proportion != null) {
                        // The real-to-display size proportion is passed as a Float, so overlays
                        // are scaled to the displayed image.
                        fragment.viewModel.loadOverlays(proportion.toFloat())
                    }
                    fragment.onPageImageLoaded()
                }
            }

            // Show feature intro
            18 -> {
                t as Unit
                timber.log.c.do_.do_("Intro: nav")
                // The feature intro action id is handed on together with the activity, and only
                // when the host is a NavigatorActivity.
                val activity = fragment.activity as? NavigatorActivity
                if (activity != null) {
                    androidx.datastore.preferences.protobuf.a_2.public_(R.id.action_featureIntroDialog, activity)
                }
            }

            // Overlay drop requested
            19 -> {
                val mode = t as OverlayDropMode
                (fragment.activity as? NavigatorActivity)?.navigateSafely(ActionOverlayDrop(mode))
            }

            // Open password screen
            20 -> {
                // The PasswordAction value is cast but not inspected, so every action opens the
                // same password-update screen.
                t as PasswordAction
                val context = fragment.context
                if (context != null) {
                    (context as NavigatorActivity).navigateSafely(ActionPasswordUpdate())
                }
            }

            // Password removed
            21 -> {
                // Only UNBLOCK refreshes document protection; any other action is ignored.
                if (t as PasswordAction == PasswordAction.UNBLOCK) {
                    fragment.viewModel.updateDocumentProtection()
                }
            }

            // Signature library loaded
            22 -> {
                @Suppress("UNCHECKED_CAST")
                val signs = t as List<Nothing>
                val adapter = fragment.signaturePanelBinding?.signaturePicker?.adapter as? SignLibAdapter
                if (adapter != null) {
                    val items = adapter.items
                    // The adapter's contents are replaced in full, then the whole list is
                    // refreshed, since no per-item change is known.
                    items.clear()
                    items.addAll(signs)
                    adapter.notifyDataSetChanged()
                }
                // The empty-state view follows the loaded list. An empty library shows it, and any
                // signatures hide it.
                if (signs.isEmpty()) {
                    fragment.signaturePanelBinding?.noSignaturesView?.visibility = View.VISIBLE
                } else {
                    fragment.signaturePanelBinding?.noSignaturesView?.visibility = View.GONE
                }
                val page = fragment.viewModel.currentPage
                if (page != null) {
                    // Once the library is loaded, the placed signatures for the current page are
                    // requested by page id.
                    fragment.signViewModel.loadPageSignatures(page.id)
                }
            }

            // Signatures removed from library
            23 -> {
                @Suppress("UNCHECKED_CAST")
                val signs = t as List<Nothing>
                val adapter = fragment.signaturePanelBinding?.signaturePicker?.adapter as? SignLibAdapter
                if (adapter != null) {
                    adapter.removeSignatures(signs)
                    // This branch can only show the empty-state view when the adapter runs out of
                    // items. Hiding it again happens in the library-loaded branch.
                    if (adapter.items.isEmpty()) {
                        fragment.signaturePanelBinding?.noSignaturesView?.visibility = View.VISIBLE
                    }
                }
            }

            // Page bitmap for signing loaded
            24 -> {
                val bitmap = t as Bitmap
                timber.log.c.do_.do_("Page bitmap come")
                fragment.binding?.editSignImageView?.setImageBitmap(bitmap)
                val editSignImageView = fragment.binding?.editSignImageView
                if (editSignImageView != null) {
                    // Interrupts are re-enabled once the page bitmap is set on the view.
                    editSignImageView.setDisableInterrupt(false)
                    val borders = fragment.binding?.editSignImageView?.drawableBorders
                    val matrix = fragment.binding?.editSignImageView?.displayToRealImageTransformMatrix
                    // Erased signatures are removed only when the view has both drawable borders
                    // and a display-to-real transform matrix.
                    if (borders != null && matrix != null) {
                        fragment.signViewModel.removeErasedSignatures(borders, matrix)
                    }
                }
                // onPageImageLoaded is called even when the signing image view is missing.
                fragment.onPageImageLoaded()
            }

            // Placed signatures loaded
            25 -> {
                @Suppress("UNCHECKED_CAST")
                val signs = t as LinkedList<PlacedSign>
                val workMode = fragment.viewModel.signatureWorkMode
                val signPlacer = fragment.signPlacer
                // The placer is unlocked and loaded with the signatures only when a work mode is
                // known. Without one, it keeps its previous lock state and list.
                if (workMode != null) {
                    signPlacer.locked = false
                    signPlacer.workMode = workMode
                    signPlacer.signs = signs
                    val selected = signPlacer.selectedSign()
                    if (selected != null) {
                        // The currently selected signature, if any, is re-reported through
                        // onSignPicked with its sign, colour and thickness, passing false as the
                        // last argument.
                        signPlacer.onSignPicked?.invoke(selected.sign, selected.color, selected.thickness, false)
                    }
                }
                val editSignImageView = fragment.binding?.editSignImageView
                if (editSignImageView != null) {
                    editSignImageView.animate().alpha(1.0f).setDuration(500L).setListener(EmptyAnimatorListener())
                    // The signing view fades in over 500 ms, takes signPlacer as its listener, and
                    // is invalidated so the placed signatures are drawn.
                    editSignImageView.listener = signPlacer
                    editSignImageView.invalidate()
                }
            }

            // Signing finished
            26 -> {
                // Only true ends signing. The edit state is reset, and the placer is locked and
                // emptied before the preview layout is restored.
                if (t as Boolean) {
                    fragment.viewModel.resetEditState()
                    fragment.signaturePanelBehavior?.abstract_(5)
                    val signPlacer = fragment.signPlacer
                    signPlacer.locked = true
                    signPlacer.signs.clear()
                    fragment.restorePreviewLayout()
                }
            }

            // Swipe lock visibility
            27 -> {
                if (t as Boolean) {
                    fragment.binding?.swipeLockView?.visibility = View.VISIBLE
                } else {
                    fragment.binding?.swipeLockView?.visibility = View.GONE
                }
            }

            // Share document
            28 -> {
                val doc = t as SharableDoc
                val activity = fragment.activity as? NavigatorActivity
                if (activity != null) {
                    fragment.shareAbTest
                    // The document is exported with DocView as the share source, and only when the
                    // host is a NavigatorActivity.
                    activity.navigateSafely(ActionExport(doc, ShareMethodSource.DocView, false))
                }
            }

            else -> {
                // Any eventType not matched above lands here. The value must be a Boolean, and
                // only true starts recognition, with false as the argument.
                if (t as Boolean) {
                    fragment.viewModel.startRecognize(false)
                }
            }
        }
    }
}
