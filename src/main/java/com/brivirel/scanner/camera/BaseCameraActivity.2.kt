/*
 * Runs the document-scanning screen: the camera preview, shutter and timer capture, gallery
 * import, the captured-page strip, flash cycling and the camera-permission prompts. onCreate wires
 * the views and starts openDocumentSession, which loads a DocumentDraft and creates the
 * CaptureProcessor; until that controller exists, captures are dropped. A captured or picked image
 * goes to processCapturedImage, which starts a tracked coroutine to add the page; the draft's page
 * list then flows back through pagesListObserver into updatePages and the adapter. Listener
 * callbacks go through companion functions that take the activity and share its flags, such as
 * activeDetection, capturing, scanLimitReached and navigationEnabled.
 */
package com.brivirel.scanner.camera

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.arch.lifecycle.Observer
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v4.view.ViewCompat
import android.support.v4.widget.ImageViewCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.Toast

import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.R
import com.brivirel.scanner.SettingsActivity
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.help.HelpActivity

import java.io.File

import kotlinx.android.synthetic.main.activity_camera.*
import kotlinx.coroutines.experimental.CoroutineStart
import kotlinx.coroutines.experimental.DefaultDispatcher
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.withContext

import unnamed.AdapterItem
import unnamed.AlertDialogFragment
import unnamed.Analytics
import unnamed.BaseDialogFragment
import unnamed.BaseScannerApp
import unnamed.BoundsDetectionListener
import unnamed.CameraDialogs
import unnamed.CameraErrorDialogListener
import unnamed.CameraPermissionsDispatcher
import unnamed.CameraScreen
import unnamed.CameraSettings
import unnamed.CameraStateListener
import unnamed.CameraUtils
import unnamed.CaptureProcessor
import unnamed.CapturedImage
import unnamed.DeletePagesEvent
import unnamed.DetectionHintListener
import unnamed.DocumentDraft
import unnamed.DocumentPage
import unnamed.DocumentScreen
import unnamed.DocumentsStorage
import unnamed.DraftDirectory
import unnamed.FlashMode
import unnamed.HelpDialogListener
import unnamed.HelpOpenEvent
import unnamed.HelpOpenSource
import unnamed.HomeOpenEvent
import unnamed.HomeOpenSource
import unnamed.ImagePage
import unnamed.ImagePageItemModel
import unnamed.ImagePicker
import unnamed.ImagesImportEvent
import unnamed.ImagesImportSource
import unnamed.InteractionTracker
import unnamed.MainScreen
import unnamed.PageActionListener
import unnamed.PagesAdapter
import unnamed.PagesItemDecoration
import unnamed.PdfPage
import unnamed.PdfPageItemModel
import unnamed.PermissionDelegate
import unnamed.PickResult
import unnamed.PickedImages
import unnamed.ScanLimitDialogListener
import unnamed.Screen
import unnamed.ScreenNavigator
import unnamed.SettingsOpenEvent
import unnamed.SettingsOpenSource
import unnamed.UiElement
import unnamed.aih
import unnamed.htz
import unnamed.igc

/**
 * Implements ScreenNavigator, so screens are opened by handing a Screen to navigateTo instead of
 * starting activities directly.
 */
abstract class BaseCameraActivity : AppCompatActivity(), Toolbar.OnMenuItemClickListener, ScreenNavigator {

	/**
	 * Shown only while the draft has at least one page; updatePages and setControlsEnabled toggle
	 * them through showPreviewGroup and hidePreviewGroup.
	 */
	private lateinit var previewGroup: List<UiElement> // items in preview state
	/**
	 * Built from previewGroup plus the toolbar menu items, help, gallery, shutter and, only on
	 * devices with flash, the flash button; setNavigationEnabled enables or disables every entry.
	 */
	private lateinit var interfaceGroup: List<UiElement> // items in normal state
	/**
	 * Adds the camera view and both message views to interfaceGroup; setControlsEnabled hides all
	 * of it while a permission prompt covers the screen.
	 */
	private lateinit var allGroup: List<UiElement> // all items

	/**
	 * Set to true at the start of handleCameraError and back to false before the picture is taken;
	 * with takingPicture and scanLimitReached it feeds isCaptureBlocked.
	 */
	private var capturing: Boolean = false
	/**
	 * Set when takePicture reports failure; cleared by resumeCapture, and by startCamera when no
	 * page job is pending.
	 */
	private var scanLimitReached: Boolean = false
	/**
	 * Stays null until the ViewStub inflates; the inflate listener in onCreate stores the view so
	 * both prompt methods reuse it instead of inflating again.
	 */
	private var noPermissionView: View? = null
	/**
	 * Set after the app settings screen opens, so the next onResume checks the permission directly
	 * instead of running the request flow.
	 */
	private var waitingForCameraPermission: Boolean = false
	/**
	 * Only ever set to true, so startHelpPulse starts the pulse at most once per activity
	 * instance.
	 */
	private var helpPulseStarted: Boolean = false

	private val pagesAdapter: PagesAdapter = PagesAdapter()
	/**
	 * Read by the toolbar navigation click; while false, the home button does nothing.
	 */
	private var navigationEnabled: Boolean = true
	/**
	 * LinkedHashSet keeps the selection order and ignores duplicates; updatePages uses it to mark
	 * image items and show the count, and submitSelectedPages deletes its contents.
	 */
	private val selectedPages: MutableSet<DocumentPage> = LinkedHashSet()
	/**
	 * Holds page-adding coroutines that have not finished yet; startCamera resets the capture
	 * flags only when this set is empty, and onDestroy cancels whatever is left.
	 */
	private val pendingJobs: MutableSet<kotlinx.coroutines.experimental.Job> = LinkedHashSet()

	/**
	 * Assigned in openDocumentSession once loading finishes; reading it earlier throws
	 * UninitializedPropertyAccessException, which is why openDocumentSession checks isInitialized
	 * before closing it.
	 */
	private lateinit var documentDraft: DocumentDraft

	/**
	 * Null until openDocumentSession builds it; processCapturedImage returns early while it is
	 * null.
	 */
	private var previewController: CaptureProcessor? = null
	/**
	 * Obtained from CameraSettings.getInstance(); it supplies the stored flash mode and the hints
	 * setting read in onResume and resumeCapture.
	 */
	private val flashController: CameraSettings = CameraSettings.getInstance()
	private val boundsListener: BoundsDetectionListener = BoundsDetectionListener()
	/**
	 * Defaults to the root path and is replaced by the launching screen's folderPath; onFinishScan
	 * saves the draft here.
	 */
	private var documentPath: Path = Path.root()

	@JvmField
	var needRequestCameraPermission: Boolean = true

	/**
	 * Each change is mirrored to cameraView.setActiveDetection; the value is saved and re-applied
	 * by startCamera after recreation.
	 */
	private var activeDetection: Boolean = true

	/**
	 * Ignores null lists from the LiveData and passes every non-null list to updatePages.
	 */
	private val pagesListObserver: Observer<List<DocumentPage>> = Observer { pages ->
		pages?.let { updatePages(this, it) }
	}

	/**
	 * Lazy, so the picker is built on the first gallery click or the first onActivityResult.
	 */
	private val imagePicker: ImagePicker by lazy { ImagePicker(this) }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The three flags are restored before any listener or onResume can read them.
		if (savedInstanceState != null) {
			waitingForCameraPermission = savedInstanceState.getBoolean(WAITING_FOR_CAMERA_PERMISSION)
			needRequestCameraPermission = savedInstanceState.getBoolean(REQUEST_CAMERA_PERMISSION)
			activeDetection = savedInstanceState.getBoolean(ACTIVE_DETECTION)
		}
		setContentView(R.layout.activity_camera)

		// UNDISPATCHED runs openDocumentSession on the calling thread until it first suspends, so
		// loading the draft begins inside onCreate, and the rest resumes on the UI dispatcher.
		launch(UI, CoroutineStart.UNDISPATCHED) { openDocumentSession(savedInstanceState) }

		// Both the shutter click and the timer route into handleCameraError, which holds the
		// actual capture logic.
		takePictureView.setOnClickListener { handleCameraError(this) }
		takePictureView.setTimerListener { handleCameraError(this) }
		// Every frame the camera delivers as a document page is handed to processCapturedImage
		// along with its compress format.
		cameraView.setDocumentPageListener { data, format -> processCapturedImage(data, format) }
		cameraView.setCameraListener(CameraStateListener(this))
		cameraView.setDocumentBoundsListener(boundsListener)
		deleteView.setOnClickListener { submitSelectedPages(this) }
		helpView.setOnClickListener { showHelpDialog(this) }
		finishView.setOnClickListener { onFinishScan(this) }

		toolbar.inflateMenu(R.menu.menu_new_document)
		toolbar.setOnMenuItemClickListener(this)
		toolbar.setNavigationOnClickListener {
			// The navigation click does nothing while navigation is disabled, for example while a
			// page is being processed or the draft is being saved.
			if (navigationEnabled) {
				onNavigateHome(this)
			}
		}

		toolbar.setTitle(R.string.new_document)

		val menu = toolbar.menu
		// Wraps and tints every menu icon white; DrawableCompat.wrap is needed for the tint to
		// apply on older API levels.
		for (i in 0 until menu.size()) {
			val item = menu.getItem(i)

			var icon: Drawable? = item.icon

			if (icon != null) {
				icon = DrawableCompat.wrap(icon)
				DrawableCompat.setTintList(icon, ContextCompat.getColorStateList(this, R.color.white))
			}

			item.icon = icon
		}

		// mutate() keeps the tints set later in setNavigationEnabled from changing other users of
		// the same drawable.
		var icon: Drawable? = toolbar.navigationIcon?.mutate()

		if (icon != null) {
			icon = DrawableCompat.wrap(icon)
		}

		toolbar.navigationIcon = icon


		pagesView.adapter = pagesAdapter
		pagesView.addItemDecoration(PagesItemDecoration(pagesView.resources))

		val animator = pagesView.itemAnimator
		if (animator is aih) {
			animator.new__2()
		}

		// Order matters here: interfaceGroup is built from previewGroup, and allGroup is built
		// from interfaceGroup.
		previewGroup = listOf<View>(finishView, deleteView, pagesView).map { UiElement.fromView(it) }

		interfaceGroup = previewGroup +
			mutableListOf<UiElement>().apply {
				val toolbarMenu = toolbar.menu
				for (i in 0 until toolbarMenu.size()) {
					add(UiElement.fromMenuItem(toolbarMenu.getItem(i)))
				}
				listOf<View>(helpView, pickFromGalleryView, takePictureView).mapTo(this) { UiElement.fromView(it) }
				// The flash button joins the group only when the device has a flash, so enabling
				// or showing the group never brings back the hidden flashView.
				if (CameraUtils.hasFlash(this@BaseCameraActivity)) {
					this.add(UiElement.fromView(flashView))
				}
			}

		allGroup = interfaceGroup +
			listOf(
				UiElement.fromView(cameraView),
				UiElement.fromView(messageView),
				UiElement.fromView(helpMessageView)
			)

		// This is enabled only if the session has already produced a controller; otherwise
		// openDocumentSession enables the shutter once loading finishes.
		takePictureView.isEnabled = (previewController != null)
		// Records the inflated view so showPermissionRationale and showSettingsPrompt can find it
		// again.
		findViewById<ViewStub>(R.id.noPermissionViewStub).setOnInflateListener { _, inflated ->
			noPermissionView = inflated
		}

		pickFromGalleryView.isEnabled = (previewController != null)
		val galleryIcon = DrawableCompat.wrap(requireNotNull(ContextCompat.getDrawable(this, R.drawable.ic_insert_photo_white_24dp)))
		pickFromGalleryView.setImageDrawable(galleryIcon)
		ImageViewCompat.setImageTintList(pickFromGalleryView, ContextCompat.getColorStateList(this, R.color.fab_ripple_color))
		pickFromGalleryView.background = pickFromGalleryView.background?.let(DrawableCompat::wrap)
		ViewCompat.setBackgroundTintList(pickFromGalleryView, ContextCompat.getColorStateList(this, R.color.white))
		pickFromGalleryView.setOnClickListener {
			// The picker's result is passed to handleImportResult, which checks the scan limit
			// before importing.
			imagePicker.pickImages { result -> handleImportResult(this, result) }
		}

		// Without a flash the button is hidden. With one, it is tinted, set to the stored mode,
		// and each click cycles the mode through toggleFlash.
		if (!CameraUtils.hasFlash((this))) {
			flashView.hide()
		} else {
			flashView.isEnabled = (previewController != null)
			ImageViewCompat.setImageTintList(flashView, ContextCompat.getColorStateList(this, R.color.fab_ripple_color))
			flashView.background = flashView.background?.let(DrawableCompat::wrap)
			ViewCompat.setBackgroundTintList(flashView, ContextCompat.getColorStateList(this, R.color.white))

			updateFlashIcon(flashController.getFlashMode())
			flashView.setOnClickListener { toggleFlash(this) }
		}

		// setPermissionCompatDelegate is static, so this delegate applies to every ActivityCompat
		// permission call in the process, not just this activity.
		ActivityCompat.setPermissionCompatDelegate(PermissionDelegate())
	}

	/**
	 * Chooses the draft. On a fresh start with a documentId that matches a stored document, the
	 * existing drafts are cleared and a new draft is made from that document. Otherwise an
	 * existing drafts directory is restored, or else an empty draft is created. On recreation the
	 * document branch is skipped, so work in progress is kept.
	 */
	private suspend fun loadDocumentDraft(savedInstanceState: Bundle?): DocumentDraft {
		val intent = intent
		val extras = intent.extras
		// Extras are parsed only when the "Screen.screen" key is present; the cast throws
		// ClassCastException if the bundle holds another Screen type.
		val screen: CameraScreen? = if (extras != null && extras.containsKey("Screen.screen")) {
			Screen.fromBundle(extras) as CameraScreen
		} else {
			null
		}

		screen?.folderPath?.let { getPath -> documentPath = Path(getPath) }

		val id = Path.root()
		// Assumes the application object is a BaseScannerApp; any other application class makes
		// this cast throw.
		val app = (applicationContext as Application) as BaseScannerApp
		val storage = DocumentsStorage(app, File(app.filesDir, "documentsStorage"), id)

		if (savedInstanceState == null) {
			val document = screen?.documentId?.let { storage.findDocument(Path(it)) }
			if (document != null) {
				// Clearing first keeps pages of an earlier draft out of the draft built from the
				// document.
				storage.drafts.clear()
				return storage.drafts.createFromDocument(document.id)
			}
		}

		return if (DraftDirectory(storage.drafts.directory).file.exists()) {
			storage.drafts.restoreAsync().await()
		} else {
			storage.drafts.create()
		}
	}

	private suspend fun openDocumentSession(savedInstanceState: Bundle?) {
		// A second call closes the previous draft on the background dispatcher before replacing
		// it.
		if (::documentDraft.isInitialized) {
			withContext(DefaultDispatcher) { documentDraft.close() }
		}
		val draft = loadDocumentDraft(savedInstanceState)
		documentDraft = draft
		// Observing before draft.load() means the pages produced by loading reach
		// pagesListObserver, scoped to this activity's lifecycle.
		draft.pages.observe(this, pagesListObserver)
		previewController = CaptureProcessor(this, draft)
		// Runs on the UI thread because the shutter view may only be touched there.
		runOnUiThread { takePictureView.isEnabled = (previewController != null) }
		withContext(DefaultDispatcher) { draft.load() }
	}

	/**
	 * Applies the mode to the camera view and the icon. Any unknown mode is shown and used as OFF,
	 * but setFlashMode still receives the value that was passed in.
	 */
	private fun updateFlashIcon(flash: FlashMode) {
		when (flash) {
			FlashMode.AUTO -> {
				cameraView.flash = FlashMode.AUTO
				flashView.setImageResource(R.drawable.ic_flash_auto_white_24dp)
			}
			FlashMode.ON -> {
				cameraView.flash = FlashMode.ON
				flashView.setImageResource(R.drawable.ic_flash_on_white_24dp)
			}
			FlashMode.OFF -> {
				cameraView.flash = FlashMode.OFF
				flashView.setImageResource(R.drawable.ic_flash_off_white_24dp)
			}
			else -> {
				cameraView.flash = FlashMode.OFF
				flashView.setImageResource(R.drawable.ic_flash_off_white_24dp)
			}
		}
		flashController.setFlashMode(flash)
	}

	/**
	 * Shows the processing message first, then returns if no controller exists yet. Otherwise it
	 * disables navigation and detection and adds the page in a UI coroutine. Gallery import calls
	 * this once per URI with a null format.
	 */
	private fun processCapturedImage(data: CapturedImage, compressJpegFormat: Bitmap.CompressFormat?) {
		messageView.setTextAndShow(R.string.message_document_processing)

		val previewControlle = previewController ?: return
		setNavigationEnabled(false)
		activeDetection = false
		cameraView?.setActiveDetection(false)

		// LAZY start makes sure the job is in pendingJobs and its completion handler is registered
		// before the body runs.
		launch(UI, CoroutineStart.LAZY) { previewControlle.addPage(data, compressJpegFormat) }.run {
			this@BaseCameraActivity.pendingJobs.add(this)
			// the job leaves the pending set once it has completed
			invokeOnCompletion { this@BaseCameraActivity.pendingJobs.remove(this) }
			start()
		}
	}

	final override fun onMenuItemClick(item: MenuItem): Boolean {
		// Menu clicks are refused while a capture is under way or the scan limit has been hit.
		if (isCaptureBlocked()) {
			return false
		}

		// Returns true only for the help and settings items; any other item is reported as not
		// handled.
		when (item.itemId) {
			R.id.menu_help -> {
				startActivity(Intent(this, HelpActivity::class.java))
				Analytics.track(HelpOpenEvent(HelpOpenSource.Scanner))
				return true
			}
			R.id.menu_settings -> {
				startActivity(Intent(this, SettingsActivity::class.java))
				Analytics.track(SettingsOpenEvent(SettingsOpenSource.Scanner))
				return true
			}
		}
		return false
	}

	override fun onResume() {
		super.onResume()

		// Coming back from app settings: start the camera if permission was granted, otherwise
		// show the settings prompt again.
		if (waitingForCameraPermission) {
			waitingForCameraPermission = false

			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				startCamera()
			} else {
				showSettingsPrompt()
			}
		} else {
			// Not yet asked, or already granted: the dispatcher starts the camera. Denied with a
			// rationale available: show the rationale and stop auto-requesting. Denied without a
			// rationale: only the settings screen can help.
			if (needRequestCameraPermission || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				// it's ok we have the permission or we haven't asked for it yet
				CameraPermissionsDispatcher.startCameraWithPermissionCheck(this)
			} else {
				// has the explanation been shown before?
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
					needRequestCameraPermission = false
					showPermissionRationale()
				} else {
					showSettingsPrompt()
				}
			}
		}

		// Checked on every resume, so a hints setting changed in SettingsActivity takes effect as
		// soon as the user returns.
		if (flashController.isHintsEnabled()) {
			boundsListener.hintListener = DetectionHintListener(this)
		} else {
			messageView.hideMessage()
			boundsListener.hintListener = null
		}
	}

	fun startCamera() {
		// Called once the permission is available. It hides the prompt, restores the controls,
		// resets the bound smoothers and starts the camera with autofocus.
		needRequestCameraPermission = false
		noPermissionView?.let {
			it.visibility = View.GONE
		}
		setControlsEnabled(true)
		boundsListener.smoothers.forEach { it.reset() }
		cameraView.start()
		cameraView.setAutoFocus(true)

		// Flags are reset only when no page job is running, so a capture still in progress keeps
		// navigation disabled.
		if (pendingJobs.isEmpty()) {
			scanLimitReached = false
			capturing = false
			setNavigationEnabled(true)
		}

		// Both branches re-apply the current activeDetection to the camera view, for example the
		// value restored from saved state.
		if (activeDetection) {
			activeDetection = true
			cameraView?.setActiveDetection(true)
		} else {
			activeDetection = false
			cameraView?.setActiveDetection(false)
		}
	}

	/**
	 * Enabling shows every element, then re-hides the page strip when the adapter is empty and
	 * hides the help button; disabling hides everything, including the camera view.
	 */
	private fun setControlsEnabled(enabled: Boolean) {
		allGroup.forEach { if (enabled) it.show() else it.hide() }
		if (enabled) {
			if (pagesAdapter.getItemCount() == 0) {
				hidePreviewGroup()
			}
			helpView.hide()
		}
	}

	fun showPermissionRationale() {
		// Returns early if a permission prompt is already visible, so the controls are not hidden
		// twice.
		if (noPermissionView?.visibility == View.VISIBLE) {
			return
		}
		setControlsEnabled(false)
		(noPermissionView ?: findViewById<ViewStub>(R.id.noPermissionViewStub).inflate()).also { inflatedView ->
			findViewById<Button>(R.id.requestPermissionsView)?.apply {
				setText(R.string.camera_permission_prompt_positive)
				// The button runs the permission request again, and on success the dispatcher
				// starts the camera.
				setOnClickListener { CameraPermissionsDispatcher.startCameraWithPermissionCheck(this@BaseCameraActivity) }
			}
			inflatedView?.visibility = View.VISIBLE
		}
	}

	fun showSettingsPrompt() {
		// Same prompt view as the rationale, but the button opens the app details settings screen
		// instead of requesting again.
		if (noPermissionView?.visibility == View.VISIBLE) {
			return
		}
		setControlsEnabled(false)
		(noPermissionView ?: findViewById<ViewStub>(R.id.noPermissionViewStub).inflate()).also { inflatedView ->
			inflatedView.findViewById<Button>(R.id.requestPermissionsView)?.apply {
				setText(R.string.action_settings)
				setOnClickListener { openAppSettings(this@BaseCameraActivity) }
			}
			inflatedView?.visibility = View.VISIBLE
		}
	}

	override fun onPause() {
		super.onPause()
		// Stops the camera while the activity is in the background; onResume starts it again
		// through the permission flow.
		cameraView.stop()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Cancels page jobs that have not finished, so none of them touches the destroyed
		// activity.
		pendingJobs.forEach { it.cancel() }
		pendingJobs.clear()
	}

	/**
	 * The lint rule is suppressed because the result is forwarded by hand to
	 * CameraPermissionsDispatcher.
	 */
	@SuppressLint("NeedOnRequestPermissionsResult")
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		CameraPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
		InteractionTracker.onInteraction()
	}

	/**
	 * Dialogs brought back by the fragment manager after recreation lose their listeners, so they
	 * are reattached here, keyed by the tags used in the show calls; an attached help dialog also
	 * pauses detection.
	 */
	final override fun onAttachFragment(fragment: Fragment) {
		super.onAttachFragment(fragment)
		fragment.let { frag ->
			frag.tag?.let { tag ->
				when (tag) {
					"cameraErrorAlertDialog" -> {
						(frag as AlertDialogFragment).dismissListener = CameraErrorDialogListener()
					}
					"scanLimitAlertDialog" -> {
						(frag as AlertDialogFragment).apply {
							ScanLimitDialogListener(this@BaseCameraActivity).let {
								positiveListener = it
								dismissListener = it
							}
						}
					}
					"helpDialog" -> {
						activeDetection = false
						cameraView?.setActiveDetection(false)

						(frag as BaseDialogFragment).positiveListener = HelpDialogListener(this@BaseCameraActivity)
					}
				}
			}
		}
	}

	/**
	 * Re-enables navigation and pauses detection. The dialog is skipped once state is saved,
	 * because showing a fragment after onSaveInstanceState throws IllegalStateException.
	 */
	private fun showScanLimitAlert() {
		setNavigationEnabled(true)
		activeDetection = false
		cameraView?.setActiveDetection(false)

		val manager = supportFragmentManager
		if (!manager.isStateSaved) {
			AlertDialogFragment.newInstance(CameraDialogs.ScanLimit)
				.apply {
					ScanLimitDialogListener(this@BaseCameraActivity).let {
						positiveListener = it
						dismissListener = it
					}
				}.show(manager, "scanLimitAlertDialog")
		}
	}

	/**
	 * Enables or disables every element in interfaceGroup and tints the navigation icon white_50
	 * when enabled and gray_13 when disabled.
	 */
	private fun setNavigationEnabled(enabled: Boolean) {
		navigationEnabled = enabled
		interfaceGroup.forEach {
			it.setEnabled(enabled)
		}
		toolbar.navigationIcon = toolbar.navigationIcon?.apply {
			if (enabled) {
				DrawableCompat.setTint(this, ContextCompat.getColor(this@BaseCameraActivity, R.color.white_50))
			} else {
				DrawableCompat.setTint(this, ContextCompat.getColor(this@BaseCameraActivity, R.color.gray_13))
			}
		}
	}

	/**
	 * Only MainScreen and DocumentScreen open anything; any other screen is reported through igc
	 * when igc.do__6() is positive. The forward flag is not used.
	 */
	final override fun navigateTo(screen: Screen, forward: Boolean) {
		when (screen) {
			is MainScreen -> startNavigatorActivity(screen)
			is DocumentScreen -> startNavigatorActivity(screen)
			else -> if (igc.do__6() > 0) {
				igc.for__2("Try to open unsupported screen='$screen'")
			}
		}
	}

	private fun startNavigatorActivity(screen: Screen) {
		startActivity(Intent(this, NavigatorActivity::class.java).apply {
			// NEW_TASK with CLEAR_TASK starts NavigatorActivity in a fresh task, which removes
			// this activity from the back stack.
			setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
			putExtras(Screen.toBundle(screen))
		})
	}

	private fun isCaptureBlocked(): Boolean {
		return (capturing || cameraView.takingPicture.get() || scanLimitReached)
	}

	private fun showPreviewGroup() {
		previewGroup.forEach {
			it.show()
		}
	}

	private fun hidePreviewGroup() {
		previewGroup.forEach {
			it.hide()
		}
	}

	/**
	 * Only the three flags are saved; pages come back from draft storage through
	 * loadDocumentDraft.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)

		outState.putBoolean(WAITING_FOR_CAMERA_PERMISSION, waitingForCameraPermission)
		outState.putBoolean(REQUEST_CAMERA_PERMISSION, needRequestCameraPermission)
		outState.putBoolean(ACTIVE_DETECTION, activeDetection)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// Results are forwarded only when the picker has a callback registered.
		imagePicker.resultDispatcher.callback?.onActivityResult(requestCode, resultCode, data)
	}

	final override fun openScreen(screen: Screen) {
		navigateTo(screen, true)
	}

	final override fun navigateBack() {
		onBackPressed()
	}

	private companion object {

		private const val WAITING_FOR_CAMERA_PERMISSION: String = "waitingForCameraPermission"
		private const val REQUEST_CAMERA_PERMISSION: String = "needRequestCameraPermission"
		private const val ACTIVE_DETECTION = "activeDetection"

		@JvmStatic
		fun updatePages(activity: BaseCameraActivity, pages: List<DocumentPage>) {
			// Rebuilds the adapter items from the draft's pages and diffs them against the current
			// items. For example, with 2 items shown and 3 pages, insertion is true and the list
			// scrolls to index 2; a deletion does not scroll.
			if (pages.isNotEmpty()) {
				activity.helpView.hide()
			}

			// A single listener instance is shared by every image item in this update.
			val onAnalyzeHistogramRequest = PageActionListener(activity)
			val items = pages.map { it ->
				when (it) {
					is ImagePage -> AdapterItem(
						R.layout.item_captured_image,
						ImagePageItemModel(
							it,
							onAnalyzeHistogramRequest,
							activity.selectedPages.contains(it)
						)
					)
					is PdfPage -> AdapterItem(
						R.layout.item_captured_pdf,
						PdfPageItemModel(it)
					)
				}
			}

			// Computed before updateItems, since the adapter's item count changes afterwards.
			val insertion: Boolean = (activity.pagesAdapter.getItemCount() < items.size)

			activity.pagesAdapter.updateItems(
				activity.pagesAdapter.calculateDiff(activity.pagesAdapter.items, items),
				items
			)

			if (insertion) {
				activity.pagesView.scrollToPosition(items.size - 1)
			}

			if (pages.isEmpty()) {
				activity.hidePreviewGroup()
			} else {
				activity.showPreviewGroup()
			}

			activity.selectedPagesCountView.text = activity.selectedPages.size.toString()
			// Decorations are redrawn so they match the new item positions.
			activity.pagesView.invalidateItemDecorations()
		}

		@JvmStatic
		fun stopHelpPulse(activity: BaseCameraActivity) {
			activity.helpView.hide()
		}

		@JvmStatic
		fun startHelpPulse(activity: BaseCameraActivity) {
			if (!activity.helpPulseStarted) {
				activity.helpView.startPulse()
				activity.helpPulseStarted = true
			}
		}

		@JvmStatic
		fun resumeDetection(activity: BaseCameraActivity) {
			activity.activeDetection = true
			activity.cameraView?.setActiveDetection(true)
		}

		@JvmStatic
		fun toggleFlash(activity: BaseCameraActivity) {
			// Cycles AUTO to ON, ON to OFF and OFF to AUTO; any other mode goes to OFF.
			when (activity.cameraView.flash) {
				FlashMode.AUTO -> activity.updateFlashIcon(FlashMode.ON)
				FlashMode.ON -> activity.updateFlashIcon(FlashMode.OFF)
				FlashMode.OFF -> activity.updateFlashIcon(FlashMode.AUTO)
				else -> activity.updateFlashIcon(FlashMode.OFF)
			}
		}

		@JvmStatic
		fun onNavigateHome(activity: BaseCameraActivity) {
			activity.navigateTo(MainScreen(), false)
			Analytics.track(HomeOpenEvent(HomeOpenSource.Scanner))
		}

		@JvmStatic
		fun handleCameraError(activity: BaseCameraActivity) {
			// Capture path for both the shutter and the timer. When the scan limit allows it, the
			// timer animation is cancelled and a picture is taken; when takePicture returns false,
			// detection stops, the limit flag blocks further captures and the error message
			// appears. Otherwise the scan-limit dialog opens.
			activity.capturing = true
			activity.setNavigationEnabled(false)

			if (CameraUtils.canScan(activity)) {
				with(activity.takePictureView) {
					timerAnimator?.cancel()
					invalidate()
				}
				activity.capturing = false
				if (!activity.cameraView.takePicture()) {
					activity.activeDetection = false
					activity.cameraView?.setActiveDetection(false)
					activity.scanLimitReached = true
					activity.messageView.setTextAndShow(R.string.message_camera_error)
				}
			} else {
				activity.capturing = false
				activity.showScanLimitAlert()
			}
		}

		@JvmStatic
		fun submitSelectedPages(activity: BaseCameraActivity) {
			// Does nothing with an empty selection. The deletion runs on the UI dispatcher, and
			// the shrunken page list comes back through pagesListObserver; the selection itself is
			// not cleared here.
			if (activity.selectedPages.isNotEmpty()) {

				Analytics.track(DeletePagesEvent(activity.selectedPages.size))

				launch(UI, CoroutineStart.UNDISPATCHED) {
					activity.documentDraft.deletePages(activity.selectedPages.toList())
				}
			}
		}

		@JvmStatic
		fun resumeCapture(activity: BaseCameraActivity) {
			// The hint message appears only when hints are on and no capture is under way; after
			// that, detection resumes with fresh smoothers and the scan-limit block is lifted.
			if (activity.flashController.isHintsEnabled()) {
				if (!activity.isCaptureBlocked()) {
					activity.messageView.setTextAndShow(R.string.message_point_camera_to_document)
				}
			} else {
				activity.messageView.hideMessage()
			}

			activity.boundsListener.smoothers.forEach { it.reset() }

			activity.activeDetection = true
			activity.cameraView?.setActiveDetection(true)

			activity.scanLimitReached = false
			activity.setNavigationEnabled(true)
		}

		@JvmStatic
		fun openAppSettings(activity: BaseCameraActivity) {
			// waitingForCameraPermission is set only after the settings activity has started; if
			// no activity can handle the intent, a toast is shown and the exception goes to
			// igc.do__4.
			try {
				val uri = Uri.fromParts(
					"package",
					activity.packageName,
					null
				)

				activity.startActivity(
					Intent(
						Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
						uri
					).apply {
						addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
						addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
					}
				)
				activity.waitingForCameraPermission = true
			} catch (e: ActivityNotFoundException) {
				Toast.makeText(
					activity,
					R.string.camera_permission_rationale_error_message,
					Toast.LENGTH_LONG
				).show()
				igc.do__4(e)
			}
		}

		@JvmStatic
		fun showHelpDialog(activity: BaseCameraActivity) {
			// Detection is paused before the dialog opens; onAttachFragment then gives the
			// attached dialog its HelpDialogListener.
			activity.activeDetection = false
			activity.cameraView?.setActiveDetection(false)

			val manager = activity.supportFragmentManager
			if (!manager.isStateSaved) {
				AlertDialogFragment.newInstance { }
					.show(manager, "helpDialog")
			}
		}

		@JvmStatic
		fun handleImportResult(activity: BaseCameraActivity, result: PickResult) {
			// Only PickedImages results are handled; any other result is ignored. For example, 3
			// picked images with 2 scans remaining show the limit alert and import nothing.
			InteractionTracker.onInteraction()

			when (result) {
				is PickedImages -> {
					activity.activeDetection = false
					activity.cameraView?.setActiveDetection(false)
					if (CameraUtils.getRemainingScans(activity) < result.uris.size) {
						activity.showScanLimitAlert()
					} else {
						Analytics.track(ImagesImportEvent(ImagesImportSource.Scanner, result.uris.size))

						for (path in result.uris) {
							activity.processCapturedImage(CapturedImage(path), null)
						}
					}
				}
			}
		}

		@JvmStatic
		fun dispose(disposable: htz) {
			disposable.do__2()
		}

		@JvmStatic
		fun onFinishScan(activity: BaseCameraActivity) {
			// Navigation stays disabled after this call. The draft is saved to documentPath in a
			// coroutine on launch's default context rather than on the UI thread.
			activity.setNavigationEnabled(false)
			launch { activity.documentDraft.save(activity.documentPath) }
		}
	}
}
