/*
 * Runs the document camera screen: it starts the camera once camera permission is held, shows and
 * hides groups of tool, hint, preview and permission views, picks a picture size for the chosen HD
 * quality before each shot, and passes captured or gallery-picked images to CameraViewModel
 * through one actor that handles them one batch at a time. View-model state comes back through
 * LiveData observers registered in onViewCreated, while the popup tip controllers call back into
 * blockScreen, unblockScreen, pauseDetection and resumeDetection. The view groups are built in
 * initViews, so methods that walk them must run only after onViewCreated. activeDetection and the
 * permission helper state are saved in the instance-state bundle and restored in onCreate.
 */
package com.brivirel.scanner.camera

import android.Manifest
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.hardware.Camera
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.brivirel.ktandroid.dialog.MessageDialogFragment
import com.brivirel.scanner.BackPressHandler
import com.brivirel.scanner.BackPressListener
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.ads.Advertiser
import com.brivirel.scanner.ads.CameraPermissionDelegate
import com.brivirel.scanner.ads.banner.BannerFragmentMarker
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.LibraryOpenedEvent
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.CameraPermissionFragmentHelper
import com.brivirel.scanner.basescanner.CameraPermissionHost
import com.brivirel.scanner.basescanner.CameraShotEffect
import com.brivirel.scanner.basescanner.CloseableCoroutineScope
import com.brivirel.scanner.basescanner.boundsprocessor.BoundsDispatcher
import com.brivirel.scanner.basescanner.utils.ViewHider
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingBottomMargins
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingTopMargins
import com.brivirel.scanner.businessCard.intro.BusinessCardIntroViewModel
import com.brivirel.scanner.camera.barcode.QRScanIntroViewModel
import com.brivirel.scanner.camera.multiscan.BookScanIntroViewModel as MultiScanViewModel
import com.brivirel.scanner.camera.tips.CameraFiltersPopupController as PopupFilterController
import com.brivirel.scanner.camera.tips.CameraHDModePopupController as PopupHDModeController
import com.brivirel.scanner.camera.tips.CameraPreviewPopupTipController as PopupPreviewTipsController
import com.brivirel.scanner.camera.tips.CameraScanModePopupTipController as PopupScanModeTipsController
import com.brivirel.scanner.camera.tips.CameraPopupTipController as PopupTipsController
import com.brivirel.scanner.camera.tools.HDMode
import com.brivirel.scanner.camera.unsaved.CameraDirection
import com.brivirel.scanner.camera.unsaved.UnsavedAction
import com.brivirel.scanner.databinding.FragmentCameraBinding
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.detector.utils.maxTextureSize
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.itemVariant.ItemVariantPreferences as ItemVariantProvider
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.brivirel.scanner.imagepicker.ImagePickerLauncher as ImagePicker
import com.brivirel.scanner.limits.ScanLimitPolicy as LimitsManager
import com.brivirel.scanner.limits.PremiumSourceDialogListener
import com.brivirel.scanner.limits.ScanLimitDialogs
import com.brivirel.scanner.rewarded.BaseRewardedActivity
import com.brivirel.scanner.rewarded.RewardedPremiumSource
import com.brivirel.scanner.screen.OpenFromDoc
import com.brivirel.scanner.screen.OpenFromScreen
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.tips.PopupTipType
import com.google.android.material.badge.BadgeDrawable
import java.lang.ref.WeakReference
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import permissions.dispatcher.PermissionUtils
import timber.log.Timber

class CameraFragment : Fragment(), CameraPermissionHost, BackPressHandler, BackPressListener, BannerFragmentMarker {
    /**
     * Non-null only between onCreateView and onDestroyView, so every view access goes through
     * binding?. and does nothing outside that window.
     */
    var binding: FragmentCameraBinding? = null
    val settings: AppSettings by inject()
    val itemVariantProvider: ItemVariantProvider by inject()
    val boundsProcessor = BoundsDispatcher()
    internal val cameraPermissionHelper = CameraPermissionFragmentHelper(this)
    val limitsManager: LimitsManager by inject()
    /**
     * Returns the same injected instance as limitsManager; no separate view model is created.
     */
    val limitsViewModel: LimitsManager get() = limitsManager
    val abTestStorage: SegmentConfig by inject()

    /**
     * Owns imagesActor; onDestroy closes the actor channel first and then this scope.
     */
    val resourceCloser = CloseableCoroutineScope()

    /**
     * These groups are assigned only in initViews, so reading any of them before onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    lateinit var whenCameraPermissionAllowedVisibleGroup: List<ViewHider>
    lateinit var disableDuringProcessingGroup: List<ViewHider>
    lateinit var retakeModeGroup: List<ViewHider>
    lateinit var hdModeGroup: List<ViewHider>
    lateinit var pagesPreviewUiItems: List<ViewHider>
    lateinit var actionsGroup: List<ViewHider>
    lateinit var hintsUiItems: List<ViewHider>
    /**
     * Created hidden in initViews on tabs 0, 1 and 4; null until the tab layout exists.
     */
    var bookModeBadge: BadgeDrawable? = null
    var businessCardBadge: BadgeDrawable? = null
    var qrCodeBadge: BadgeDrawable? = null
    var permissionRequested: Boolean = false

    /**
     * Assigned in initViews only when a context is present, and released in onDestroyView.
     */
    internal lateinit var cameraShotEffect: CameraShotEffect

    /**
     * Starts true and is flipped only by pauseDetection and resumeDetection; startCamera reads it
     * to restore the same detection state after a resume or a permission grant.
     */
    var activeDetection = true

    /**
     * Runs on the main dispatcher with unlimited capacity, so trySend from the camera or gallery
     * callbacks is never refused for being full. Batches reach processImages one at a time in the
     * order they were sent. After onDestroy closes the channel, trySend fails and the batch is
     * dropped.
     */
    val imagesActor: SendChannel<CapturedImages> = resourceCloser.actor(Dispatchers.Main, capacity = Channel.UNLIMITED) {
        for (item in channel) {
            cameraViewModel.processImages(item.images)
        }
    }

    /**
     * Built on first use without locking, which relies on main-thread access. Results are observed
     * with the fragment itself as lifecycle owner, not the view lifecycle.
     */
    val imagePicker by lazy(LazyThreadSafetyMode.NONE) {
        ImagePicker(this, 9121).apply {
            results.observe(this@CameraFragment, CameraFragmentObserver(this@CameraFragment, 0))
        }
    }

    val navArgs by navArgs<CameraFragmentArgs>()
    /**
     * Parameter order matters to the view model: optional document path (null without the
     * documentPath argument), folder path, OpenFromDoc and page index. valueOf throws for a
     * string that names no OpenFromDoc constant.
     */
    val cameraViewModel: CameraViewModel by viewModel {
        parametersOf(
            navArgs.documentPath?.let { Path(it) },
            Path(navArgs.folderToPath),
            OpenFromDoc.valueOf(navArgs.openingFromDoc),
            navArgs.pageIndex,
        )
    }

    /**
     * Scoped to the nav_graph_camera graph, so it outlives this fragment inside that graph;
     * onCreate copies pendingDocument from it and openDocumentPreview writes it back before
     * navigating.
     */
    val sharedViewModel: CameraSharedViewModel by navGraphViewModels(R.id.nav_graph_camera)

    /**
     * These three view models are scoped to this fragment through Koin.
     */
    val multiScanViewModel: MultiScanViewModel by viewModel()
    val businessCardIntroViewModel: BusinessCardIntroViewModel by viewModel()
    val qrScanIntroViewModel: QRScanIntroViewModel by viewModel()

    /**
     * AUTO and ON map to themselves. Any other key read through getValue yields OFF; plain get()
     * ignores withDefault and returns null.
     */
    val flashModeSwitchMap: Map<AndroidCamera.Flash, AndroidCamera.Flash> =
        EnumMap<AndroidCamera.Flash, AndroidCamera.Flash>(AndroidCamera.Flash::class.java).apply {
            put(AndroidCamera.Flash.AUTO, AndroidCamera.Flash.AUTO)
            put(AndroidCamera.Flash.ON, AndroidCamera.Flash.ON)
        }.withDefault { AndroidCamera.Flash.OFF }

    /**
     * AUTO and ON drawables are resolved once, when the map is first read; with no context they
     * are stored as null. The default lambda runs on every getValue for other keys, so the off
     * icon is fetched again on each such read.
     */
    val flashModeIcons by lazy(LazyThreadSafetyMode.NONE) {
        EnumMap<AndroidCamera.Flash, Drawable?>(AndroidCamera.Flash::class.java).apply {
            put(AndroidCamera.Flash.AUTO, context?.let { ContextCompat.getDrawable(it, R.drawable.ic_flash_auto) })
            put(AndroidCamera.Flash.ON, context?.let { ContextCompat.getDrawable(it, R.drawable.ic_flash_on) })
        }.withDefault { context?.let { ContextCompat.getDrawable(it, R.drawable.ic_flash_off) } }
    }

    //region Popup controllers
    internal val popupFilterController by lazy {
        // Showing the filter view blocks the screen and closing it unblocks. Each controller is
        // created lazily, but onDestroyView dismisses all five, which creates any that were never
        // used.
        PopupFilterController(::showFilterView, ::unblockScreen)
    }

    internal val popupHDModeController by lazy {
        // Its callbacks block the screen on show, unblock on close or when info is opened, and
        // pause detection while the view model waits for premium status for the chosen HDMode.
        PopupHDModeController(::showHDModeView, ::unblockScreen, ::openHDModeInfo, ::waitHDMode)
    }

    val popupTipsController by lazy {
        // Receives only the detection pause and resume callbacks, so it changes detection without
        // touching the blackout or tool buttons.
        PopupTipsController(::pauseDetection, ::resumeDetection)
    }

    val popupPreviewTipsController by lazy {
        PopupPreviewTipsController(::showedPreviewPopup, ::hidPreviewPopup)
    }

    val popupScanModeTipsController by lazy {
        // Blocks the screen while a scan-mode tip is shown; switchToNextTip writes the next tab
        // mode into the view model and skipTips unblocks.
        PopupScanModeTipsController(::blockScreen, ::unblockScreen, ::switchToNextTip, ::skipTips)
    }
    //endregion

    val getPremiumStartHelper = GetPremiumStartHelper(lifecycle)

    /**
     * Added to the tab layout in initViews and removed in onDestroyView, so the destroyed view
     * keeps no reference to it.
     */
    val tabSelectedListener = CameraTabListener(this)

    /**
     * Returns false without navigating when the view model has no page ids to show, so the caller
     * falls back to its own exit path. Otherwise it navigates to the unsaved-document dialog,
     * pauses detection and returns true. Example: back from DocumentPreview with no pages to show
     * calls returnToDocument instead.
     */
    fun showUnsavedDialog(
        action: UnsavedAction,
        direction: CameraDirection = CameraDirection.NONE,
        mode: DetectPagesTabMode = DetectPagesTabMode.Single,
    ): Boolean {
        if (cameraViewModel.getPageIdsToShow().isEmpty()) {
            return false
        }
        (activity as? NavigatorActivity)?.navigateSafely(ActionUnsavedDocDialog(action, direction, mode))
        pauseDetection()
        return true
    }

    override val fragment: Fragment get() = this

    /**
     * Lets the permission helper switch the processing UI, and onCameraPermissionGranted starts
     * the camera directly.
     */
    override fun setInteractive(interactive: Boolean) = setProcessingUiEnabled(interactive)

    override fun onCameraPermissionGranted() = startCamera()

    fun capturePhoto() = takePicture()

    /**
     * Marks the view model as taking a picture and pauses its detection first. Every path that
     * does not reach a successful legacyCamera.takePicture clears the taking-picture flag again,
     * either in the catch or at the end of the method.
     */
    fun takePicture() {
        cameraViewModel.setTakingPicture(true)
        cameraViewModel.pauseDetection()
        cameraShotEffect.playShotEffect()
        binding?.takePictureView?.stopAnimation()
        // A null or unlisted HD mode falls back to High quality.
        val quality = when (cameraViewModel.hdModeState.value) {
            HDMode.LOW -> CameraQuality.Low
            HDMode.MEDIUM -> CameraQuality.Medium
            HDMode.HIGH -> CameraQuality.High
            HDMode.HD -> CameraQuality.HD
            else -> CameraQuality.High
        }
        val cameraView = binding?.cameraView
        // getAndSet claims the capture atomically, so a second tap while one is running skips
        // straight to the end; only the call that wins records boundsAtCapture.
        if (cameraView != null && !cameraView.isCapturing.getAndSet(true)) {
            cameraView.boundsAtCapture = cameraView.currentBounds
            val legacyCamera = cameraView.camera as Camera1Controller
            val camera = legacyCamera.camera
            if (camera != null) {
                val parameters = legacyCamera.cameraParameters
                if (parameters != null) {
                    val previewSizes = parameters.supportedPreviewSizes
                    if (previewSizes != null) {
                        // Orders by pixel area, largest first. Example: 4000x3000 (12,000,000),
                        // 1920x1080 (2,073,600) and 640x480 (307,200) sort in that order.
                        val comparator = compareByDescending<Camera.Size> { it.width * it.height }
                        // The preview size picked here only supplies the aspect ratio that the
                        // candidates are compared against.
                        val previewSize = legacyCamera.pickPreviewSize(previewSizes.sortedWith(comparator))
                        if (previewSize != null) {
                            val supportedPictureSizes = parameters.supportedPictureSizes
                            if (supportedPictureSizes != null) {
                                val pictureSizes = supportedPictureSizes.sortedWith(comparator)
                                // Only sizes with both sides within maxTextureSize and a width of
                                // at least 800 are considered. The list keeps the comparator's
                                // order, so index 0 is whatever the comparator puts first.
                                val fittingSizes = pictureSizes.filter {
                                    // Example with a limit of 4096: from 4608x3456, 4000x3000,
                                    // 1920x1080 and 640x480, only 4000x3000 and 1920x1080 pass;
                                    // the first is too large and the last is narrower than 800.
                                    it.width <= maxTextureSize && it.height <= maxTextureSize && it.width >= 800
                                }
                                // When nothing fits, this takes the first size within
                                // maxTextureSize, or else the very first supported size, even if
                                // it exceeds the limit.
                                val pictureSize: Camera.Size? = if (fittingSizes.isEmpty()) {
                                    pictureSizes.firstOrNull { it.width <= maxTextureSize && it.height <= maxTextureSize }
                                        ?: pictureSizes.firstOrNull()
                                } else {
                                    // Candidates around the position of the requested quality, closest to the preview aspect ratio first
                                    val ratio = previewSize.width.toDouble() / previewSize.height
                                    // The quality picks a position in the largest-first list. With
                                    // six fitting sizes, Medium uses index 6*2/3 = 4 plus
                                    // neighbours 3 and 5, High uses 6/3 = 2 plus 1 and 3, Low the
                                    // last size plus the one before it, and HD only index 0, the
                                    // largest. With one size every quality lands on index 0.
                                    val candidates = ArrayList<Camera.Size>()
                                    when (quality) {
                                        CameraQuality.Low -> {
                                            candidates.add(fittingSizes.last())
                                            if (fittingSizes.size - 1 >= 0) {
                                                candidates.add(fittingSizes[fittingSizes.size - 1])
                                            }
                                            if (fittingSizes.size - 2 >= 0) {
                                                candidates.add(fittingSizes[fittingSizes.size - 2])
                                            }
                                        }

                                        CameraQuality.Medium -> {
                                            val index = fittingSizes.size * 2 / 3
                                            candidates.add(fittingSizes[index])
                                            if (index - 1 >= 0) {
                                                candidates.add(fittingSizes[index - 1])
                                            }
                                            if (index + 1 < fittingSizes.size) {
                                                candidates.add(fittingSizes[index + 1])
                                            }
                                        }

                                        CameraQuality.High -> {
                                            val index = fittingSizes.size / 3
                                            candidates.add(fittingSizes[index])
                                            if (index - 1 >= 0) {
                                                candidates.add(fittingSizes[index - 1])
                                            }
                                            if (index + 1 < fittingSizes.size) {
                                                candidates.add(fittingSizes[index + 1])
                                            }
                                        }

                                        CameraQuality.HD -> {
                                            candidates.add(fittingSizes.first())
                                        }
                                    }
                                    if (candidates.size > 1) {
                                        candidates.sortWith(AspectRatioComparator(ratio))
                                    }
                                    candidates.firstOrNull()
                                }
                                if (pictureSize != null) {
                                    // Applying the parameters can throw RuntimeException; it is
                                    // caught and ignored, so the shot still goes ahead.
                                    parameters.setPictureSize(pictureSize.width, pictureSize.height)
                                    try {
                                        camera.parameters = parameters
                                    } catch (e: RuntimeException) {
                                    }
                                }
                            }
                        }
                    }
                }
                if (!legacyCamera.captureRequested.get()) {
                    // The picture is requested only while the preview runs; the controller latches
                    // the request until the picture arrives.
                    try {
                        legacyCamera.takePicture()
                    } catch (e: RuntimeException) {
                        // Clears both the capture latch and the taking-picture flag, so a later
                        // tap can try again.
                        cameraView.isCapturing.set(false)
                        cameraViewModel.setTakingPicture(false)
                        return
                    }
                    // This also sets the fragment-level activeDetection to false and makes the
                    // blackout take clicks. The hold-still message appears only when the camera
                    // view's autoDetection is off.
                    pauseDetection()
                    val detectionView = binding?.cameraView
                    if (detectionView != null && !detectionView.autoDetection) {
                        binding?.messageView?.setTextAndShow(R.string.scanner_notification_message_hold_still)
                    }
                    // Returns with the taking-picture flag still set; in this class only onPause
                    // clears it after a successful request.
                    return
                }
            }
        }
        // Reached when the view is gone, a capture is already under way, the camera is null, or
        // the controller has already latched a request.
        cameraViewModel.setTakingPicture(false)
    }

    /**
     * Reverses blockScreen, except that the grid button stays disabled in BusinessCard mode and
     * the message view is made visible rather than shown with new text.
     */
    fun unblockScreen() {
        binding?.messageView?.visibility = View.VISIBLE
        binding?.blackoutView?.visibility = View.GONE
        binding?.linearLayoutTools?.apply {
            listOf(
                navigationImageView,
                captureImageView,
                flashImageView,
                filterImageView,
            ).forEach { it.isEnabled = true }
            gridImageView.isEnabled = cameraViewModel.currentDetectMode != DetectPagesTabMode.BusinessCard
        }
        binding?.hdModeView?.isEnabled = true
        binding?.hdModeView?.alpha = 1f
        resumeDetection()
    }

    /**
     * Disables all five toolbar buttons, including the grid, and dims the HD view to half opacity.
     * The visible blackout also makes onBackPressed swallow back presses until unblockScreen hides
     * it.
     */
    fun blockScreen() {
        binding?.messageView?.hide()
        binding?.blackoutView?.visibility = View.VISIBLE
        binding?.linearLayoutTools?.apply {
            listOf(
                navigationImageView,
                captureImageView,
                flashImageView,
                gridImageView,
                filterImageView,
            ).forEach { it.isEnabled = false }
        }
        binding?.hdModeView?.isEnabled = false
        binding?.hdModeView?.alpha = 0.5f
        pauseDetection()
    }

    fun showFilterView() {
        blockScreen()
    }

    fun showHDModeView() {
        blockScreen()
    }

    fun openHDModeInfo() {
        unblockScreen()
    }

    /**
     * Detection stays paused until some other callback resumes it.
     */
    fun waitHDMode(mode: HDMode) {
        pauseDetection()
        cameraViewModel.waitPremiumStatusForHDMode(mode)
    }

    fun showedPreviewPopup() {
        pauseDetection()
    }

    fun hidPreviewPopup() {
        resumeDetection()
    }

    /**
     * startCamera writes the same value, setting it to Multi when the multi-mode tip has not been
     * displayed.
     */
    fun switchToNextTip(tabMode: DetectPagesTabMode) {
        cameraViewModel.nextTipTabMode.value = tabMode
    }

    fun skipTips() {
        unblockScreen()
    }

    /**
     * Also passed to the rewarded offer in showScanRewardedOfferDialog as one of its callbacks.
     */
    fun showScanLimitAlertDialog() {
        getPremiumStartHelper.startOnce(PremiumSource.ScanLimit)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the picker, whatever its request code.
        imagePicker.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs both for dialogs shown from here and for ones the FragmentManager restores after
     * recreation, so the listeners, which are not kept in the saved state, are set again either
     * way.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        when (childFragment.tag) {
            "scanLimitAlertDialog" -> {
                (childFragment as MessageDialogFragment).apply {
                    listener = PremiumSourceDialogListener(PremiumSource.ScanLimit)
                    dismissListener = CameraFragmentListener(this@CameraFragment)
                }
            }

            //GAP "cameraErrorAlertDialog" -> {
            //GAP     (childFragment as MessageDialogFragment).apply {
            //GAP         positiveAction = com.google.common.reflect.q_2()
            //GAP     }
            //GAP }

            "fileLimitAlertDialog" -> {
                (childFragment as MessageDialogFragment).apply {
                    listener = PremiumSourceDialogListener(PremiumSource.FileLimit)
                    dismissListener = CameraFragmentListener(this@CameraFragment)
                }
            }
        }
    }

    /**
     * Returns true when the back press is consumed here and false when the host should carry on
     * with the default back navigation.
     */
    override fun onBackPressed(): Boolean {
        if (binding?.blackoutView?.visibility == View.VISIBLE) {
            // we do not process back press, when A Popup showed
            return true
        }
        val pages = cameraViewModel.pages.value
        // With no pages, or when opened from BusinessCard, the screen exits at once: the view
        // model is told, the library event is tracked and false is returned.
        if (!pages.isNullOrEmpty() && cameraViewModel.openFrom != OpenFromDoc.BusinessCard) {
            if (cameraViewModel.openFrom == OpenFromDoc.DocumentPreview) {
                // From DocumentPreview the press is always consumed: either the unsaved dialog
                // opens or the view model returns to the document.
                if (!showUnsavedDialog(UnsavedAction.DIRECTION, CameraDirection.DOC)) {
                    cameraViewModel.returnToDocument()
                }
            } else {
                // In retake mode a back press leaves retake instead of the screen.
                if (cameraViewModel.cameraMode == CameraMode.RETAKE) {
                    cameraViewModel.switchToCameraMode()
                    return true
                }
                // With no pages to show, the screen exits as in the empty case; otherwise the open
                // dialog consumes the press.
                if (!showUnsavedDialog(UnsavedAction.DIRECTION, CameraDirection.UNDEFINED)) {
                    cameraViewModel.onExit()
                    trackLibraryOpenedEvent()
                    return false
                }
            }
            return true
        }
        cameraViewModel.onExit()
        trackLibraryOpenedEvent()
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a bundle present but no saved key, getBoolean gives false, so detection would
        // restart paused; without a bundle the field keeps its default of true.
        cameraPermissionHelper.restoreState(savedInstanceState)
        savedInstanceState?.let {
            activeDetection = it.getBoolean("activeDetection")
        }
        // valueOf throws if the startFromScreen argument names no OpenFromScreen constant.
        sharedViewModel.openFromScreen = navArgs.startFromScreen.let(OpenFromScreen::valueOf)
        // This first access creates the view model from the navigation arguments; pendingDocument
        // must be copied from the shared view model before init runs.
        val viewModel = cameraViewModel
        viewModel.pendingDocument = sharedViewModel.pendingDocument
        viewModel.init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentCameraBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing the channel first ends the actor loop, and trySend fails from then on.
        imagesActor.close()
        resourceCloser.close()
    }

    /**
     * Popups, bounds listener and tab listener are detached here because they can reference the
     * destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        popupTipsController.dismiss()
        popupScanModeTipsController.dismiss()
        popupPreviewTipsController.dismiss()
        popupFilterController.dismiss()
        popupHDModeController.dismiss()
        boundsProcessor.reset()
        boundsProcessor.listener = null
        binding?.detectStrategyTabLayout?.removeOnTabSelectedListener(tabSelectedListener)
        cameraShotEffect.release()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Releases the camera controller and pauses the view; the taking-picture flag is also
        // cleared so the next resume starts clean.
        binding?.cameraView?.let {
            (it.camera as Camera1Controller).release()
            it.pause()
        }
        cameraViewModel.setTakingPicture(false)
        cameraViewModel.pauseDetection()
    }

    //region Permissions
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 0 matches both requestPermissions calls in requestCameraPermission. Every
        // result, whatever its code, unlocks the Camera.Permission tag exactly once, either before
        // the early return or at the end.
        if (requestCode == 0) {
            // An empty result array, as for a cancelled request, counts as denied.
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (granted) {
                startCamera()
                Advertiser.unlockByTag("Camera.Permission")
                return
            }
            // No rationale after a denial means the user chose not to be asked again. That clears
            // needRequestPermission and shows the never-ask view. A pending rationale shows
            // the plain denied view. Permission is re-checked in both cases in case it was granted
            // meanwhile.
            val isPermissionUserRestricted = CAMERA_PERMISSIONS.any { p -> shouldShowRequestPermissionRationale(p) }
            with(cameraPermissionHelper) {
                if (!isPermissionUserRestricted) {
                    if (!hasCameraPermission()) {
                        needRequestPermission = false
                        showLaunchSettings()
                    } else {
                        startCamera()
                    }
                } else {
                    if (!hasCameraPermission()) {
                        showAllowAccess()
                    } else {
                        startCamera()
                    }
                }
            }
        }
        Advertiser.unlockByTag("Camera.Permission")
    }

    override fun onResume() {
        super.onResume()
        val helper = cameraPermissionHelper
        // Checked first: when the helper is waiting, one resume ends the wait and either starts
        // the camera or shows the settings view.
        if (helper.waitingForPermission) {
            helper.waitingForPermission = false
            if (helper.hasCameraPermission()) {
                startCamera()
            } else {
                helper.showLaunchSettings()
            }
        } else if (helper.needRequestPermission) {
            requestCameraPermission()
        } else if (!helper.hasCameraPermission()) {
            val activity = activity
            if (activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                helper.showAllowAccess()
            } else {
                helper.showLaunchSettings()
            }
        } else {
            // The permission is held here, so requestCameraPermission goes straight to
            // startCamera.
            requestCameraPermission()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both values are read back in onCreate.
        cameraPermissionHelper.saveState(outState)
        outState.putBoolean("activeDetection", activeDetection)
    }

    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.linearLayoutTools?.linearLayout?.doOnApplyWindowInsetsForAddingTopMargins()
        binding?.takePictureView?.doOnApplyWindowInsetsForAddingBottomMargins()

        // Callbacks come first, then the view groups, and observing comes last so that the groups
        // and badges exist before any observer runs.
        initCallbacks()
        initViews()
        observeCameraViewModel()
    }

    private fun CameraFragment.initCallbacks() {
        binding?.takePictureView?.setOnClickListener(CameraClickListener(this, 1))
        binding?.takePictureView?.setTimerListener { takePicture() }
        // Document pages from the camera view go through imagesActor, so trySend never blocks the
        // camera callback.
        binding?.cameraView?.setDocumentPageListener { pages ->
            imagesActor.trySend(CapturedImages(pages))
        }
        binding?.cameraView?.apply {
            setCameraListener(CameraFragmentListener(this@CameraFragment))
            setDocumentBoundsListener(boundsProcessor)
            setBarcodeListener(CameraFragmentListener(this@CameraFragment))
        }
        binding?.linearLayoutTools?.navigationImageView?.setOnClickListener(CameraClickListener(this, 5))
        binding?.linearLayoutTools?.captureImageView?.setOnClickListener(CameraClickListener(this, 6))
        binding?.linearLayoutTools?.gridImageView?.setOnClickListener(CameraClickListener(this, 7))
        binding?.linearLayoutTools?.filterImageView?.setOnClickListener(CameraClickListener(this, 8))

        // With no camera view the flash button gets a null listener.
        binding?.let { b ->
            b.linearLayoutTools?.flashImageView?.setOnClickListener(
                b.cameraView?.let { FlashClickListener(cameraViewModel, it) },
            )
        }

        binding?.hdModeView?.setOnClickListener(CameraClickListener(this, 9))
    }

    private fun CameraFragment.initViews() {
        val disabledColor = context?.let { ContextCompat.getColorStateList(it, R.color.white_disable_tint) }
        val tools = binding?.linearLayoutTools
        listOf(
            tools?.navigationImageView,
            tools?.captureImageView,
            tools?.flashImageView,
            tools?.gridImageView,
            tools?.filterImageView,
        ).forEach {
            it?.imageTintList = disabledColor
        }

        // Tab order is Book, BusinessCard, Single, Multi, QR code, and the badge indices 0, 1 and
        // 4 depend on it. Adding the listener after the tabs means the automatic selection of the
        // first added tab is not reported to it.
        binding?.detectStrategyTabLayout?.let { tabLayout ->
            tabLayout.addTab(tabLayout.newTab().setText(R.string.scanner_mode_book))
            tabLayout.addTab(tabLayout.newTab().setText(R.string.scanner_mode_business_card))
            tabLayout.addTab(tabLayout.newTab().setText(R.string.scanner_mode_single))
            tabLayout.addTab(tabLayout.newTab().setText(R.string.scanner_mode_multi))
            tabLayout.addTab(tabLayout.newTab().setText(R.string.scanner_mode_qr_code))

            tabLayout.addOnTabSelectedListener(tabSelectedListener)
            bookModeBadge = tabLayout.getTabAt(0)?.orCreateBadge
            businessCardBadge = tabLayout.getTabAt(1)?.orCreateBadge
            qrCodeBadge = tabLayout.getTabAt(4)?.orCreateBadge
            bookModeBadge?.setVisible(false)
            businessCardBadge?.setVisible(false)
            qrCodeBadge?.setVisible(false)

            tabLayout.context?.let {
                val badgeColor = ContextCompat.getColor(it, R.color.color_badge)
                bookModeBadge?.setBackgroundColor(badgeColor)
                businessCardBadge?.setBackgroundColor(badgeColor)
                qrCodeBadge?.setBackgroundColor(badgeColor)
            }
        }

        hintsUiItems = listOfNotNull(
            binding?.adjustTipView,
            binding?.lightView,
        ).map { ViewHider(it) }

        pagesPreviewUiItems = listOfNotNull(
            binding?.pagesImageView,
            binding?.counterTextView,
        ).map { ViewHider(it) }

        val cameraToolViews = ArrayList<View>(
            listOfNotNull(
                binding?.linearLayoutTools?.captureImageView,
                binding?.linearLayoutTools?.gridImageView,
                binding?.linearLayoutTools?.filterImageView,
            ),
        )
        // The flash button and its spacer join the tool views only when device policy leaves the
        // camera enabled and the device has a flash.
        context?.let { c ->
            val manager = c.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            val disableFeatureCamera = manager.getCameraDisabled(null)
            if (!disableFeatureCamera && c.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                cameraToolViews.addAll(listOfNotNull(binding?.linearLayoutTools?.flashImageView, binding?.linearLayoutTools?.afterFlashSpace))
            }
        }
        val cameraToolUiItems = cameraToolViews.map { ViewHider(it) }

        // Disabled while pages are processed: the page preview, the tools and the navigation
        // button.
        disableDuringProcessingGroup = pagesPreviewUiItems + cameraToolUiItems
        binding?.linearLayoutTools?.navigationImageView?.let { navigationImageView ->
            disableDuringProcessingGroup = disableDuringProcessingGroup + ViewHider(navigationImageView)
        }

        actionsGroup = listOfNotNull(
            binding?.takePictureView,
            binding?.pickFromGalleryImageView,
            binding?.detectStrategyTabLayout,
        ).map { ViewHider(it) }

        retakeModeGroup = listOfNotNull(
            binding?.pagesImageView,
            binding?.counterTextView,
            binding?.detectStrategyTabLayout,
        ).map { ViewHider(it) }

        hdModeGroup = listOfNotNull(
            binding?.hdModeView,
            binding?.hdModeDot,
        ).map { ViewHider(it) }

        // Contains every group that shows with permission except the navigation button and the
        // camera and message views.
        whenCameraPermissionAllowedVisibleGroup =
            hdModeGroup + (hintsUiItems + (actionsGroup + (pagesPreviewUiItems + cameraToolUiItems)))

        val cameraUiItems = listOfNotNull(
            binding?.cameraView,
            binding?.messageView,
        ).map { ViewHider(it) }

        binding?.adjustTipView?.setOnClickListener(CameraClickListener(this, 0))

        binding?.pagesImageView?.setOnClickListener(CameraClickListener(this, 4))

        binding?.pickFromGalleryImageView?.setOnClickListener(CameraClickListener(this, 3))

        context?.let {
            // The shutter view is held through a WeakReference.
            cameraShotEffect = CameraShotEffect(it, WeakReference(binding?.shutterView))
        }

        // The take-picture, gallery and tab views start disabled.
        actionsGroup.forEach { it.view.isEnabled = false }

        // Sets a process-wide delegate on ActivityCompat, not one scoped to this fragment.
        ActivityCompat.setPermissionCompatDelegate(CameraPermissionDelegate())
    }

    private fun CameraFragment.observeCameraViewModel() {
        // All observers use viewLifecycleOwner, so they are removed with the view; messageState
        // and errorState share the same observer kind.
        cameraViewModel.pages.observe(viewLifecycleOwner, CameraFragmentObserver(this, 15))
        cameraViewModel.detectMode.observe(viewLifecycleOwner, CameraFragmentObserver(this, 8))
        cameraViewModel.flashMode.observe(viewLifecycleOwner, CameraFragmentObserver(this, 19))
        // Recomputes the grid with the permission state at the moment of the change.
        cameraViewModel.gridMode.observe(viewLifecycleOwner) { updateCameraGrid(hasCameraPermission()) }
        cameraViewModel.hdModeState.observe(viewLifecycleOwner, CameraFragmentObserver(this, 22))
        cameraViewModel.isHdModeSupported.observe(viewLifecycleOwner, CameraFragmentObserver(this, 11))
        // The combined value is true only when takePictureInProgress has a value and retaking is
        // exactly false. A null retaking yields false.
        androidx.lifecycle.MediatorLiveData<Boolean>().apply {
            val combine = { _: Any? -> value = cameraViewModel.takePictureInProgress.value != null && cameraViewModel.retaking.value == false }
            addSource(cameraViewModel.takePictureInProgress, combine)
            addSource(cameraViewModel.retaking, combine)
        }.observe(viewLifecycleOwner, CameraFragmentObserver(this, 23))
        cameraViewModel.documentState.observe(viewLifecycleOwner, CameraFragmentObserver(this, 24))
        cameraViewModel.openPreview.observe(viewLifecycleOwner, CameraFragmentObserver(this, 17))
        cameraViewModel.takePictureInProgress.observe(viewLifecycleOwner, CameraFragmentObserver(this, 5))
        cameraViewModel.messageState.observe(viewLifecycleOwner, CameraFragmentObserver(this, 6))
        cameraViewModel.errorState.observe(viewLifecycleOwner, CameraFragmentObserver(this, 6))
        cameraViewModel.captureRequest.observe(viewLifecycleOwner, CameraFragmentObserver(this, 9))
        cameraViewModel.reorderState.observe(viewLifecycleOwner, CameraFragmentObserver(this, 14))
        cameraViewModel.popupTip.observe(viewLifecycleOwner, CameraFragmentObserver(this, 7))
        cameraViewModel.autoCapture.observe(viewLifecycleOwner, CameraFragmentObserver(this, 20))
        cameraViewModel.saveEvent.observe(viewLifecycleOwner, CameraFragmentObserver(this, 12))
        cameraViewModel.directionState.observe(viewLifecycleOwner, CameraFragmentObserver(this, 13))
        cameraViewModel.retakePage.observe(viewLifecycleOwner, CameraFragmentObserver(this, 16))
        cameraViewModel.overlayShown.observe(viewLifecycleOwner, CameraFragmentObserver(this, 18))
        cameraViewModel.cameraTool.observe(viewLifecycleOwner, CameraFragmentObserver(this, 21))
        cameraViewModel.businessCardState.observe(viewLifecycleOwner, CameraFragmentObserver(this, 25))

        multiScanViewModel.bannerVisible.observe(viewLifecycleOwner, CameraFragmentObserver(this, 27))
        multiScanViewModel.strategyEvent.observe(viewLifecycleOwner, CameraFragmentObserver(this, 28))
        multiScanViewModel.dialogClosed.observe(viewLifecycleOwner, CameraFragmentObserver(this, 10))
        multiScanViewModel.premiumRequest.observe(viewLifecycleOwner, CameraFragmentObserver(this, 4))

        businessCardIntroViewModel.badgeState.observe(viewLifecycleOwner, CameraFragmentObserver(this, 1))
        businessCardIntroViewModel.strategySelectedEvent.observe(viewLifecycleOwner, CameraFragmentObserver(this, 2))
        businessCardIntroViewModel.dialogClosedEvent.observe(viewLifecycleOwner, CameraFragmentObserver(this, 3))
    }

    fun trackLibraryOpenedEvent() {
        // Reverses the back stack so the top entry comes first, skips that top entry, then takes
        // the first entry below it that is not a NavGraph. Example: a stack of root graph,
        // library, camera graph, camera skips camera, passes over the camera graph and finds
        // library, so the event is tracked.
        val navController = (activity as NavigatorActivity).navController
        val entries = navController.currentBackStack.value.reversed().iterator()
        if (entries.hasNext()) {
            entries.next()
        }
        val rootEntry = entries.asSequence()
            .firstOrNull { it.destination !is NavGraph } // Exclude NavGraph entries
        val rootDestination = rootEntry?.destination?.id
        if (rootDestination == R.id.libraryFragment) {
            val event = LibraryOpenedEvent(
                LibraryOpenedEvent.Screen.Scanner,
                if (itemVariantProvider.itemVariant == com.brivirel.scanner.documents.itemVariant.ItemVariant.FULL) com.brivirel.scanner.analytics.event.enum_.LibraryViewItem.Big else com.brivirel.scanner.analytics.event.enum_.LibraryViewItem.Compact,
            )
            AnalyticsManager.tracker.track(event)
        }
    }

    /**
     * While detection is paused, the blackout view takes clicks so they do not reach the views
     * beneath. activeDetection is saved across recreation.
     */
    fun pauseDetection() {
        binding?.blackoutView?.isClickable = true
        binding?.blackoutView?.isFocusable = true
        activeDetection = false
        binding?.cameraView?.pauseDetection()
        cameraViewModel.pauseDetection()
    }

    fun resumeDetection() {
        // Clears the blackout's click and focus hold that pauseDetection set.
        binding?.blackoutView?.isClickable = false
        binding?.blackoutView?.isFocusable = false
        activeDetection = true
        binding?.cameraView?.startDetection()
        cameraViewModel.resumeDetection()
    }

    fun showFileLimitDialog() {
        // With the limit popup switch off, the premium screen opens directly and detection is left
        // alone.
        if (abTestStorage.enableLimitPopup.not()) {
            getPremiumStartHelper.startOnce(PremiumSource.FileLimit)
        } else {
            setProcessingUiEnabled(true)
            pauseDetection()
            val fm = childFragmentManager
            // The dialog is skipped after the state is saved, since showing it then would throw
            // IllegalStateException; detection stays paused either way.
            if (!fm.isStateSaved) {
                ScanLimitDialogs.fileLimitAlertDialog().run {
                    dismissListener = CameraFragmentListener(this@CameraFragment)
                    show(fm, "fileLimitAlertDialog")
                }
            }
        }
    }

    /**
     * Re-enables the processing UI and pauses detection before the offer. The first callback
     * resumes detection and then calls onRewarded, the second opens the scan-limit premium screen,
     * the third only resumes. The safe cast skips the offer when the host is not a
     * BaseRewardedActivity.
     */
    fun showScanRewardedOfferDialog(onRewarded: () -> Unit) {
        setProcessingUiEnabled(true)
        pauseDetection()
        (activity as? BaseRewardedActivity)?.showRewardedOffer(
            RewardedPremiumSource.ScanLimit,
            {
                resumeDetection()
                onRewarded()
            },
            ::showScanLimitAlertDialog,
            ::resumeDetection,
        )
    }

    /**
     * Touches only the capture and filter buttons and the HD view and dot; navigation, flash and
     * grid keep their state.
     */
    fun setToolsEnabled(enabled: Boolean) {
        binding?.linearLayoutTools?.apply {
            captureImageView.isEnabled = enabled
            filterImageView.isEnabled = enabled
        }
        binding?.hdModeView?.isEnabled = enabled
        val hdAlpha = if (enabled) 1f else 0.5f
        binding?.hdModeView?.alpha = hdAlpha
        binding?.hdModeDot?.alpha = hdAlpha
    }

    fun showToastMessage(messageRes: Int) {
        // Shows the message only when no capture is under way, the permission is held and the mode
        // is not QR code.
        if (!isDetectionRunning() && hasCameraPermission() && cameraViewModel.currentDetectMode != DetectPagesTabMode.QRCode) {
            binding?.messageView?.setTextAndShow(messageRes)
        }
    }

    fun hasCameraPermission(): Boolean {
        val activity = activity
        return activity != null &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    fun isDetectionRunning(): Boolean {
        // Returns true while a capture is under way: either the camera view's capture latch is set
        // or takePictureInProgress is exactly true; a null value counts as false.
        if (binding?.cameraView?.isCapturing?.get() == true) {
            return true
        }
        return cameraViewModel.takePictureInProgress.value == true
    }

    /** Pictures picked from the gallery become pages like captured ones. */
    fun saveImportedImages(uris: List<android.net.Uri>) {
        // Gallery batches share the actor with camera batches, so both are handled in the order
        // they arrive.
        imagesActor.trySend(CapturedImages(uris.map { com.brivirel.scanner.detector.ImageSource(it) }))
    }

    fun hidePagesPreview() {
        pagesPreviewUiItems.forEach {
            it.hide()
        }
    }

    fun openDocumentPreview(pageIndex: Int) {
        sharedViewModel.pendingDocument = cameraViewModel.pendingDocument
        // Without a document path nothing is opened, though the pending document has already been
        // copied.
        val path = cameraViewModel.documentPath ?: return
        (activity as? NavigatorActivity)?.navigateSafely(
            ActionCameraRootPreviewDialog(pageIndex, path.path, Path.root.path),
        )
    }

    override fun requestCameraPermission() {
        val requiredPermissions = CAMERA_PERMISSIONS
        // With the permission already held, the camera starts without a request.
        if (PermissionUtils.hasSelfPermissions(requireActivity(), *requiredPermissions)) {
            startCamera()
        } else {
            val showRequestPermissionRationale = requiredPermissions.any(::shouldShowRequestPermissionRationale)
            if (showRequestPermissionRationale) {
                val request = CameraPermissionRequest(this)
                // Requests through the wrapper's fragment reference unless the helper already
                // reports the permission; a cleared reference means no request is sent.
                if (!cameraPermissionHelper.hasCameraPermission()) {
                    request.fragmentRef.get()?.requestPermissions(requiredPermissions, 0)
                } else {
                    startCamera()
                }
            } else {
                requestPermissions(requiredPermissions, 0)
            }
        }
    }

    fun updateGridButton(isGridShown: Boolean, isTimerEnabled: Boolean) {
        // Example: updateCameraGrid passes BusinessCard mode as the timer flag, so in that mode
        // the icon shows as on and the button is disabled.
        val gridBtnRes = if (isGridShown || isTimerEnabled) R.drawable.ic_grid_on else R.drawable.ic_grid_off
        binding?.linearLayoutTools?.gridImageView?.setImageResource(gridBtnRes)
        binding?.linearLayoutTools?.gridImageView?.isEnabled = !isTimerEnabled
    }

    fun updateCameraGrid(permissionAllowed: Boolean) {
        // The grid is shown only when the setting is on and the camera permission is allowed.
        val isCameraGridRequired = settings.isCameraGridEnabled() && permissionAllowed
        binding?.cameraView?.overlayView?.setGridEnabled(isCameraGridRequired)
        updateGridButton(isCameraGridRequired, cameraViewModel.currentDetectMode == DetectPagesTabMode.BusinessCard)
    }

    fun setProcessingUiEnabled(enabled: Boolean) {
        disableDuringProcessingGroup.forEach {
            it.view.isEnabled = enabled
        }
        // These overrides apply whatever enabled is: in QR code mode setProcessingUiEnabled(true)
        // still disables capture, filter and HD, and in BusinessCard mode the grid stays disabled.
        when (cameraViewModel.currentDetectMode) {
            DetectPagesTabMode.QRCode -> {
                setToolsEnabled(false)
            }

            DetectPagesTabMode.BusinessCard -> {
                binding?.linearLayoutTools?.gridImageView?.isEnabled = false
            }

            else -> Unit
        }
    }

    /**
     *  Use this fun to set UI in proper state, when permission changed (granted/denied) in any way.
     */
    fun setPermissionAllowedUi(permissionAllowed: Boolean) {
        whenCameraPermissionAllowedVisibleGroup.forEach {
            if (permissionAllowed) {
                it.view.visibility = View.VISIBLE
            } else {
                it.hide()
            }
        }
        updateCameraGrid(permissionAllowed)
        if (permissionAllowed) {
            // The HD dot is hidden only when support is known to be false; a null value leaves it
            // as it is.
            if (cameraViewModel.isHdModeSupported.value == false) {
                binding?.hdModeDot?.visibility = View.GONE
            }
            if (cameraViewModel.pages.value.isNullOrEmpty()) {
                hidePagesPreview()
            }
        }
        // Hints are hidden in any mode other than Single, BusinessCard and QR code, such as Multi.
        if (cameraViewModel.currentDetectMode != DetectPagesTabMode.Single &&
            cameraViewModel.currentDetectMode != DetectPagesTabMode.BusinessCard &&
            cameraViewModel.currentDetectMode != DetectPagesTabMode.QRCode
        ) {
            hintsUiItems.forEach {
                it.hide()
            }
        }
        // Retake mode hides the retake group and the hints even when the permission is allowed.
        if (cameraViewModel.cameraMode.isRetakeMode()) {
            retakeModeGroup.forEach {
                it.hide()
            }
            hintsUiItems.forEach {
                it.hide()
            }
        }
    }

    fun startCamera() {
        val helper = cameraPermissionHelper
        // Without permission nothing changes, so callers may call this freely.
        if (!helper.hasCameraPermission()) {
            return
        }
        // Clearing this keeps the next onResume from asking for the permission again.
        helper.needRequestPermission = false
        helper.hidePermissionView()

        setPermissionAllowedUi(true)

        // Bounds are reset before the preview starts, so none from an earlier session reach the
        // new preview.
        boundsProcessor.reset()
        binding?.cameraView?.startPreview()

        binding?.cameraView?.setAutoFocus(true)

        // Restores the detection state that was saved or last set, rather than always resuming.
        if (activeDetection) resumeDetection() else pauseDetection()

        setProcessingUiEnabled(true)

        val viewModel = cameraViewModel
        if (!viewModel.tipsViewModel.isMultiModeTipDisplayed) {
            viewModel.nextTipTabMode.value = DetectPagesTabMode.Multi
        }
        // The multi-mode preview tip is requested only when at least one page exists.
        if (cameraViewModel.getPageCount() >= 1) {
            cameraViewModel.onRequestPopupShow(PopupTipType.PreviewMultiMode)
        }
    }
}
