/*
 * Routes taps on the document preview screen to its fragment and view models, with the behavior
 * chosen by the actionId fixed at construction, so each listener instance serves one control.
 * Signature and highlight undo and redo move whole strokes between an actions list and an
 * undoneActions list, then rebuild and redraw the drawing. Whether the signature or the highlight
 * drawing is affected depends on whether the signature sheet is expanded at click time. Most other
 * ids show or hide bottom sheets, forward to view model calls such as save, recognize or mode
 * requests, and often track an analytics event, with many of them skipped while
 * viewModel.isBusy().
 */
package com.brivirel.scanner.preview

import android.os.Handler
import android.os.Looper
import android.view.View
import com.android.billingclient.ktx.a_2
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.analytics.event.UndoRedoUsedEvent
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.scanner.documents.entities.sign.MovePathAction
import com.brivirel.scanner.editor.state.EditorMode
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.rename.RenameFileType
import com.brivirel.scanner.rename.RenameSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the fragment and reads its binding, sheets and view models only when clicked, so anything
 * that is null at that moment is skipped rather than cached.
 */
class DocumentPreviewClickListener(val fragment: DocumentPreviewFragment,
                                   val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val b = fragment.binding
        // Ids 0 to 25 have their own branches; any other id, including negative ones, falls to the
        // final else branch and opens the ROTATE tool.
        when (actionId) {
            0 -> {
                // The color chooser stays closed while a highlight is being finished, because
                // action 3 sets this flag before it hands the strokes to the view model.
                if (!fragment.viewModel.isHighlightFinishing.get()) {
                    fragment.colorChooserSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            1 -> {
                val signatureSheet = fragment.signatureSheet
                // Undo acts on the signature drawing only while its sheet is expanded; in any
                // other sheet state, including a null sheet, it acts on the highlight drawing.
                if (signatureSheet?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    b?.signDrawView?.let { drawView ->
                        val width = drawView.measuredWidth
                        val height = drawView.measuredHeight
                        with(drawView.renderer) {
                            // The path is reset before its action list changes and rebuilt
                            // afterwards, so the drawn path matches the new list.
                            path.reset()
                            // The last stroke starts with a MovePathAction; keep everything before it
                            var moveFound = false
                            // Traced from the end, trailing non-move actions are dropped, the
                            // first MovePathAction found is also dropped, and the scan stops at
                            // the element before it. For example, [M1, L1, L2, M2, L3] keeps [M1,
                            // L1, L2]. With no MovePathAction at all, every action is dropped, and
                            // an empty list stays unchanged.
                            val kept = path.actions.dropLastWhile {
                                when {
                                    it !is MovePathAction && !moveFound -> true
                                    moveFound -> false
                                    else -> {
                                        moveFound = true
                                        true
                                    }
                                }
                            }
                            // The list difference yields the dropped stroke, [M2, L3] in the
                            // example, which is appended to undoneActions so that redo takes the
                            // most recently undone stroke from the end.
                            val removed = path.actions - kept
                            path.undoneActions.addAll(removed)
                            path.actions = LinkedList(kept)
                            path.rebuild()
                            // The buffer is recreated at the view's measured size before the
                            // rebuilt path is drawn onto the canvas, which is skipped if the
                            // canvas is null.
                            initBuffer(width, height)
                            notifyChanged()
                            canvas?.drawPath(getPath(), getPaint())
                        }
                    }
                    AnalyticsManager.tracker.track(TutorialScanSettingsEvent(UndoRedoUsedEvent.Source.Signature))
                    fragment.updateSignatureButtons(true)
                } else {
                    b?.highlightDrawView?.let { drawView ->
                        val drawBorders = drawView.drawableBorders ?: return@let
                        val width = drawBorders.width().toInt()
                        val height = drawBorders.height().toInt()
                        with(drawView.drawer) {
                            // The drawer is sized to the image's drawable borders, not to the
                            // view, so strokes are replayed in image display coordinates.
                            setSize(width, height)
                            // The last stroke starts with a MovePathAction; keep everything before it
                            var moveFound = false
                            // Uses the same rule as the signature undo, matched on each entry's
                            // pathAction, so one undo removes the last whole highlight stroke.
                            val kept = highlightState.actions.dropLastWhile {
                                when {
                                    it.pathAction !is MovePathAction && !moveFound -> true
                                    moveFound -> false
                                    else -> {
                                        moveFound = true
                                        true
                                    }
                                }
                            }
                            val removed = highlightState.actions - kept
                            highlightState.undoneActions.addAll(removed)
                            highlightState.actions = LinkedList(kept)
                            // After the action list changes, the log is redrawn, the paint is
                            // refreshed and the view is invalidated, in that order.
                            redrawLog()
                            updatePaint()
                            invalidateDrawing()
                        }
                    }
                    AnalyticsManager.tracker.track(TutorialScanSettingsEvent(UndoRedoUsedEvent.Source.Highlight))
                    fragment.updateHighlightButtons()
                }
            }
            2 -> {
                val signatureSheet = fragment.signatureSheet
                if (signatureSheet?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    b?.signDrawView?.let { drawView ->
                        val width = drawView.measuredWidth
                        val height = drawView.measuredHeight
                        with(drawView.renderer) {
                            path.reset()
                            // The last undone stroke starts with a MovePathAction; keep everything before it
                            var moveFound = false
                            // Redo applies the same scan to undoneActions. After the example undo,
                            // [M2, L3] contains a MovePathAction, so kept is empty and the whole
                            // stroke is restored.
                            val kept = path.undoneActions.dropLastWhile {
                                when {
                                    it !is MovePathAction && !moveFound -> true
                                    moveFound -> false
                                    else -> {
                                        moveFound = true
                                        true
                                    }
                                }
                            }
                            val restored = path.undoneActions - kept
                            path.undoneActions = LinkedList(kept)
                            // The restored stroke is appended to the end of actions, so the
                            // example list becomes [M1, L1, L2, M2, L3] again.
                            path.actions.addAll(restored)
                            path.rebuild()
                            initBuffer(width, height)
                            notifyChanged()
                            canvas?.drawPath(getPath(), getPaint())
                        }
                    }
                    AnalyticsManager.tracker.track(TutorialScanSettingsEvent(UndoRedoUsedEvent.Source.Signature))
                    fragment.updateSignatureButtons(true)
                } else {
                    b?.highlightDrawView?.let { drawView ->
                        val drawBorders = drawView.drawableBorders ?: return@let
                        val width = drawBorders.width().toInt()
                        val height = drawBorders.height().toInt()
                        with(drawView.drawer) {
                            setSize(width, height)
                            // The last undone stroke starts with a MovePathAction; keep everything before it
                            var moveFound = false
                            // Finds the last undone highlight stroke by its starting
                            // MovePathAction, mirroring the signature redo.
                            val kept = highlightState.undoneActions.dropLastWhile {
                                when {
                                    it.pathAction !is MovePathAction && !moveFound -> true
                                    moveFound -> false
                                    else -> {
                                        moveFound = true
                                        true
                                    }
                                }
                            }
                            val restored = highlightState.undoneActions - kept
                            highlightState.undoneActions = LinkedList(kept)
                            highlightState.actions.addAll(restored)
                            redrawLog()
                            updatePaint()
                            invalidateDrawing()
                        }
                    }
                    AnalyticsManager.tracker.track(TutorialScanSettingsEvent(UndoRedoUsedEvent.Source.Highlight))
                    fragment.updateHighlightButtons()
                }
            }
            3 -> {
                if (!fragment.viewModel.isBusy()) {
                    // The finishing flag is set before the view values are read; action 0 checks
                    // this flag to keep the color chooser closed.
                    fragment.viewModel.isHighlightFinishing.set(true)
                    fragment.binding?.highlightDrawView?.let { view ->
                        val k = view.realToDisplayImageSizeProportion?.toFloat() ?: return
                        val paint = view.highlightPaint
                        val paths = view.highlightPathActions
                        // Passes the proportion between real and displayed image size together
                        // with the strokes and paint, so the view model can map them onto the
                        // full-size image.
                        fragment.viewModel.onFinishHighlightDrawing(k, paths, paint)
                        val trackingName = "Highlight Done"
                        AnalyticsManager.tracker.track(OcrAnalyticsEvent(trackingName))
                    }
                }
            }
            4 -> if (!fragment.viewModel.isBusy()) {
                fragment.highlightSheet?.state = BottomSheetBehavior.STATE_HIDDEN
                fragment.showEditControls()
            }
            5 -> {
                if (!fragment.viewModel.isSignatureInProgress.get()) {
                    fragment.colorChooserSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            6 -> if (!fragment.viewModel.isBusy()) {
                // The premium flow opens only when neither the live value nor the plain flag
                // reports an attached image; otherwise the signature is placed using the
                // display-to-real transform.
                if (fragment.signPlaceViewModel.imageAttachedLive.value != true && !fragment.signPlaceViewModel.imageAttached) {
                    fragment.premiumStartHelper.start(PremiumSource.Signature)
                } else {
                    // A missing page view or matrix ends the click without finishing the
                    // attachment.
                    val matrix = fragment.binding?.pageEditView?.displayToRealImageTransformMatrix ?: return
                    fragment.signPlaceViewModel.finishSignatureAttaching(matrix)
                }
            }
            7 -> if (!fragment.viewModel.isBusy()) {
                fragment.signatureSheet?.state = BottomSheetBehavior.STATE_HIDDEN
                // Cancelling discards the pending signature and restarts the id counter at zero
                // before the edit controls return.
                fragment.signPlaceViewModel.pendingSignature = null
                fragment.signPlaceViewModel.signatureIdCounter = 0L
                fragment.showEditControls()
            }
            8 -> {
                val vModel = fragment.viewModel
                AnalyticsManager.tracker.track(ScannerAnalyticsEvent("Create Signature Tapped"))
                val mode = SignatureWorkMode.CREATE
                vModel.currentPage?.let { page ->
                    val event = page.pageId to mode
                    vModel.signatureModeLive.value = event
                    vModel.signatureWorkMode = mode
                }
            }
            9 -> {
                if (!fragment.viewModel.isBusy()) {
                    fragment.context?.let {
                        // When no filter has been emitted, ORIGINAL is used, and the crop mode
                        // falls back to EditorMode.Filter when no crop event exists.
                        val filter = fragment.viewModel.saveEventsLive.value as Filter? ?: Filter.ORIGINAL
                        val gpuImage = jp.co.cyberagent.android.gpuimage.r_2(it)
                        val gpuFilter = a_2.createGpuFilter(it, filter)
                        val crop = fragment.viewModel.cropEventsLive.value ?: EditorMode.Filter
                        fragment.viewModel.save(gpuImage, gpuFilter, crop)
                    }
                }
            }
            10 -> if (!fragment.viewModel.isBusy()) {
                fragment.colorPanelSheet?.state = BottomSheetBehavior.STATE_HIDDEN
                fragment.showEditControls()
            }
            11 -> fragment.viewModel.resetTuneParams()
            // Recognition runs for the current page position converted to Int, and is skipped when
            // that position is null.
            12 -> fragment.currentPagePosition?.let { fragment.viewModel.recognize(true, it.toInt()) }
            13 -> {
                b?.ocrRecyclerView?.let { recyclerView ->
                    DocumentPreviewFragment.findCenterOcrView(recyclerView)?.selection?.let { selection ->
                        val viewModel = fragment.viewModel
                        // A stopped fragment copies the selection straight to the clipboard;
                        // otherwise the view model's copy handler is used. The centered OCR view
                        // is chosen by findCenterOcrView.
                        if (fragment.isStopped) {
                            viewModel.copyTextToClipBoard(selection)
                        } else {
                            viewModel.onCopyTextClicked(selection)
                        }
                    }
                }
                // Runs whether or not a selection was found.
                fragment.applyCurrentPage()
            }
            14 -> {
                val vModel = fragment.viewModel
                vModel.cancelRecognizeIfRecognizing(true)
            }
            15 -> fragment.viewModel.switchLabelState(null)
            16 -> {
                val runnableId = 1
                val windowHandlerTime = 90L
                // Back handling has three cases: it leaves signature creation and clears the mode,
                // it switches from EDIT to IMAGE, or otherwise it posts a PreviewCallbackRunnable
                // with id 1 to the main looper after 90 ms.
                if (fragment.viewModel.signatureWorkMode == SignatureWorkMode.CREATE) {
                    fragment.signatureSheet?.state = BottomSheetBehavior.STATE_HIDDEN
                    fragment.showEditControls()
                    fragment.viewModel.signatureWorkMode = null
                } else if (fragment.previewState == DocPreviewState.EDIT) {
                    AnalyticsManager.tracker.track(ScannerAnalyticsEvent())
                    fragment.viewModel.requestMode(DocPreviewState.IMAGE)
                } else {
                    (fragment.activity as? NavigatorActivity)?.let { navigator ->
                        Handler(Looper.getMainLooper()).postDelayed(PreviewCallbackRunnable(fragment, navigator, runnableId), windowHandlerTime)
                    }
                }
            }
            17 -> (fragment.activity as? NavigatorActivity)?.let {
                // requireNotNull throws if no document name has been emitted yet; the value is
                // then cast to String for the rename destination.
                val name = requireNotNull(fragment.viewModel.docNameEvents.value) as String
                val target = RenameDirections(RenameSource.Doc, RenameAction.Rename, RenameFileType.Doc, name, false)
                it.navigateSafely(target)
            }
            18 -> {
                if (fragment.signatureSheet?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    // With the signature sheet expanded, the toolbar sheet state is updated in a
                    // coroutine on the Default dispatcher; otherwise the image mode is requested
                    // directly.
                    fragment.subscriptions.launch(Dispatchers.Default) { updateToolbarSheetState(fragment) }
                } else {
                    fragment.viewModel.requestMode(DocPreviewState.IMAGE)
                }
            }
            // Ids 19 to 25 each open one toolbar tool, and every unmatched id opens ROTATE.
            19 -> fragment.onToolbarEditTool(ToolbarEditTools.ADD_PAGE)
            20 -> fragment.onToolbarEditTool(ToolbarEditTools.SING)
            21 -> fragment.onToolbarEditTool(ToolbarEditTools.HIGHLIGHT)
            22 -> fragment.onToolbarEditTool(ToolbarEditTools.REORDER)
            23 -> fragment.onToolbarEditTool(ToolbarEditTools.CROP)
            24 -> fragment.onToolbarEditTool(ToolbarEditTools.FILTER)
            25 -> fragment.onToolbarEditTool(ToolbarEditTools.TUNE)
            else -> fragment.onToolbarEditTool(ToolbarEditTools.ROTATE)
        }
    }
}
