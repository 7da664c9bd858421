/*
 * Routes updates from the camera screen's LiveData streams into a CameraFragment, where each
 * instance handles only the stream picked by its fixed eventId. onChanged switches on that id and
 * turns the value into navigation, view changes, camera and bounds-processor setup, saving pages
 * or importing picked images. All branches work through state owned by the fragment: its view
 * models, its nullable view binding, its bounds processor and its limits view model. Because view
 * access goes through binding?., an update that arrives while the binding is null skips the view
 * work but still updates the view models.
 */
package com.brivirel.scanner.camera

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import app.dispatch.DispatchingRunnable
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.scanner.DocumentPreviewDirections
import com.brivirel.scanner.LibraryDirections
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.ads.Advertiser
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ImportPhotoLibraryEvent
import com.brivirel.scanner.analytics.event.LibraryOpenedEvent
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.analytics.event.enum_.LibraryViewItem
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.ViewHider
import com.brivirel.scanner.camera.tips.TipRunnable
import com.brivirel.scanner.camera.tools.HDMode
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.itemVariant.ItemVariant
import com.brivirel.scanner.documents.entities.SavedPage
import com.brivirel.scanner.imagepicker.Error as ErrorResult
import com.brivirel.scanner.imagepicker.ImagePickerResult as PickerResult
import com.brivirel.scanner.imagepicker.Success as UrisResult
import com.brivirel.scanner.screen.OpenFromDoc
import androidx.navigation.ActionOnlyNavDirections
import androidx.lifecycle.lifecycleScope
import com.brivirel.scanner.camera.tips.CameraPreviewPopupTipController.Companion.showPreviewTip
import com.brivirel.scanner.screen.OpenFromScreen
import com.brivirel.scanner.tips.PopupTipType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Single observer for the camera screen's LiveData streams; [eventId] selects which update is handled.
 */
class CameraFragmentObserver(
    @JvmField val fragment: CameraFragment,
    @JvmField val eventId: Int
) : Observer<Any?> {

    /**
     * Every branch, including the fallback, does nothing for a null value. For non-null values, a
     * branch casts value to the type its eventId expects, so a value of any other type throws
     * ClassCastException.
     */
    override fun onChanged(value: Any?) {
        // The ids are not ordered. An id with no branch of its own falls to else, which only
        // resumes detection.
        when(eventId){
            28 -> {
                if (value != null){
                    (fragment.activity as? NavigatorActivity)?.let {
                        // The as? cast skips the dialog when the activity is null or is not a
                        // NavigatorActivity.
                        it.navigateSafely(ActionOnlyNavDirections(R.id.action_multiScanIntroDialog))
                    }
                    // Detection is paused even when the dialog navigation above was skipped.
                    fragment.pauseDetection()
                }
            }
            27 -> {
                if (value != null){
                    val visible = value as Boolean

                    // If the badge is null, the visibility flag is dropped, not stored.
                    fragment.bookModeBadge?.setVisible(visible)
                }
            }
            25 -> {
                if (value != null) {
                    value as Path
                    // A null openFromScreen falls back to Camera, so the destinations always get
                    // an origin.
                    val originScreen = fragment.sharedViewModel.openFromScreen ?: OpenFromScreen.Camera

                    // Unlike the as? casts in the intro-dialog branches, this hard cast throws if
                    // the activity is null or not a NavigatorActivity.
                    val activity = fragment.activity as NavigatorActivity
                    // hasCameraPermission picks between the two business-card destinations. Both
                    // receive the same path, page index and origin screen.
                    val directions: NavDirections = if (fragment.hasCameraPermission()) {
                        ActionCameraFragmentToNewBusinessCard(
                            "BusinessCard",
                            value.path, fragment.navArgs.pageIndex, false, originScreen, null
                        )
                    } else {
                        ActionCameraFragmentToBusinessCardPreviewFragment(
                            "BusinessCard",
                            value.path,
                            fragment.navArgs.pageIndex, false, originScreen, null
                        )
                    }
                    activity.navigateSafely(directions)
                }
            }
            2 -> {
                if (value != null){
                    (fragment.activity as? NavigatorActivity)?.let {
                        // Same pattern as eventId 28: show the intro dialog only when the activity
                        // can navigate, and pause detection either way.
                        it.navigateSafely(ActionOnlyNavDirections(R.id.action_businessCardIntroDialog))
                    }
                    fragment.pauseDetection()
                }
            }
            26 -> {
                if (value != null){
                    (fragment.activity as? NavigatorActivity)?.let {
                        // Unlike the other intro dialogs, this branch leaves detection running.
                        it.navigateSafely(ActionOnlyNavDirections(R.id.action_OCRLoaderDialog))
                    }
                }
            }
            1 -> {
                if (value != null){
                    val visible = value as Boolean
                    fragment.businessCardBadge?.setVisible(visible)
                }
            }
            24 -> {
                if (value != null) {
                    value as Path
                    val originScreen = fragment.sharedViewModel.openFromScreen ?: OpenFromScreen.Camera

                    val activity = fragment.activity as NavigatorActivity
                    // Here the origin screen is passed as its enum name string, whereas the
                    // business-card directions take the enum value itself.
                    activity.navigateSafely(
                        DocumentPreviewDirections(
                            "Document", value.path, originScreen.name, -1, false, null, false
                        )
                    )
                }
            }
            23 -> {
                if (value != null){
                    val enabled = value as Boolean
                    // All views in actionsGroup share one enabled state. There is no per-view
                    // choice.
                    fragment.actionsGroup.forEach {  it.view.isEnabled = enabled}
                }
            }
            22 -> {
                if (value != null) {
                    value as HDMode

                    // The HD mode is stored in the document creator before its label is shown.
                    fragment.cameraViewModel.documentCreator.hdMode = value
                    // When the binding is null, the creator still gets the new mode, but the label
                    // keeps its old text and visibility.
                    fragment.binding?.hdModeView?.apply {
                        setText(value.nameId)
                        visibility = View.VISIBLE
                    }
                }
            }
            21 -> {
                if (value != null) {
                    value as Filter

                    // The filter only updates the document creator; no view changes here.
                    fragment.cameraViewModel.documentCreator.filter = value
                }
            }
            20 -> {
                if (value != null){

                    val autoCapture = value as Boolean
                    if (!autoCapture) {
                        // The message view is hidden only when switching to manual. Turning auto
                        // on leaves it for the detection flow to use.
                        fragment.binding?.messageView?.hide()
                    }
                    // The processor is reset before its listener is swapped, so the new listener
                    // starts from a fresh processor. In manual mode the listener is null and
                    // detected bounds trigger no auto capture.
                    fragment.boundsProcessor.reset()
                    fragment.boundsProcessor.listener = if (autoCapture) AutoCaptureListener(fragment) else null

                    // The camera view's detection flag and the shutter icon follow the same
                    // boolean, so the icon always matches the mode.
                    fragment.binding?.cameraView?.autoDetection = autoCapture
                    fragment.binding?.linearLayoutTools?.captureImageView?.setImageResource(
                        if (autoCapture) R.drawable.ic_shutter_auto else R.drawable.ic_shutter_manual
                    )
                }
            }
            19 -> {
                if (value != null) {
                    value as AndroidCamera.Flash
                    // getValue throws NoSuchElementException when a key is missing, so
                    // flashModeSwitchMap and flashModeIcons must each hold an entry for every
                    // Flash value this stream emits.
                    fragment.binding?.cameraView?.setFlash(
                        fragment.flashModeSwitchMap.getValue(value)
                    )
                    fragment.binding?.linearLayoutTools?.flashImageView?.setImageDrawable(
                        fragment.flashModeIcons.getValue(value)
                    )
                }
            }
            18 -> {
                if (value != null){
                    // A visible overlay pauses detection and a hidden one resumes it, so each true
                    // should be paired with a later false.
                    val isVisible = value as Boolean
                    if (isVisible) {
                        fragment.pauseDetection()
                    } else {
                        fragment.resumeDetection()
                    }
                }
            }
            17 -> {
                if (value != null){
                    // Casting to Number accepts any numeric type. For example, a Long 2 becomes
                    // page index 2.
                    val pageIndex = (value as Number).toInt()
                    fragment.openDocumentPreview(pageIndex)
                }
            }
            16 -> {
                if (value != null){
                    val pageIndex = (value as Number).toInt()
                    // This branch only turns retake controls on. Nothing here disables them again.
                    fragment.retakeModeGroup.forEach { it.view.isEnabled = true }
                    fragment.binding?.retakingTitle?.visibility = View.VISIBLE
                    fragment.binding?.linearLayoutTools?.navigationImageView?.apply {
                        setImageResource(R.drawable.ic_close_outlined)
                        // The navigation button is rewired to a close icon with a new click
                        // listener, replacing the handler it had before.
                        setOnClickListener(CameraClickListener(fragment, 2))
                    }
                    fragment.binding?.retakingTitle?.text =
                        if (fragment.cameraViewModel.cameraMode == CameraMode.RETAKE_CARD) {
                            // For card retakes, cardSide 0 shows the front-side title and any
                            // other value shows the back-side title.
                            if (fragment.cameraViewModel.cardSide == 0) {
                                fragment.getString(R.string.camera_retaking_front_side)
                            } else {
                                fragment.getString(R.string.camera_retaking_back_side)
                            }
                        } else {
                            // Page indexes are zero-based, so the title is one-based. Index 0
                            // shows page 1.
                            fragment.getString(R.string.camera_retaking_page, pageIndex + 1)
                        }
                }
            }
            15 -> {
                if (value != null){
                    value as List<*>
                    // An empty list, or the BusinessCard or QRCode mode, hides the pages preview
                    // instead of showing it.
                    if (value.isNotEmpty() &&
                        (fragment.cameraViewModel.currentDetectMode != DetectPagesTabMode.BusinessCard &&
                                fragment.cameraViewModel.currentDetectMode != DetectPagesTabMode.QRCode)
                    ) {
                        // Hints are shown for any non-empty list outside BusinessCard and QRCode,
                        // even when the thumbnail and counter below stay hidden.
                        fragment.hintsUiItems.forEach { it.view.visibility = View.VISIBLE }
                        // In RETAKE or Single mode, hidePagesPreview is not called, so the
                        // thumbnail and counter keep whatever visibility they had before.
                        if (fragment.cameraViewModel.cameraMode != CameraMode.RETAKE &&
                            fragment.cameraViewModel.currentDetectMode != DetectPagesTabMode.Single
                        ) {
                            fragment.pagesPreviewUiItems.forEach { it.view.visibility = View.VISIBLE }

                            // The list is known to be non-empty here, so taking its last element
                            // as a PageImage has a page to read.
                            val path = (value.last() as com.brivirel.scanner.documents.entities.PageImage).image
                            // The same dimension sets the square override size for the thumbnail,
                            // and the radius gives its corner rounding.
                            val imageSize = fragment.resources.getDimension(R.dimen.import_photo_preview_size).toInt()
                            val radius = fragment.resources.getDimension(R.dimen.import_photo_preview_corner_radius).toInt()
                            // MultiTransformation applies its transformations in order: the image
                            // is center-cropped first, then its corners are rounded. Glide ties
                            // the request to the fragment's lifecycle.
                            fragment.binding?.pagesImageView?.let { imageView ->
                                Glide.with(fragment)
                                    .load(path)
                                    .transform(
                                        MultiTransformation(
                                            com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                            RoundedCorners(radius)
                                        )
                                    )
                                    .override(imageSize)
                                    .into(imageView)
                            }
                            fragment.binding?.counterTextView?.apply {
                                // The counter shows the number of pages. For example, three
                                // scanned pages in Multi mode show "3" next to the last page's
                                // thumbnail.
                                text = value.size.toString()
                                visibility = View.VISIBLE
                            }
                        }
                    } else {
                        fragment.hidePagesPreview()
                    }
                    // This check runs before firstLoad is cleared below, so the first emission
                    // never requests the tip, even when it already holds pages. Only later
                    // non-empty emissions can request it.
                    if (
                        value.isNotEmpty() && fragment.hasCameraPermission()
                        && !fragment.cameraViewModel.firstLoad
                    ) {
                        fragment.cameraViewModel.onRequestPopupShow(PopupTipType.PreviewMultiMode)
                    }
                    // firstLoad is cleared after the first emission.
                    if (fragment.cameraViewModel.firstLoad) {
                        fragment.cameraViewModel.firstLoad = false
                    }
                }
            }
            14 -> {
                if (value != null){
                    (fragment.activity as NavigatorActivity).navigateUp()
                }
            }
            13 -> {
                if (value != null){
                    (fragment.activity as NavigatorActivity).navigateSafely(
                        LibraryDirections("Library", null, fragment.navArgs.folderToPath, false)
                    )
                    // The analytics event is sent after navigation is requested. A FULL item
                    // variant is reported as Big, and any other variant as Compact.
                    AnalyticsManager.tracker.track(
                        ImportPhotoLibraryEvent(
                            LibraryOpenedEvent.Screen.Scanner,
                            if (fragment.itemVariantProvider.itemVariant == ItemVariant.FULL) LibraryViewItem.Big else LibraryViewItem.Compact
                        )
                    )
                }
            }
            12 -> {
                if (value != null) {
                    // The UI is disabled and detection paused before saving starts, so no new
                    // capture is begun from this screen while the pages are being saved.
                    fragment.setProcessingUiEnabled(false)
                    fragment.pauseDetection()
                    fragment.binding?.takePictureView?.stopAnimation()
                    val viewModel = fragment.cameraViewModel
                    viewModel.launch {
                        viewModel.saveScannedPages()
                    }
                }
            }
            11 -> {
                if (value != null){
                    val visible = value as Boolean
                    // GONE hides the tools row and also frees its layout space.
                    fragment.binding?.linearLayoutTools?.root?.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }
            10 -> {
                if (value != null){
                    fragment.resumeDetection()
                }
            }
            9 -> {
                if (value != null){
                    val enabled = value as Boolean
                    if (enabled) {

                            // In a retake, the stored scan count is lowered by one before
                            // capturing. For example, a count of 5 is stored as 4, and the retake
                            // skips the limit and offer checks below.
                            if (fragment.cameraViewModel.cameraMode == CameraMode.RETAKE) {

                                val limits = fragment.limitsViewModel
                                limits.setStoredScanCount(limits.getScanCount() - 1)
                                fragment.capturePhoto()
                            } else {
                                val limits = fragment.limitsViewModel
                                // noDocuments holds only with camera permission and a null or
                                // empty pages list. Without permission, the file-limit dialog is
                                // never shown here.
                                val noDocuments = fragment.hasCameraPermission() &&
                                        fragment.cameraViewModel.pages.value.isNullOrEmpty()
                                if (!limits.canImport() && noDocuments) {
                                    fragment.showFileLimitDialog()
                                } else {
                                    val currentLimits = fragment.limitsViewModel
                                    // When one more scan is not blocked and permission was not
                                    // requested, the rewarded offer is shown with an empty
                                    // callback, so this branch takes no photo. Otherwise the photo
                                    // is captured at once.
                                    if (!currentLimits.isScanBlocked(1) && !fragment.permissionRequested) {
                                        fragment.showScanRewardedOfferDialog {}
                                    } else {
                                        fragment.capturePhoto()
                                    }
                                }
                            }

                    } else {
                        // A disabled request only matters in Book mode, where it becomes a
                        // book-scan request. In other modes it is ignored.
                        if (fragment.cameraViewModel.currentDetectMode == DetectPagesTabMode.Book) {
                            fragment.multiScanViewModel.onBookScanRequest()
                        }
                    }
                }
            }
            8 -> {
                if (value != null) {
                    val mode = value as DetectPagesTabMode
                    // Checking treeCount first skips building the log string when no Timber tree
                    // is planted.
                    if (Timber.treeCount > 0) {
                        Timber.d("observe detectStrategy $mode")
                    }
                    fragment.binding?.cameraView?.setDetectStrategy(mode)
                    // QRCode mode hides the message and disables the shutter, because no picture
                    // is taken in that mode. The overlay is invalidated so it redraws for the new
                    // strategy.
                    if (mode == DetectPagesTabMode.QRCode) {
                        fragment.binding?.messageView?.hide()
                        fragment.binding?.takePictureView?.isEnabled = false
                        fragment.binding?.cameraView?.overlayView?.invalidate()
                    } else {
                        fragment.binding?.messageView?.visibility = View.VISIBLE
                        fragment.binding?.takePictureView?.isEnabled = true
                    }
                    // Each when branch assigns both vars. Since the when has no else, adding a
                    // DetectPagesTabMode constant leaves them unassigned and fails compilation
                    // until a branch is added.
                    var tabPos: Int
                    var errorStrength: Float
                    when (mode) {
                        DetectPagesTabMode.Single -> {
                            fragment.binding?.bulkModeGroup?.visibility = View.INVISIBLE
                            // errorStrength is 0.3 for Book, 0.4 for BusinessCard and 0.5 for the
                            // other modes. It is written to the bounds processor's threshold after
                            // the when.
                            errorStrength = 0.5f
                            tabPos = 2
                        }

                        DetectPagesTabMode.Multi -> {
                            fragment.binding?.bulkModeGroup?.visibility = View.INVISIBLE
                            // The multi-mode tip is requested only when premiumState is exactly
                            // true. Null or false skip it.
                            if (fragment.multiScanViewModel.premiumState.value == true) {
                                fragment.cameraViewModel.onRequestPopupShow(PopupTipType.MultiMode)
                            }
                            errorStrength = 0.5f
                            tabPos = 3
                        }

                        DetectPagesTabMode.Book -> {
                            // bulkModeGroup is shown only for Book in the CAMERA mode. GONE frees
                            // its layout space, while INVISIBLE in the other modes keeps it.
                            if (fragment.cameraViewModel.cameraMode == CameraMode.CAMERA) {
                                fragment.binding?.bulkModeGroup?.visibility = View.VISIBLE
                            } else {
                                fragment.binding?.bulkModeGroup?.visibility = View.GONE
                            }
                            fragment.multiScanViewModel.onBookScanStrategySelected()
                            errorStrength = 0.3f
                            tabPos = 0
                        }

                        DetectPagesTabMode.QRCode -> {
                            fragment.binding?.bulkModeGroup?.visibility = View.INVISIBLE
                            fragment.qrScanIntroViewModel.onBusinessCardStrategySelected()
                            errorStrength = 0.5f
                            tabPos = 4
                        }

                        DetectPagesTabMode.BusinessCard -> {
                            fragment.binding?.bulkModeGroup?.visibility = View.INVISIBLE
                            fragment.businessCardIntroViewModel.onBusinessCardStrategySelected()
                            errorStrength = 0.4f
                            tabPos = 1
                        }
                    }
                    // The second argument is true only for BusinessCard, and the grid setting is
                    // read from settings on each mode change.
                    fragment.updateGridButton(
                        fragment.settings.isCameraGridEnabled(),
                        mode == DetectPagesTabMode.BusinessCard
                    )
                    fragment.binding?.takePictureView?.isEnabled = mode != DetectPagesTabMode.QRCode
                    // The threshold is written after the when, so every mode replaces the previous
                    // mode's value.
                    fragment.boundsProcessor.thresholdProcessor.threshold = errorStrength
                    fragment.binding?.detectStrategyTabLayout?.let {
                        // The mode is stored under "detect_tab_strategy" only when the tab layout
                        // already shows the matching tab. Otherwise the tab selection is posted to
                        // the layout's message queue instead of being made now.
                        if (it.selectedTabPosition == tabPos) {
                            fragment.settings.helper.prefs.edit().putString("detect_tab_strategy", mode.name).apply()
                        } else {
                            it.post(CameraListenerTab(it, tabPos, 0))
                        }
                    }
                }
            }
            7 -> {
                if (value != null){
                    val type = value as PopupTipType
                    // ScanQuality opens its info dialog even while another tip is showing. Only
                    // the tips below are gated on the popup controllers.
                    if (type == PopupTipType.ScanQuality) {
                        (fragment.activity as? NavigatorActivity)?.navigateSafely(
                            ActionScanQualityInfoDialog(false)
                        )
                    } else if (!fragment.popupTipsController.isShowing() &&
                        !fragment.popupScanModeTipsController.isShowing() &&
                        !fragment.popupPreviewTipsController.isShowing() &&
                        !fragment.popupFilterController.isShowing() &&
                        !fragment.popupHDModeController.isShowing()
                    ) {
                        when (type) {
                            PopupTipType.Quality -> {
                                val controller = fragment.popupTipsController
                                val anchor = fragment.binding?.takePictureView
                                // Posting the runnable to the anchor defers it until the view
                                // processes its queue. A null binding gives a null anchor, and
                                // then nothing is posted.
                                anchor?.post(TipRunnable(controller, anchor, 0))
                            }

                            PopupTipType.AutoCaptureOff -> {
                                fragment.popupTipsController.showAutoCaptureTip(
                                    fragment.binding?.linearLayoutTools?.captureImageView
                                )
                            }

                            PopupTipType.CheckAngle -> {
                                val controller = fragment.popupTipsController
                                val anchor = fragment.binding?.detectStrategyTabLayout
                                anchor?.post(TipRunnable(controller, anchor, 1))
                            }

                            PopupTipType.MultiMode -> {
                                fragment.popupScanModeTipsController.setPagesTabMode(
                                    fragment.binding?.detectStrategyTabLayout,
                                    DetectPagesTabMode.Multi
                                )
                            }

                            PopupTipType.SingleMode -> {
                                fragment.popupScanModeTipsController.setPagesTabMode(
                                    fragment.binding?.detectStrategyTabLayout,
                                    DetectPagesTabMode.Single
                                )
                            }

                            PopupTipType.PreviewMultiMode -> {
                                val controller = fragment.popupPreviewTipsController
                                val anchor = fragment.binding?.takePictureView
                                anchor?.post(DispatchingRunnable(controller, anchor, 19))
                            }

                            PopupTipType.ChooseFilter -> {
                                val controller = fragment.popupFilterController
                                val anchor = fragment.binding?.linearLayoutTools?.filterImageView
                                // detectMode is set before the runnable is posted, so the
                                // controller sees the mode that was current when the tip was
                                // requested.
                                controller.detectMode = fragment.cameraViewModel.currentDetectMode
                                anchor?.post(DispatchingRunnable(controller, anchor, 17))
                            }

                            PopupTipType.ChooseHDMode -> {
                                val controller = fragment.popupHDModeController
                                val anchor = fragment.binding?.hdModeView
                                controller.detectMode = fragment.cameraViewModel.currentDetectMode
                                anchor?.post(DispatchingRunnable(controller, anchor, 18))
                            }

                            else -> {
                                if (Timber.treeCount > 0) {
                                    // Types without a case here are only logged, and only when a
                                    // tree is planted.
                                    Timber.d("Not used popupType $type")
                                }
                            }
                        }
                    }
                }
            }
            6 -> {
                if (value != null){
                    // If the fragment has no context, the toast is skipped.
                    fragment.context?.let { android.widget.Toast.makeText(it, R.string.error_scanning, android.widget.Toast.LENGTH_LONG).show() }
                }
            }
            5 -> {
                 if (value != null){
                     if (value as Boolean) { // processing start
                         fragment.binding?.takePictureView?.stopAnimation()
                         fragment.binding?.messageView?.setText(R.string.scanner_notification_message_processing)
                         fragment.setProcessingUiEnabled(false)
                         fragment.pauseDetection()
                     } else { // processing done
                         // When processing finishes with auto capture on, the looking-for-document
                         // toast is shown in every mode except Single. With auto capture off or
                         // null, the message view is hidden instead.
                         if (fragment.cameraViewModel.autoCapture.value == true) {
                             if (fragment.cameraViewModel.currentDetectMode != DetectPagesTabMode.Single) {
                                 fragment.showToastMessage(R.string.scanner_notification_message_looking_document)
                             }
                         } else {
                             fragment.binding?.messageView?.hide()
                         }
                         // Bounds are reset before detection resumes, so the next detection does
                         // not start from stale bounds. The controls are re-enabled last.
                         fragment.boundsProcessor.reset()
                         fragment.resumeDetection()
                         fragment.setProcessingUiEnabled(true)
                     }
                 }
            }
            4 -> {
                if (value != null){
                    // startOnce receives the PremiumSource that this stream emitted.
                    fragment.getPremiumStartHelper.startOnce(value as PremiumSource)
                }
            }
            3 -> {
                if (value != null){
                    // The angle tip request and resuming detection happen together, on any
                    // non-null value.
                    fragment.cameraViewModel.onRequestPopupShow(PopupTipType.CheckAngle)
                    fragment.resumeDetection()
                }
            }
            0 -> {
                if (value != null){
                    value as PickerResult

                    // The tag is unlocked for every non-null picker result, whether it succeeded,
                    // failed or is of another type.
                    Advertiser.unlockByTag("Camera.PickFromGallery")
                    when (value) {
                        is UrisResult -> {
                            val limits = fragment.limitsViewModel
                            // This is the same limit check as a camera capture: without camera
                            // permission, the file-limit dialog is never chosen here.
                            val noDocuments = fragment.hasCameraPermission() &&
                                    fragment.cameraViewModel.pages.value.isNullOrEmpty()
                            if (!limits.canImport() && noDocuments) {
                                fragment.showFileLimitDialog()
                            } else {
                                val remainingScans = fragment.limitsViewModel.getRemainingScans()
                                val uris = value.images
                                // With fewer remaining scans than picked images, for example 2
                                // left and 5 picked, and permission not requested, the offer
                                // dialog runs first and saves the images through its callback.
                                // Otherwise saving starts directly.
                                if (remainingScans < uris.size && !fragment.permissionRequested) {
                                    fragment.showScanRewardedOfferDialog { fragment.saveImportedImages(uris) }
                                } else {
                                    // The save runs on Dispatchers.Default in the fragment's
                                    // lifecycleScope, so it is cancelled if the fragment's
                                    // lifecycle is destroyed.
                                    fragment.lifecycleScope.launch(Dispatchers.Default) {
                                        fragment.saveImportedImages(uris)
                                    }
                                }
                            }
                        }
                        is ErrorResult -> {
                            // A failed pick gives a short toast, while scanning errors from
                            // eventId 6 use a long one.
                            fragment.context?.let { android.widget.Toast.makeText(it, R.string.error_scanning, android.widget.Toast.LENGTH_SHORT).show() }
                        }
                        else -> {
                        }
                    }
                }
            }
            else -> {
                if (value != null) {
                    // Any id without its own branch resumes detection on every non-null value, so
                    // a new stream that needs different handling must get its own branch.
                    fragment.resumeDetection()
                }
            }
        }
    }
}
