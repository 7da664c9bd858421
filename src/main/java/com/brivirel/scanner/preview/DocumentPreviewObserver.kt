/*
 * Reacts to LiveData emissions for the document preview screen and, in the fallback branch, for
 * the document "more" dialog, with one observer class whose behaviour is picked by an integer
 * `kind` fixed at construction. Each branch casts the held fragment to the concrete fragment type
 * it drives and casts the emitted value to the type it expects, so the `kind` must match both the
 * LiveData it is attached to and the fragment it is given, or a ClassCastException is thrown.
 * Every branch except 22 ignores a null value; 22 acts only on true. The observer keeps no state
 * of its own: all effects go through the fragment's binding, view model, helpers and the hosting
 * activity.
 */
package com.brivirel.scanner.preview

import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.brivirel.scanner.GlideRequest
import com.brivirel.scanner.GlideRequests
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.MultiTypeDelegate
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.recycler.adapter.ItemWrapper
import com.brivirel.scanner.basescanner.recycler.currentPosition
import com.brivirel.scanner.documents.entities.Document2
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.documents.entities.sign.SignColor
import com.brivirel.scanner.editor.BasePreviewFragment
import com.brivirel.scanner.editor.state.EditorMode
import com.brivirel.scanner.ocr.RecognizeMode
import com.brivirel.scanner.password.PasswordAction
import com.brivirel.scanner.preview.adapter.DocumentAddPageDataItem
import com.brivirel.scanner.preview.adapter.PreviewAdapter
import com.brivirel.scanner.preview.ocr.TextLabelState
import com.brivirel.scanner.preview.ocr.tips.OCRPopupTipController
import com.brivirel.scanner.preview.ocr.tips.ShowTipRunnable
import com.brivirel.scanner.premium.PremiumController
import com.brivirel.scanner.rewarded.BaseRewardedActivity
import com.brivirel.scanner.rewarded.RewardedPremiumSource
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import timber.log.Timber
import kotlin.math.absoluteValue

/**
 * Holds the fragment whose views and view model are updated and the branch selector `kind`; values
 * 0 to 27 drive a DocumentPreviewFragment, and any other value, negatives included, treats the
 * fragment as a DocumentMoreDialogFragment.
 */
@Suppress("PropertyName")
class DocumentPreviewObserver(
    val fragment: Fragment,
    val kind: Int
) : Observer<Any?> {

    /**
     * Dispatches one emission to the branch for `kind`; branches return early from this method
     * instead of falling through, so a bail-out in one branch never runs code of another.
     */
    override fun onChanged(value: Any?) {
        // Kind 0: positions or hides the OCR action menu from the text selection of the page
        // closest to the centre of the list; the value is the "is recognizing" flag.
        when (kind) {
            0 -> {
                fragment as DocumentPreviewFragment
                val center = value ?: return
                val isRecognizing = center as Boolean

                // While recognition runs, the menu is hidden regardless of any selection.
                if (isRecognizing) {
                    fragment.hideOcrActionMenu()
                } else {
                    val rv = fragment.binding?.recyclerView ?: return
                    val view = DocumentPreviewFragment.findCenterOcrView(rv)
                    val selection = view?.selection

                    // No selection on the centred page means there is nothing to act on, so the
                    // menu is hidden.
                    if (selection == null) {
                        fragment.hideOcrActionMenu()
                    } else {
                        val displayMetrics = fragment.resources.displayMetrics
                        val menu = fragment.binding?.ocrActionMenu?.menuView ?: return
                        val top = selection.startPoint
                        val bottom = selection.endPoint

                        // The menu is centred on the midpoint of the selection's x range; e.g.
                        // start x 100 and end x 300 give centre 200, and with a 160 px menu the
                        // left edge is 120.
                        val menuCenter = (bottom.x + top.x).absoluteValue.div(2)
                        val menuLeft = (menuCenter - (menu.width / 2)).toInt()
                        // Keep the menu inside the screen horizontally
                        val menuStart = when {
                            // Clamps the left edge between the offset and screen width minus menu
                            // width minus the offset; e.g. offset 16 on a 1080 px screen with a
                            // 160 px menu allows 16..904, so a computed -10 becomes 16 and 950
                            // becomes 904.
                            menuLeft < fragment.ocrActionMenuHorizontalOffset.value -> fragment.ocrActionMenuHorizontalOffset.value
                            menuLeft > displayMetrics.widthPixels - menu.width - fragment.ocrActionMenuHorizontalOffset.value -> {
                                displayMetrics.widthPixels - menu.width - fragment.ocrActionMenuHorizontalOffset.value
                            }
                            else -> menuLeft
                        }
                        // Enabling the CHANGING transition type on the parent layout makes the
                        // margin change below animate over 100 ms, so the menu slides to the new
                        // selection instead of jumping.
                        val transition = fragment.binding?.ocrMenuLayout!!.layoutTransition
                        transition.setDuration(100L)
                        transition.enableTransitionType(LayoutTransition.CHANGING)

                        val params = menu.layoutParams as ConstraintLayout.LayoutParams
                        // The menu sits below the selection's end point by the fragment's top
                        // offset.
                        params.topMargin = bottom.y.toInt() + fragment.ocrActionMenuTopOffset.value
                        params.marginStart = menuStart
                        // Reassigning layoutParams triggers the relayout that applies both
                        // margins.
                        menu.layoutParams = params

                        // The OCR button visibility is decided only when the menu first appears;
                        // later emissions while it is visible just move it.
                        if (menu.visibility != View.VISIBLE) {
                            menu.visibility = View.VISIBLE
                            // Users with premium access get no OCR button in the menu; others see
                            // it.
                            if ((fragment.viewModel.premiumLazy.value as PremiumController).isPremiumAccessible()) {
                                fragment.binding?.ocrActionMenu?.menuOcrButton?.visibility = View.GONE
                            } else {
                                fragment.binding?.ocrActionMenu?.menuOcrButton?.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            // Kind 1: opens the library from this document, but only when the host activity is a
            // NavigatorActivity; any other host does nothing.
            1 -> {
                if (value == null) return
                val activity = fragment.activity
                fragment as DocumentPreviewFragment
                if (activity is NavigatorActivity) {
                    fragment.openLibraryFromDocument(activity)
                }
            }
            // Kind 2: navigates back to the camera; unlike kind 1, the activity cast here is
            // unconditional, and the last argument carries the name of the screen the preview was
            // opened from.
            2 -> {
                if (value == null) return
                fragment as DocumentPreviewFragment
                val activity = fragment.activity as NavigatorActivity
                activity.navigateSafely(
                    ActionReturnToCameraFragment(
                        "Camera",
                        "/",
                        false,
                        "None",
                        -1,
                        fragment.viewModel.openFromScreen.name
                    )
                )
            }
            // Kind 3: any non-null emission opens the camera.
            3 -> {
                if (value == null) return
                val frag = fragment as DocumentPreviewFragment
                frag.openCamera()
            }
            // Kind 4: the value is the page index to make current.
            4 -> {
                if (value == null) return
                val newIndex = value as Int
                val frag = fragment as DocumentPreviewFragment
                frag.updateCurrentPage(newIndex)
            }
            // Kind 5: true means a new page is being saved, so the screen is dimmed; false means
            // saving ended.
            5 -> {
                if (value == null) return
                val saveNewPage = value as Boolean
                val frag = fragment as DocumentPreviewFragment
                if (saveNewPage) {
                    frag.binding?.dimOverlay?.visibility = View.VISIBLE
                } else {
                    // Setting pageIndex to the page count points one past the last page, e.g. 3
                    // pages give index 3; with no pages LiveData value it falls back to 0. This
                    // happens before updateDoc so the update sees the new index.
                    frag.viewModel.pageIndex = frag.viewModel.pagesLiveData.value?.size ?: 0
                    frag.viewModel.updateDoc()
                    frag.binding?.dimOverlay?.visibility = View.GONE
                    // Recognition for imported pages is started only after the overlay is removed.
                    frag.viewModel.recognizeAfterImportSize()
                }
            }
            // Kind 6: reports a scan error; skipped when the fragment has no context, which is the
            // case once it is detached.
            6 -> {
                if (value == null) return
                val frag = fragment as DocumentPreviewFragment
                frag.context?.let { com.bumptech.glide.d.r(it, R.string.error_scanning, 1) }
            }
            // Kind 7: the tune seek bars are enabled only when editing is off, while the bottom
            // panel is shown only when editing is on.
            7 -> {
                if (value == null) return
                val enableEdit = value as Boolean
                val frag = fragment as DocumentPreviewFragment
                frag.colorPanelBinding?.tuneLayout?.let { binding ->
                    binding.previewSeekBar.isEnabled = !enableEdit
                    binding.blurSeekBar.isEnabled = !enableEdit
                    binding.contrastSeekBar.isEnabled = !enableEdit
                }
                if (enableEdit) {
                    frag.binding?.bottomPanel?.visibility = View.VISIBLE
                } else {
                    frag.binding?.bottomPanel?.visibility = View.GONE
                }
            }
            // Kind 8: the lock button shows the lock icon for an unsecured document and the unlock
            // icon for a secured one, i.e. the action that a tap will perform.
            8 -> {
                if (value == null) return
                val doc = value as Document2
                val frag = fragment as DocumentPreviewFragment
                frag.binding?.lockButton
                    ?.setImageResource(
                        if (!doc.isSecured) {
                            R.drawable.ic_lock_doc
                        } else {
                            R.drawable.ic_unlock_doc
                        }
                    )
                // A new listener is installed on each emission so the button always acts on the
                // latest document value.
                frag.binding?.lockButton?.setOnClickListener(
                    DocumentLockClickListener(doc, frag)
                )
            }
            9 -> {
                if (value == null) return
                val frag = fragment as DocumentPreviewFragment
                frag.applyCurrentPage()
            }
            // Kind 10: an unsecured document is sent to password creation by its path, after
            // marking an OCR copy as pending on the view model; a secured one gets an UNBLOCK
            // password request instead.
            10 -> {
                if (value == null) return
                val doc = value as Document2
                if (!doc.isSecured) {
                    val frag = fragment as DocumentPreviewFragment
                    frag.viewModel.ocrCopyPending = true
                    (frag.context as? NavigatorActivity)?.navigateSafely(
                        ActionCreatePassword(doc.path.path)
                    )
                } else {
                    val frag = fragment as DocumentPreviewFragment
                    frag.passwordViewModel.value
                        .requestPasswordActionForDocument(com.bumptech.glide.e_2.G(doc), PasswordAction.UNBLOCK)
                }
            }
            // Kind 11: any non-null emission refreshes the shown page count.
            11 -> {
                if (value == null) return
                val frag = fragment as DocumentPreviewFragment
                frag.refreshPageCount()
            }
            // Kind 12: advances the recognition progress; the value is (zero-based page index,
            // total pages).
            12 -> {
                if (value == null) return
                val (pageIndex, pagesCount) = value as Pair<Int, Int>
                val frag = fragment as DocumentPreviewFragment
                frag.binding?.recognizeLoader
                    ?.let { recognizeLoader ->
                        if (pagesCount > 1) {
                            val textToShow = frag.getString(R.string.recognizing, pageIndex + 1, pagesCount)
                            recognizeLoader.loaderText.apply {
                                text = textToShow
                                isVisible = true
                            }
                        }
                        // Progress height is the share of pages done; e.g. index 1 of 4 pages with
                        // a 400 px loader gives (2 * 400) / 4 = 200 px, and the last page always
                        // reaches the full height.
                        val newHeight = ((pageIndex + 1) * recognizeLoader.loaderView.height) / pagesCount
                        // Animating from the bar's current measured height lets successive updates
                        // continue from where the previous animation left it.
                        ValueAnimator.ofInt(recognizeLoader.loaderProgress.measuredHeight, newHeight).apply {
                            addUpdateListener(PageAnimationUpdateListener(frag))
                            duration = 300L
                            start()
                        }
                    }
            }
            // Kind 13: recognition finished, so the loader text and view are hidden before the
            // document is updated without asking to edit it.
            13 -> {
                if (value == null) return
                val frag = fragment as DocumentPreviewFragment
                frag.binding?.recognizeLoader?.apply {
                    loaderText.isVisible = false
                    loaderView.isVisible = false
                }
                frag.viewModel.updateDocumentWithGetRecognizePage(askEditDocument = false)
            }
            // Kind 14: opens the single-document share sheet with DocView as the source; skipped
            // when the host is not a NavigatorActivity.
            14 -> {
                if (value == null) return
                val doc = value as SharableDoc
                val activity = fragment.activity
                if (activity is NavigatorActivity) {
                    activity.navigateSafely(
                        ActionExportSingleShareSheetFragment(
                            doc,
                            ShareMethodSource.DocView,
                            true
                        )
                    )
                }
            }
            // Kind 15: navigates to the OCR page-count dialog action through the helper, only for
            // a NavigatorActivity host.
            15 -> {
                if (value == null) return
                val activity = fragment.activity
                if (activity is NavigatorActivity) {
                    androidx.privacysandbox.ads.adservices.adid.a_2.throw_(R.id.action_ocrCountPageDialogFragment, activity)
                }
            }
            // Kind 16: same as kind 15 but for the dialog that selects the page to recognize.
            16 -> {
                if (value == null) return
                val activity = fragment.activity
                if (activity is NavigatorActivity) {
                    androidx.privacysandbox.ads.adservices.adid.a_2.throw_(R.id.action_selectPageForRecognizeDialogFragment, activity)
                }
            }
            // Kind 17: NONE means the user declined, so the OCR switch is turned back off.
            17 -> {
                if (value == null) return
                val recognizeMode = value as RecognizeMode
                if (recognizeMode == RecognizeMode.NONE) {
                    (fragment as DocumentPreviewFragment)
                        .binding?.ocrSwitch
                        ?.isChecked = false
                } else {
                    val frag = fragment as DocumentPreviewFragment
                    // ONLY_THIS_PAGE passes the current page position; any other mode passes null
                    // to manualRecognize.
                    frag.viewModel.manualRecognize(
                        if (recognizeMode == RecognizeMode.ONLY_THIS_PAGE) {
                            frag.currentPagePosition
                        } else {
                            null
                        }
                    )
                }
            }
            // Kind 18: toggles the recognized-text label between a collapsed chip with no text and
            // no drawable padding and an expanded card with the label text; other states change
            // nothing.
            18 -> {
                if (value == null) return
                val state = value as TextLabelState
                when (state) {
                    TextLabelState.COLLAPSED -> {
                        val frag = fragment as DocumentPreviewFragment
                        frag.binding?.recognizedText?.text = ""
                        frag.binding?.recognizedText?.setBackgroundResource(R.drawable.recognize_card_collapse)
                        frag.binding?.recognizedText?.compoundDrawablePadding = 0
                    }
                    TextLabelState.EXPANDED -> {
                        val frag = fragment as DocumentPreviewFragment
                        frag.binding?.recognizedText?.setText(R.string.text_recognized_label)
                        frag.binding?.recognizedText?.setBackgroundResource(R.drawable.recognize_card)
                        frag.binding?.recognizedText?.compoundDrawablePadding = kotlin.jvm.internal.i_2.this_(5)
                    }
                    else -> Unit
                }
            }
            // Kind 19: applies the document state to the controls; `initialState` is the
            // fragment's preview mode and decides whether the bottom navigation or the edit panel
            // returns when recognition is not running.
            19 -> {
                if (value == null) return
                val state = value as DocState
                val fr = fragment as DocumentPreviewFragment
                val initialState = fr.previewState
                when (state) {
                    DocState.IMAGE -> {
                        // IMAGE re-enables navigation; the OCR switch is shown again only in image
                        // preview mode.
                        fr.binding?.recognizeButton?.isVisible = false
                        fr.binding?.bottomNavigation?.isEnabled = true
                        if (initialState == DocPreviewState.IMAGE) {
                            fr.binding?.bottomNavigation?.isVisible = true
                            fr.binding?.ocrSwitch?.isVisible = true
                        } else if (initialState == DocPreviewState.EDIT) {
                            fr.binding?.editPanel?.isVisible = true
                        }
                    }
                    // INVISIBLE keeps the navigation's layout space while it is disabled, unlike
                    // the GONE set by isVisible = false for the other controls, so the layout does
                    // not shift during recognition.
                    DocState.RECOGNIZING -> {
                        fr.binding?.bottomNavigation?.visibility = View.INVISIBLE
                        fr.binding?.bottomNavigation?.isEnabled = false
                        fr.binding?.editPanel?.isVisible = false
                        fr.binding?.recognizedText?.isVisible = false
                        fr.binding?.ocrSwitch?.isVisible = false
                        fr.binding?.ocrSwitch?.isChecked = false
                        // The button label depends on whether the view model holds a recognition
                        // job.
                        if (fr.viewModel.recognizeJob != null) {
                            fr.binding?.recognizeButton?.setText(R.string.share_without_recognizing)
                        } else {
                            fr.binding?.recognizeButton?.setText(R.string.cancel_recognize)
                        }
                        fr.binding?.recognizeButton?.isVisible = true
                        fr.binding?.recognizeLoader?.loaderView?.isVisible = true
                    }
                    // TEXT first syncs the view model's pageIndex to the page currently shown,
                    // when one is known, before refreshing the page count.
                    DocState.TEXT -> {
                        fr.currentPagePosition?.let {
                            fr.viewModel.pageIndex = it
                        }
                        fr.refreshPageCount()
                        fr.binding?.recognizeButton?.isVisible = false
                        fr.binding?.bottomNavigation?.isEnabled = true
                        if (initialState == DocPreviewState.IMAGE) {
                            fr.binding?.bottomNavigation?.isVisible = true
                        } else if (initialState == DocPreviewState.EDIT) {
                            fr.binding?.editPanel?.isVisible = true
                        }
                    }
                    // SELECTION_CLEAR restores the same controls as TEXT but leaves pageIndex
                    // unchanged.
                    DocState.SELECTION_CLEAR -> {
                        fr.refreshPageCount()
                        fr.binding?.recognizeButton?.isVisible = false
                        fr.binding?.bottomNavigation?.isEnabled = true
                        if (initialState == DocPreviewState.IMAGE) {
                            fr.binding?.bottomNavigation?.isVisible = true
                        } else if (initialState == DocPreviewState.EDIT) {
                            fr.binding?.editPanel?.isVisible = true
                        }
                    }
                    else -> Unit
                }

                // The flag passed is false only in RECOGNIZING, so the list behaviour changes for
                // the duration of recognition and is restored for every other state.
                fr.binding?.recyclerView?.let {
                    BasePreviewFragment.setNotScrollEnabled(
                        it,
                        state != DocState.RECOGNIZING
                    )
                }

                Timber.Forest.if_("DocState $state")
                // The OCR action menu survives only in TEXT, where a selection can exist; every
                // other state hides it.
                when (state) {
                    DocState.TEXT -> Unit
                    else -> fr.hideOcrActionMenu()
                }
            }
            // Kind 20: resets the loader height to 0.
            20 -> {
                if (value == null) return
                val frag = fragment as DocumentPreviewFragment
                frag.setLoaderHeight(0)
            }
            // Kind 21: the value is the title text.
            21 -> {
                if (value == null) return
                val frag = fragment as DocumentPreviewFragment
                frag.binding?.titleText?.text = value as String
            }
            // Kind 22: shows the OCR warning dialog only on true, and only when the child fragment
            // manager's check returns false; the tag identifies the dialog in that manager.
            22 -> {
                if (value == true) {
                    val frag = fragment as DocumentPreviewFragment
                    val fm = frag.childFragmentManager
                    if (!fm.b()) {
                        com.google.firebase.perf.logging.b.static_(frag.ocrErrorDialogSetup)
                            .show(fm, "ocrWarningDialog")
                    }
                }
            }
            // Kind 23: rebuilds the page list from the emitted pages.
            23 -> {
                if (value == null) return
                val pages = value as List<Any>
                val frag = fragment as DocumentPreviewFragment
                (frag.binding?.recyclerView?.adapter as? PreviewAdapter)?.let { adapter ->
                    val items = ArrayList<Any>(pages.size + 1)
                    items.addAll(
                        MultiTypeDelegate.wrapRecyclerItems(
                            R.layout.item_document_page_preview,
                            pages
                        )
                    )
                    items.add(
                        ItemWrapper(
                            R.layout.item_document_page_add,
                            DocumentAddPageDataItem(AddPageAdapterListener(frag))
                        )
                    )
                    adapter.setItems(items)
                }
                // Scrolling happens even if the adapter is not a PreviewAdapter; a negative index
                // skips it.
                val pos = frag.viewModel.pageIndex
                if (pos >= 0) {
                    frag.binding?.recyclerView?.scrollToPosition(pos)
                }
                // Actions are enabled only when pageIndex points at a real page; e.g. with 3
                // pages, index 2 enables them, while index 3, the add-page item, disables them.
                frag.setActionsEnabled((frag.viewModel.pagesLiveData.value?.size ?: 0) > pos)
            }
            // Kind 24: shows one OCR popup tip; the controller's currentTip is set before the
            // runnable is posted so it is in place when the tip shows.
            24 -> {
                if (value == null) return
                val tip = value as OCRPopupTipController.OCRTip
                when (tip) {
                    OCRPopupTipController.OCRTip.LATIN_CHAR -> {
                        fragment as DocumentPreviewFragment
                        // The Latin-character tip hides the OCR switch and anchors on the page
                        // list.
                        fragment.binding?.ocrSwitch?.isVisible = false
                        val controller = fragment.popupTipsController.value
                        val anchor = fragment.binding?.recyclerView
                        controller.currentTip = OCRPopupTipController.OCRTip.LATIN_CHAR
                        // Posting to the anchor defers showing until the view's queued work, such
                        // as layout, has run.
                        anchor?.post(ShowTipRunnable(controller, anchor, 1))
                    }
                    // The long-tap tip anchors on the bottom navigation and is also reported to
                    // analytics.
                    OCRPopupTipController.OCRTip.LONG_TAP -> {
                        fragment as DocumentPreviewFragment
                        val controller = fragment.popupTipsController.value
                        val anchor = fragment.binding?.bottomNavigation
                        controller.currentTip = OCRPopupTipController.OCRTip.LONG_TAP
                        anchor?.post(ShowTipRunnable(controller, anchor, 0))

                        val event = OcrAnalyticsEvent("Select Text Hint Shown")
                        AnalyticsManager.tracker.track(event)
                    }
                    else -> Unit
                }
            }
            // Kind 25: copies recognized text to the clipboard for premium users; others are sent
            // to the premium screen while the view model keeps the text to wait on premium status.
            25 -> {
                if (value == null) return
                val text = value as String
                val frag = fragment as DocumentPreviewFragment
                if ((frag.viewModel.premiumLazy.value as PremiumController).isPremiumAccessible()) {
                    frag.context?.let {
                        val cm = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        cm.setPrimaryClip(ClipData.newPlainText("", text))
                        // Shown only when a context exists, after the clip is set.
                        com.bumptech.glide.d.r(it, R.string.preview_ocr_copied, 0)
                    }
                } else {
                    frag.premiumStartHelper.openPremium(PremiumSource.OCR)
                    frag.viewModel.waitPremiumStatus(text)
                }
            }
            // Kind 26: an OCR premium request offers a rewarded spot with accept and dismiss
            // handlers from the fragment, and does nothing if the activity cannot show rewarded
            // offers; any other source opens the premium screen.
            26 -> {
                if (value == null) return
                val premiumSource = value as PremiumSource
                val frag = fragment as DocumentPreviewFragment
                if (premiumSource == PremiumSource.OCR) {
                    (frag.activity as? BaseRewardedActivity)
                        ?.showRewardedOffer(
                            RewardedPremiumSource.OCR,
                            frag.LaunchOcrCopyRewardedSpotOnAccept(),
                            frag.LaunchOcrCopyRewardedSpotOnDismiss(),
                            null
                        )
                } else {
                    frag.premiumStartHelper.openPremium(premiumSource)
                }
            }
            // Kind 27: opens the signature sheet; the value is (signature result, work mode), and
            // a detached fragment ignores it.
            27 -> {
                if (value == null) return
                val (result, mode) = value as Pair<String, SignatureWorkMode>
                val frag = fragment as DocumentPreviewFragment
                if (frag.context == null) return
                frag.binding?.recyclerView?.let { rv ->
                    frag.viewModel.pageIndex = rv.currentPosition
                    val adapter = rv.adapter as PreviewAdapter
                    val editedPage = frag.viewModel.pageIndex
                    adapter.editorMode = EditorMode.Sign
                    adapter.editedPosition = editedPage
                    adapter.notifyItemChanged(editedPage, PreviewAdapter.PAYLOAD_EDITOR_MODE)
                }
                // Each mode sets up its controls and yields the bottom margin that lifts content
                // above the sheet.
                val sheetTopMargin = when (mode) {
                    // Sign hides the drawing surface and its tools, redrawing the draw view first,
                    // and shows the picker with move, clear and cancel.
                    SignatureWorkMode.Sign -> {
                        frag.binding?.let { binding ->
                            binding.signFrame.isVisible = false
                            binding.signUndoButton.isVisible = false
                            binding.signClearButton.isVisible = false
                            binding.signColorRow.isVisible = false
                            binding.signDrawView.run {
                                redraw()
                                isVisible = false
                            }
                            binding.signPanel.isVisible = false
                            binding.signDrawerContainer.isVisible = false
                        }
                        frag.signaturePanelBinding?.let { binding ->
                            binding.moveButton.isVisible = true
                            binding.pickerView.isVisible = true
                            binding.doneButton.isVisible = false
                            binding.clearButton.isVisible = true
                            binding.cancelButton.isVisible = true
                            binding.sizeLabel.isVisible = false
                        }
                        // Instructions for the sign library are loaded before the sign margin is
                        // returned.
                        frag.signLibraryViewModel.value.loadInstructions()
                        frag.openSignMargin.value
                    }
                    // Create starts a fresh drawing with black ink at thickness 2; undo starts
                    // disabled since nothing is drawn yet.
                    SignatureWorkMode.Create -> {
                        frag.binding?.let { binding ->
                            binding.signFrame.isVisible = true
                            binding.signUndoButton.isVisible = true
                            binding.signUndoButton.isEnabled = false
                            binding.signClearButton.isVisible = true
                            binding.signColorRow.isVisible = true
                            binding.signDrawView.apply {
                                isActiveDrawView = true
                                setThickness(2)
                                setColor(SignColor.Black, Color.BLACK)
                                isVisible = true
                            }
                            binding.signPanel.isVisible = true
                            binding.signDrawerContainer.isVisible = true
                        }

                        // The panel's colour and progress controls are reset to match the draw
                        // view's black default.
                        frag.signaturePanelBinding?.let { binding ->
                            binding.colorGroup.check(R.id.blackRadioButton)
                            binding.progressBar?.progress = 1
                        }
                        // Create mode leaves only Done in the panel.
                        frag.signaturePanelBinding?.let { binding ->
                            binding.sizeLabel.isVisible = false
                            binding.moveButton.isVisible = false
                            binding.pickerView.isVisible = false
                            binding.clearButton.isVisible = false
                            binding.saveButton.isVisible = false
                            binding.cancelButton.isVisible = false
                            binding.doneButton.isVisible = true
                        }
                        frag.openSignCreateMargin.value
                    }
                    // Closed restores the filter margin and applies the result string as a
                    // signature.
                    SignatureWorkMode.Closed -> {
                        frag.closeFilterMargin()
                        frag.signatureHelper().applySignature(result)
                        frag.openSignMargin.value
                    }
                }
                // For every mode the sheet is expanded, the top panel and lock button are hidden,
                // and the same margin is applied to the sign panel, drawer and page list.
                frag.signatureSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                frag.binding?.let {
                    it.topPanel.isVisible = false
                    it.lockButton.isVisible = false
                    (it.signPanel.layoutParams as ConstraintLayout.LayoutParams)
                        .bottomMargin = sheetTopMargin
                    (it.signDrawerContainer.layoutParams as ConstraintLayout.LayoutParams)
                        .bottomMargin = sheetTopMargin
                    (it.recyclerView.layoutParams as ConstraintLayout.LayoutParams)
                        .bottomMargin = sheetTopMargin
                }
            }
            else -> {
                // Any other kind: fills the document "more" dialog header from a Document2.
                if (value == null) return
                val doc = value as Document2
                (fragment as DocumentMoreDialogFragment).let { frag ->
                    val radius = frag.resources.getDimensionPixelOffset(
                        R.dimen.library_item_doc_preview_corner_radius
                    )
                    // Thumbnail options use the document preview drawable and a
                    // MultiTransformation whose last step rounds corners by the dimension read
                    // above.
                    val requestOptions = RequestOptions
                        .continue_(R.drawable.img_library_document_preview)
                        .extends_(
                            MultiTransformation(
                                com.bumptech.glide.load.resource.bitmap.i_2(),
                                RoundedCorners(radius)
                            )
                        )

                    frag.binding?.titleView?.text = doc.name
                    // The page count is both the plural selector and the format argument, e.g. 1
                    // page picks the singular form with "1".
                    val pages = frag.resources.getQuantityString(
                        R.plurals.scan_pages_plular,
                        doc.pages.size, doc.pages.size
                    )
                    // The date string is built only with a context; without one it is null when
                    // formatted below.
                    val date = frag.context?.let { com.google.firebase.b.throw_(it, doc.lastModified) }
                    frag.binding?.dateView?.text = frag.getString(R.string.date_with_scan_pages, date, pages)
                    // The document itself is the Glide model, loaded as a bitmap into the
                    // thumbnail view.
                    frag.binding?.thumbnailView
                        ?.let { thumbnailView ->
                            ((Glide.with(thumbnailView) as GlideRequests)
                                .asBitmapRequest()
                                .load(doc) as GlideRequest<*>)
                                .apply(requestOptions)
                                .into(thumbnailView)
                        }
                    // The protect button offers the opposite of the current state: unprotect with
                    // the unlock icon for a secured document, protect with the lock icon
                    // otherwise.
                    if (doc.isSecured) {
                        frag.binding?.protectButton?.let { com.bumptech.glide.AppUtils.setStartDrawable(R.drawable.ic_unlock, it) }
                        frag.binding?.protectButton?.setText(R.string.action_unprotect_doc)
                    } else {
                        frag.binding?.protectButton?.let { com.bumptech.glide.AppUtils.setStartDrawable(R.drawable.ic_lock, it) }
                        frag.binding?.protectButton?.setText(R.string.action_protect_doc)
                    }
                }
            }
        }
    }
}
