/*
 * Shows the contents of one library folder in a grid and turns taps, toolbar actions and
 * view-model events into navigation, dialogs, imports and deletions. Content flows from
 * libraryViewModel.contentSource, switch-mapped through loadContent, into a MediatorLiveData that
 * drops nulls, then to the shared contentObserver, which submits it to libraryAdapter. Imports
 * pass through uploadUris or openScreenshotsDialog, which check storage permission first, and the
 * launcher callbacks finish the work once the user answers. The launchers must be registered at
 * construction and the renderers added in onCreate. The observers must be wired in onViewCreated
 * before onViewStateRestored subscribes to content, and binding is only non-null while the view
 * exists.
 */
package com.brivirel.scanner.library

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brivirel.scanner.LibraryToDocumentPreviewNavDirections
import com.brivirel.scanner.BackPressListener
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.ScreenshotsNavDirections
import com.brivirel.scanner.preview.ActionExportSingleShareSheetFragment
import com.brivirel.scanner.abTest.LibraryModeName
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.ads.Advertiser
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.ktandroid.analytics.AnalyticsEvent
import com.brivirel.scanner.analytics.event.OpenScanScreenEvent
import com.brivirel.scanner.analytics.event.DeleteItemsInLibraryEvent
import com.brivirel.scanner.analytics.event.DocumentDeletedEvent
import com.brivirel.scanner.analytics.event.ImportDone
import com.brivirel.scanner.library.dialog.libraryOptions.LibraryImportOptions
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.analytics.event.password.SecondProtectedDocSelectedAlertAppearsEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingTopMargins
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForBottomPaddings
import com.brivirel.scanner.databinding.FragmentLibraryBinding
import com.brivirel.scanner.documents.entities.Contact
import com.brivirel.scanner.documents.entities.Empty
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.documents.entities.lib.FolderLibrary
import com.brivirel.scanner.documents.entities.lib.LibraryItem
import com.brivirel.scanner.documents.itemVariant.ItemVariant
import com.brivirel.scanner.documents.libSort.LibrarySortOrder
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.brivirel.scanner.imagepicker.ImagePickerLauncher
import com.brivirel.scanner.imagepicker.Success
import com.brivirel.scanner.library.adapter.LibraryAdapter
import com.brivirel.scanner.library.adapter.SelectionChange
import com.brivirel.scanner.library.adapter.SpacingItemDecoration
import com.brivirel.scanner.library.helper.DragDropTouchHelper
import com.brivirel.scanner.library.helper.LibraryTouchCallback
import com.brivirel.scanner.library.intro.IntroFeatureViewModel
import com.brivirel.scanner.limits.LimitVariant
import com.brivirel.scanner.library.renderers.DateRenderer
import com.brivirel.scanner.library.renderers.DndAreaRenderer
import com.brivirel.scanner.library.renderers.DocumentRenderer
import com.brivirel.scanner.library.renderers.EmptyRenderer
import com.brivirel.scanner.library.renderers.FolderRenderer
import com.brivirel.scanner.library.toolbar.AbstractToolbarController
import com.brivirel.scanner.library.toolbar.FolderToolbarController
import com.brivirel.scanner.library.toolbar.RootDirToolbarController
import com.brivirel.scanner.limits.PremiumSourceDialogListener
import com.brivirel.scanner.limits.ScanLimitDialogs
import com.brivirel.scanner.password.CheckPasswordViewModel
import com.brivirel.scanner.password.PasswordAction
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.rename.RenameFileType
import com.brivirel.scanner.rename.RenameSource
import com.brivirel.scanner.screen.OpenFromScreen
import com.brivirel.scanner.screenshot.item.Screenshot
import com.bumptech.glide.Glide
import com.brivirel.scanner.basescanner.utils.dpToPx
import com.brivirel.scanner.utils.hasCameraFeature
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Acts as its own CoroutineScope, so the launch calls below are children of job and end when the
 * fragment is destroyed.
 */
class LibraryFragment : Fragment(), BackPressListener, CoroutineScope {

    /**
     * With a SupervisorJob, a failed delete coroutine does not cancel the others; onDestroy
     * cancels the job and every coroutine launched from this scope.
     */
    private val job = SupervisorJob()

    /**
     * Supplies the folder path handed to both folder-scoped view models and the optional shared
     * URIs imported once in onViewCreated.
     */
    private val navArgs: LibraryFragmentArgs by navArgs()

    private val abTestConfig: SegmentConfig by inject()
    /**
     * The path nav argument is read when the view model is first resolved, so the arguments must
     * already be set; the first access happens in onCreate through the renderers.
     */
    val libraryViewModel: LibraryViewModel by viewModel { parametersOf(Path(navArgs.path)) }
    private val importViewModel: ImagesImportViewModel by viewModel { parametersOf(Path(navArgs.path)) }

    private val screenshotViewModel: ScreenshotAssistantViewModel by viewModel()
    val passwordViewModel: CheckPasswordViewModel by viewModel()
    private val introFeatureViewModel: IntroFeatureViewModel by viewModel()

    /**
     * Copy of the last upload request, kept so uploadPermissionLauncher can import the same URIs
     * after the permission dialog returns; each uploadUris call replaces it.
     */
    private val pendingUris = ArrayList<Uri>()
    private val pendingItems = ArrayList<Any>()

    /**
     * Base column count from resources; it needs an attached fragment on first read, and the
     * COMPACT variant doubles it.
     */
    val gridSpanCount by lazy { resources.getInteger(R.integer.library_grid_span_count) }

    /**
     * Launchers are created in property initializers because registerForActivityResult must be
     * called before the fragment reaches STARTED; each one runs the deferred action on grant and
     * otherwise opens the rationale screen.
     */
    private val galleryPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) imagePicker.pickImagesOrPdf(true) else openStoragePermissionRationale()
        }

    private val screenshotsPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) importViewModel.loadScreenshots() else openStoragePermissionRationale()
        }

    private val uploadPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) importViewModel.importUris(pendingUris) else openStoragePermissionRationale()
        }

    /**
     * Unlike the other launchers, a denial here does nothing, since the screenshot query only
     * feeds an optional suggestion.
     */
    private val lastScreenshotPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) { screenshotViewModel.queryLastScreenshot() }
        }

    @JvmField val libraryAdapter = LibraryAdapter(LibraryItemHandler(this))

    /**
     * Created on first use on the main thread, with request code 100; its results are observed
     * with the fragment's lifecycle, and each Success is imported as a photo-button upload.
     */
    private val imagePicker: ImagePickerLauncher by lazy(LazyThreadSafetyMode.NONE) {
        ImagePickerLauncher(this, 100).apply {
            results.observe(this@LibraryFragment) { result -> if (result is Success) uploadUris(ImportDone.Source.LibraryPhotoButton, result.images) }
        }
    }

    /**
     * Bound to the fragment's lifecycle, which is used when onFileLimitReached starts the premium
     * screen.
     */
    private val premiumStartHelper = GetPremiumStartHelper(lifecycle)

    /**
     * Built on first access in onCreate with the variant current at that time; the
     * itemVariantSource observer keeps its itemVariant up to date afterwards.
     */
    private val folderRenderer by lazy {
        val onMoreClick: (FolderLibrary) -> Unit = ::onFolderMoreClick
        libraryViewModel.sortOrder
        FolderRenderer(onMoreClick, libraryViewModel.itemVariant)
    }

    /**
     * Receives the share and more callbacks as function references, so row actions land in
     * onDocShare and onDocMoreClick.
     */
    private val documentRenderer by lazy {
        DocumentRenderer(::onDocShare, ::onDocMoreClick, libraryViewModel.itemVariant)
    }

    /**
     * Registered in onResume and removed in onPause, so it hears destination changes only while
     * this screen is resumed.
     */
    private val backStackListener = LibraryDestinationListener(this)

    private val dateHeaders = ArrayList<Any>()
    /**
     * Adapter positions where addDateTarget inserted header items, already shifted by the earlier
     * insertions.
     */
    private val insertedPositions = ArrayList<Int>()

    /**
     * A single shared instance, so observeContent and onDestroyView can detach it from whichever
     * LiveData currently feeds it.
     */
    private val contentObserver = Observer<List<LibraryItem>> { items ->
        // The adapter is attached on the first emission if the view has none (the merged content observer's
        // branch); the grid comes from the view-variant observer.
        binding?.recyclerView?.let { if (it.adapter == null) it.adapter = libraryAdapter }
        // Each non-null content list replaces the adapter's list as a whole.
        libraryAdapter.submitList(items)
    }

    /**
     * Attached to the list in every mode except SEARCH, by the modeStateSource observer.
     */
    private var itemTouchHelper: DragDropTouchHelper? = null
    /**
     * The current content mediator: null before the first observeContent and after onDestroyView;
     * generateFolderName reads its last value.
     */
    private var contentLiveData: MediatorLiveData<List<LibraryItem>>? = null
    /**
     * Assigned in onViewCreated; onDestroyView checks isInitialized before removing it, because
     * the view can be destroyed before assignment.
     */
    private lateinit var toolbarController: AbstractToolbarController
    /**
     * Keeps the URIs shared through the nav arguments from being imported again when the view is
     * recreated within the same fragment instance.
     */
    private var importHandled = false
    @JvmField
    var pendingRefresh = false
    private var wasStopped = false
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so late
     * callbacks become no-ops instead of crashing.
     */
    internal var binding: FragmentLibraryBinding? = null

    // Set while an ad flow is in progress, so the next start does not query the last screenshot
    private var skipScreenshotQuery = false

    /**
     * Remembered so updateItemDecoration can remove the previous decoration first; adding without
     * removing would stack spacings on every sort or variant change.
     */
    private var itemDecoration: SpacingItemDecoration? = null
    /**
     * Number of date headers inserted so far, used to shift later source indices into adapter
     * positions.
     */
    private var insertCount = 0
    /**
     * Last header inserted; only targets with a higher ordinal are inserted after it.
     */
    private var lastDateTarget: Library.DateTarget? = null

    /**
     * The context holds only the job, with no dispatcher, so a launch that names none would run on
     * Dispatchers.Default; the launches here pass Dispatchers.Main explicitly.
     */
    override val coroutineContext: CoroutineContext
        get() = job

    /**
     * Runs action at once if the permission is already granted; otherwise it leaves the follow-up
     * to the given launcher's callback, so action and callback must do the same work.
     */
    private fun requestStoragePermission(
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<String>,
        action: () -> Unit
    ) {
        // The permission name depends on the SDK level (see storagePermission below).
        val permission = storagePermission()
        // Granted means no dialog and immediate import or load.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            action()
        } else if (shouldShowRequestPermissionRationale(permission)) {
            // After an earlier denial the user first sees this explanation; Allow starts the
            // system request, and Deny closes it without running anything.
            val builder = MaterialAlertDialogBuilder(
                requireContext(),
                R.style.Theme_Scanner_MaterialDialog_Different_Confirm
            )
                .setPositiveButton(R.string.allow_btn) { _, _ -> launcher.launch(permission) }
                .setNegativeButton(R.string.deny_btn) { dialog, _ -> dialog.dismiss() }
            builder.setTitle(R.string.share_permission_title)
            builder.setMessage(R.string.permission_import_rationale_description)
            builder.create().show()
        } else {
            // First request, or a state where no rationale should be shown: the system prompt
            // opens directly and its answer goes to the launcher callback.
            launcher.launch(permission)
        }
    }

    /**
     * Scrolls smoothly to the first item unless it is already visible; it is called after imports
     * finish and on the view model's scroll event.
     */
    private fun scrollToTop() {
        val recyclerView = binding?.recyclerView ?: return
        val layoutManager = recyclerView.layoutManager ?: return
        // GridLayoutManager extends LinearLayoutManager, so the layouts set by the variant
        // observer take the first branch; a staggered layout reports one position per span and the
        // first is used.
        val firstPosition: Int? = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is StaggeredGridLayoutManager -> layoutManager.findFirstVisibleItemPositions(null).firstOrNull()
            else -> throw IllegalArgumentException(
                "Unsupported LayoutManager=" + layoutManager.javaClass.simpleName
            )
        }
        // Only an exact 0 skips the scroll; an empty list reports -1 and still posts one, and a
        // first visible position of 5 also posts one.
        if (firstPosition == 0) {
            return
        }
        // Posted so the scroll runs after any pending layout, such as the one following
        // submitList.
        recyclerView.post { recyclerView.smoothScrollToPosition(0) }
    }

    /**
     * Depending on the segment config, either opens the premium screen after a 500 ms delay or
     * shows the file-limit dialog. The dialog needs an attached activity and is skipped once the
     * fragment manager's state is saved.
     */
    private fun onFileLimitReached() {
        // When the popup is disabled in the segment config, the premium screen opens instead of a
        // dialog.
        if (abTestConfig.enableLimitPopup.not()) {
            Handler(Looper.getMainLooper()).postDelayed(
                { premiumStartHelper.start(PremiumSource.FileLimit) },
                500L
            )
        } else {
            val fragmentManager = activity?.supportFragmentManager
            // Showing a DialogFragment after the state is saved throws IllegalStateException, so
            // the dialog is dropped in that case instead.
            if (fragmentManager != null && !fragmentManager.isStateSaved) {
                val dialog = ScanLimitDialogs.fileLimitAlertDialog()
                dialog.listener = PremiumSourceDialogListener(PremiumSource.FileLimit)
                dialog.show(fragmentManager, "fileLimitAlertDialog")
            }
        }
    }

    /**
     * Same guard as the file-limit dialog, with its own tag and premium source, so the two dialogs
     * can be told apart in the fragment manager.
     */
    private fun showScanLimitDialog() {
        val fragmentManager = activity?.supportFragmentManager
        if (fragmentManager != null && !fragmentManager.isStateSaved) {
            val dialog = ScanLimitDialogs.scanLimitAlertDialog()
            dialog.listener = PremiumSourceDialogListener(PremiumSource.ScanLimit)
            dialog.show(fragmentManager, "scanLimitAlertDialog")
        }
    }

    /**
     * Tracks the alert shown when a protected folder is part of a selection; it is triggered by
     * protectedFolderEvent.
     */
    fun trackProtectedFolderAlert() {
        val event = SecondProtectedDocSelectedAlertAppearsEvent(SecondProtectedDocSelectedAlertAppearsEvent.Element.Folder)
        AnalyticsManager.tracker.track(event)
    }

    /**
     * Asks for confirmation before deleting the selection and tracks which kinds of items were
     * selected; the deletion itself happens only in deleteContentPos.
     */
    private fun deleteSelected() {
        // Copied so the analytics below use the selection as it was when the request arrived.
        val selected = libraryAdapter.selection.getSelected().toList()
        // An empty selection returns before any dialog or analytics.
        if (selected.isEmpty()) {
            return
        }
        // Only library items can be deleted; a selection holding none of them just leaves
        // selection mode, without analytics.
        val items = libraryAdapter.selection.getSelected().filterIsInstance<LibraryItem>()
        if (items.isEmpty()) {
            setMode(Library.Mode.DEFAULT)
            return
        } else {
            val hasFolders = items.any { it is FolderLibrary }
            val hasDocuments = items.any { it is DocumentLibrary }
            // A selection of two folders shows the folder-with-content warning; one folder plus
            // one document shows the generic message.
            val message = getString(
                if (hasFolders && !hasDocuments) R.string.library_delete_folder_with_content
                else R.string.library_delete_items
            )
            // Without a context no dialog is shown, but the analytics below are still sent.
            context?.let { ctx ->
                val builder = MaterialAlertDialogBuilder(ctx, R.style.Theme_Scanner_MaterialDialog_Different_Alert)
                builder.setMessage(message)
                builder.setPositiveButton(R.string.action_delete) { _, _ -> deleteContentPos() }
                builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                builder.create().show()
            }
        }
        // Tracked right after the dialog opens, whether or not the user confirms.
        val hasDocuments = selected.any { it is DocumentLibrary }
        val hasFolders = selected.any { it is FolderLibrary }
        // For example, two documents and one folder give Both, which is sent as (true, true); only
        // folders give Folder, sent as (false, true).
        val item = when {
            hasDocuments && hasFolders -> DeleteItemsInLibraryEvent.Item.Both
            hasDocuments -> DeleteItemsInLibraryEvent.Item.Document
            hasFolders -> DeleteItemsInLibraryEvent.Item.Folder
            else -> error("Unhandled case")
        }
        AnalyticsManager.tracker.track(DeleteItemsInLibraryEvent(item != DeleteItemsInLibraryEvent.Item.Folder, item != DeleteItemsInLibraryEvent.Item.Document))
    }

    /**
     * Runs only from the dialog's positive button and reads the selection at click time, not when
     * the dialog opened.
     */
    private fun deleteContentPos() {
        libraryViewModel.deleteItems(libraryAdapter.selection.getSelected().filterNotNull())
        // The deleted items leave the selection, which ends selection mode.
        libraryAdapter.selection.clearSelection()
    }

    /**
     * Rebuilds the spacing decoration from resources; it is called on every sort order and item
     * variant change, and returns early when the fragment is detached.
     */
    private fun updateItemDecoration() {
        val resources = context?.resources ?: return
        // Removes the old decoration first so spacings do not add up.
        itemDecoration?.let { binding?.recyclerView?.removeItemDecoration(it) }
        val horizontalSpacing = resources.getDimensionPixelSize(R.dimen.margin_small)
        val verticalSpacing = resources.getDimensionPixelSize(R.dimen.margin_small)
        val topSpacing = resources.getDimensionPixelSize(R.dimen.margin_top_collection)
        // The last argument is true only for last-modified sorting.
        val decoration = SpacingItemDecoration(
            horizontalSpacing,
            verticalSpacing,
            topSpacing,
            gridSpanCount,
            libraryViewModel.sortOrder == LibrarySortOrder.LastModifiedDate
        )
        itemDecoration = decoration
        binding?.recyclerView?.addItemDecoration(decoration)
    }

    /**
     * Contact documents open the business card preview; documents of type Empty open the regular
     * preview without the rename flag; other types do nothing.
     */
    fun onDocumentClick(document: DocumentLibrary) {
        val type = document.typeData
        val path = document.path
        if (type is Contact) {
            // Cast without a safe call, so this path requires a NavigatorActivity to be attached.
            val navigator = activity as NavigatorActivity
            navigator.navigateSafely(
                ActionLibraryFragmentToBusinessCardPreviewFragment(
                    "BusinessCard",
                    path.path,
                    -1,
                    false,
                    OpenFromScreen.Library,
                    libraryViewModel.itemVariant.name
                )
            )
        } else if (type is Empty) {
            openDocument(path, false)
        }
    }

    /**
     * Forwards results to the image picker, which uses request-code results (code 100); touching
     * imagePicker here creates it if it does not exist yet.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker.onActivityResult(requestCode, resultCode, data)
    }

    private fun openSettings() {
        (activity as? NavigatorActivity)?.navigateTo(R.id.action_settings)
    }

    private fun onNavigateUp() {
        findNavController().navigateUp()
    }

    /**
     * The renderers are added once per fragment instance, because the adapter outlives the view;
     * doing this in onViewCreated would add duplicates on every view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching documentRenderer and folderRenderer here also resolves libraryViewModel, which
        // reads the path nav argument.
        libraryAdapter.renderers.add(documentRenderer)
        libraryAdapter.renderers.add(folderRenderer)
        libraryAdapter.renderers.add(DndAreaRenderer())
        libraryAdapter.renderers.add(EmptyRenderer())
        libraryAdapter.renderers.add(DateRenderer())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root.
        binding = FragmentLibraryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Tears down view-bound state so a later view can rebuild it cleanly: mode NONE, content
     * subscription dropped, toolbar controller detached.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        setMode(Library.Mode.NONE)
        contentLiveData?.removeObserver(contentObserver)
        contentLiveData = null
        // The controller observes the fragment's lifecycle, not the view's, so without this
        // removal it would outlive the view it was given.
        if (::toolbarController.isInitialized) lifecycle.removeObserver(toolbarController)
        binding = null
    }

    override fun onDestroy() {
        // Cancelling here ends any delete coroutines still running before the fragment goes away.
        job.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        findNavController().removeOnDestinationChangedListener(backStackListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        findNavController().addOnDestinationChangedListener(backStackListener)
    }

    /**
     * On each start, the last screenshot is queried only if the permission is already granted; no
     * permission prompt is shown from here.
     */
    override fun onStart() {
        wasStopped = false
        super.onStart()

        // onViewCreated sets this flag while the consent form is shown, so only the start that
        // follows it skips the query.
        if (!skipScreenshotQuery) {
            val currentActivity = activity
            if (currentActivity != null && ContextCompat.checkSelfPermission(
                    currentActivity,
                    storagePermission()
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                screenshotViewModel.queryLastScreenshot()
            }
        }

        // Reset so later starts query again.
        skipScreenshotQuery = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalArgumentException if the view is created off the main thread.
        require(Looper.myLooper() == Looper.getMainLooper())
        Handler(Looper.getMainLooper()).postDelayed(
            { /*GAP Advertiser.loadBanner() GAP*/ },
            300L
        )

        // When consent must be shown, the consent flow starts here and the next onStart skips the
        // screenshot query.
        skipScreenshotQuery = Advertiser.shouldShowConsent()
        if (skipScreenshotQuery) Advertiser.showConsent()

        // Applies system bar insets: a top margin for the app bar and bottom padding for the
        // coordinator and the list.
        binding?.appBarBinding?.root?.let {
            it.doOnApplyWindowInsetsForAddingTopMargins()
        }

        binding?.coordinatorLayout?.let {
            it.doOnApplyWindowInsetsForBottomPaddings(false)
        }

        binding?.recyclerView?.let {
            it.doOnApplyWindowInsetsForBottomPaddings(false)
        }

        // The root folder gets a settings action in the toolbar; a subfolder gets a back arrow
        // that navigates up and a title taken from the folder.
        val controller = if (libraryViewModel.isRoot) {
            val currentBinding = binding
            RootDirToolbarController(
                viewLifecycleOwner,
                currentBinding?.appBarBinding?.toolbar,
                currentBinding?.appBarBinding?.collapsingToolbarLayout,
                currentBinding?.bottomNavigationView,
                libraryViewModel,
                passwordViewModel,
                R.drawable.ic_app_settings,
                ::openSettings,
                libraryAdapter.selection,
                ::deleteSelected
            )
        } else {
            val owner = viewLifecycleOwner
            val currentBinding = binding
            val collapsingToolbar = currentBinding?.appBarBinding?.collapsingToolbarLayout
            val viewModel = libraryViewModel
            FolderToolbarController(
                owner,
                currentBinding?.appBarBinding?.toolbar,
                collapsingToolbar,
                currentBinding?.bottomNavigationView,
                viewModel,
                passwordViewModel,
                R.drawable.ic_arrow_left,
                ::onNavigateUp,
                libraryAdapter.selection,
                ::deleteSelected
            ).also {
                // Observed with the view's lifecycle, so the title updates stop when the view is
                // destroyed.
                viewModel.folderTitle.observe(owner) { title -> collapsingToolbar?.title = title }
            }
        }
        toolbarController = controller
        // Added to the fragment's lifecycle; onDestroyView removes it.
        lifecycle.addObserver(toolbarController)

        binding?.newFolderBtn?.setOnClickListener {
            createFolder()
        }

        // The view variant button swaps list and grid (the click listener's branch 9).
        binding?.viewChangeBtn?.setOnClickListener {
            // The new variant comes back through itemVariantSource, whose observer swaps the
            // renderers' variant and the layout manager.
            libraryViewModel.updateItemVariant(libraryViewModel.itemVariant.revert())
        }

        // The sort order sheet (last modified or name).
        binding?.sortChangeBtn?.setOnClickListener {
            (activity as? NavigatorActivity)?.navigateTo(R.id.action_libraryOptionsDialog)
        }

        // Tapping the title renames the folder; renameFolder ignores the tap in the root.
        binding?.appBarBinding?.collapsingToolbarLayout?.setOnClickListener {
            renameFolder()
        }

        binding?.appBarBinding?.toolbar?.setOnClickListener {
            renameFolder()
        }

        (binding?.recyclerView?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Built here but attached to the list only by the modeStateSource observer below.
        itemTouchHelper = DragDropTouchHelper(LibraryTouchCallback(libraryViewModel.isRoot))

        binding?.newFileBtn?.setOnClickListener {
            (activity as? NavigatorActivity)?.navigateTo(R.id.action_libraryImportOptionsDialog)
        }

        binding?.newFolderItem?.setOnClickListener {
            createFolder()
        }

        binding?.screenshotsItem?.setOnClickListener {
            openScreenshotsDialog(ImportDone.Source.ScreenshotImportInFab)
        }

        // In the Default mode the screenshot and new-folder items are hidden and the two buttons
        // are re-anchored; -1 is ConstraintLayout's UNSET and 0 its PARENT_ID, so the file button
        // moves to the parent's end and the folder button to its start.
        if (abTestConfig.libraryModeName == LibraryModeName.Default) {
            binding?.screenshotsItem?.visibility = View.GONE
            binding?.newFolderItem?.visibility = View.GONE
            binding?.screenshotsLabel?.visibility = View.GONE
            binding?.newFolderLabel?.visibility = View.GONE
            binding?.newFileBtn?.let { button ->
                val params = button.layoutParams as ConstraintLayout.LayoutParams
                params.startToStart = -1
                params.endToEnd = 0
                button.layoutParams = params
                button.setPaddingRelative(
                    12.dpToPx,
                    16.dpToPx,
                    16.dpToPx,
                    16.dpToPx
                )
            }
            binding?.newFolderBtn?.let { button ->
                val params = button.layoutParams as ConstraintLayout.LayoutParams
                params.startToStart = 0
                params.startToEnd = -1
                params.endToEnd = -1
                button.layoutParams = params
            }
        } else {
            binding?.screenshotsItem?.visibility = View.VISIBLE
            binding?.newFolderItem?.visibility = View.VISIBLE
            binding?.screenshotsLabel?.visibility = View.VISIBLE
            binding?.newFolderLabel?.visibility = View.VISIBLE
            // In the other modes the import button sits at the parent's start and the folder
            // button is chained directly after it through its id.
            binding?.newFileBtn?.let { importButton ->
                val params = importButton.layoutParams as ConstraintLayout.LayoutParams
                params.startToStart = 0
                params.endToEnd = -1
                importButton.layoutParams = params
                importButton.setPaddingRelative(
                    16.dpToPx,
                    16.dpToPx,
                    12.dpToPx,
                    16.dpToPx
                )
                binding?.newFolderBtn?.let { button ->
                    val buttonParams = button.layoutParams as ConstraintLayout.LayoutParams
                    buttonParams.startToStart = -1
                    buttonParams.startToEnd = importButton.id
                    buttonParams.endToEnd = -1
                    button.layoutParams = buttonParams
                }
            }
        }

        // The new-folder and new-file buttons start visible only in the root folder; the selection
        // count observer updates them afterwards.
        setFabsVisible(libraryViewModel.isRoot)

        binding?.cameraItem?.setOnClickListener {
            openCamera()
        }

        binding?.galleryItem?.setOnClickListener {
            imagePicker.pickImagesOrPdf(true)
        }

        binding?.importItem?.setOnClickListener {
            imagePicker.pickImagesOrPdf(true)
        }

        setMode(Library.Mode.DEFAULT)

        // The Default mode uses the motion-layout menu, which shows a camera entry only on devices
        // with a camera and a new-folder entry only in the root; the other modes hide that menu
        // and show a camera button, plus a gallery button in TwoButton.
        if (abTestConfig.libraryModeName == LibraryModeName.Default) {
            binding?.cameraMenuFab?.let { item ->
                if (hasCameraFeature(item.context)) {
                    item.visibility = View.VISIBLE
                    item.setOnClickListener { openCamera() }
                } else {
                    item.visibility = View.GONE
                }
            }
            binding?.galleryMenuFab?.setOnClickListener {
                imagePicker.pickImagesOrPdf(true)
            }
            binding?.menuNewFolder?.let { item ->
                if (libraryViewModel.isRoot) {
                    item.setOnClickListener { createFolder() }
                } else {
                    item.visibility = View.GONE
                }
            }
            binding?.menuScreenshots?.setOnClickListener {
                openScreenshotsDialog(ImportDone.Source.ScreenshotImportInFab)
            }
        } else {
            binding?.rootMotionLayout?.visibility = View.GONE
            binding?.cameraFab?.visibility = View.VISIBLE
            binding?.cameraFab?.setOnClickListener {
                openCamera()
            }
            if (libraryViewModel.isRoot) {
                binding?.newFolderItem?.visibility = View.VISIBLE
                binding?.newFolderLabel?.visibility = View.VISIBLE
            } else {
                binding?.newFolderItem?.visibility = View.GONE
                binding?.newFolderLabel?.visibility = View.GONE
            }
            if (abTestConfig.libraryModeName == LibraryModeName.TwoButton) {
                binding?.galleryFab?.visibility = View.VISIBLE
                binding?.galleryFab?.setOnClickListener {
                    imagePicker.pickImagesOrPdf(true)
                }
            }
        }

        // Drag and drop is detached in SEARCH mode by passing null, and re-attached on any other
        // mode.
        libraryViewModel.modeStateSource.observe(viewLifecycleOwner) {
            updateFabVisibility()
            itemTouchHelper?.setRecyclerView(if (it.to == Library.Mode.SEARCH) null else binding?.recyclerView)
        }
        libraryViewModel.sortOrderLive.observe(viewLifecycleOwner) { updateItemDecoration() }
        // The stored view variant: the renderers draw it and the grid lays it out (COMPACT doubles
        // the spans and uses the wide lookup).
        libraryViewModel.itemVariantSource.observe(viewLifecycleOwner) { variant ->
            updateItemDecoration()
            documentRenderer.variant = variant
            folderRenderer.itemVariant = variant
            // With gridSpanCount 2, COMPACT uses a 4-span grid with the wide lookup and the other
            // variants a 2-span grid; a fresh layout manager is set on every emission.
            binding?.recyclerView?.layoutManager = if (variant == ItemVariant.COMPACT) {
                binding?.viewChangeBtn?.setImageResource(R.drawable.ic_view_table)
                GridLayoutManager(context, gridSpanCount * 2).apply { spanSizeLookup = LibraryWideSpanLookup(this@LibraryFragment) }
            } else {
                binding?.viewChangeBtn?.setImageResource(R.drawable.ic_view_list)
                GridLayoutManager(context, gridSpanCount).apply { spanSizeLookup = LibrarySpanLookup(this@LibraryFragment) }
            }
        }
        libraryViewModel.scrollEventSource.observe(viewLifecycleOwner) { scrollToTop() }
        libraryViewModel.fileLimitEvent.observe(viewLifecycleOwner) { onFileLimitReached() }
        libraryViewModel.scanLimitEvent.observe(viewLifecycleOwner) { showScanLimitDialog() }
        libraryViewModel.protectedFolderEvent.observe(viewLifecycleOwner) { trackProtectedFolderAlert() }
        libraryViewModel.documentClickEvent.observe(viewLifecycleOwner) { onDocumentClick(it) }
        libraryViewModel.openDocumentEvent.observe(viewLifecycleOwner) { openDocument(it, false) }
        // Documents open the rename dialog as Doc and anything else as Folder; the cast assumes
        // the event always carries a LibraryItem.
        libraryViewModel.renameEventSource.observe(viewLifecycleOwner) { item ->
            item as LibraryItem
            (activity as? NavigatorActivity)?.navigateSafely(
                ActionRenameDialogFragment(
                    RenameSource.Library,
                    RenameAction.Rename,
                    if (item is DocumentLibrary) RenameFileType.Doc else RenameFileType.Folder,
                    item.name,
                    false
                )
            )
        }
        // Builds export directions for one document, one folder or a list of items, and opens the
        // share sheet or the export dialog depending on the segment config.
        libraryViewModel.shareEventSource.observe(viewLifecycleOwner) { item ->
            val repository = libraryViewModel.documentRepository.repository
            // The share sheets open where the A/B segment enables them; otherwise the export dialog and the multi-file export.
            val directions = if (item is DocumentLibrary) {
                // A document with no sharable form opens nothing.
                val doc = repository.getSharableDoc(item.path) ?: return@observe
                if (!abTestConfig.enableShareSheet) ExportFileDialogDirections(doc)
                else ActionExportSingleShareSheetFragment(doc, "Library", libraryViewModel.shareMethodSource, false)
            } else {
                // A folder shares its documents; several selected items share theirs, folders expanded.
                val docs = ((item as? FolderLibrary)?.docs ?: (item as List<*>).flatMap { (it as? FolderLibrary)?.docs ?: listOf(it as LibraryItem) })
                    .mapNotNull { repository.getSharableDoc(it.path) }.toTypedArray()
                if (!abTestConfig.enableShareSheet) ExportMultiFilesDirections(docs)
                else ExportMultiShareSheetDirections(docs, libraryViewModel.shareMethodSource)
            }
            (activity as? NavigatorActivity)?.navigateSafely(directions)
        }
        libraryViewModel.createFolderEvent.observe(viewLifecycleOwner) { createFolder() }
        libraryViewModel.scanEventSource.observe(viewLifecycleOwner) { openCamera() }
        libraryViewModel.permissionRationaleEvent.observe(viewLifecycleOwner) { openStoragePermissionRationale() }
        libraryViewModel.modeEvent.observe(viewLifecycleOwner) { setMode(it) }
        libraryViewModel.closeEventSource.observe(viewLifecycleOwner) { navigateToParent() }
        importViewModel.finishedSignal.observe(viewLifecycleOwner) { scrollToTop() }
        // Import start switches to the loading screen; finishedSignal later scrolls the list to
        // the top.
        importViewModel.importStartedSignal.observe(viewLifecycleOwner) { (activity as? NavigatorActivity)?.navigateTo(R.id.action_importLoadingFragment) }
        // ScanLimit opens the scan dialog; every other limit variant goes to the file-limit flow.
        importViewModel.limitEventSignal.observe(viewLifecycleOwner) { if (it != LimitVariant.ScanLimit) onFileLimitReached() else showScanLimitDialog() }
        //GAP importViewModel.permissionDenied.observe(viewLifecycleOwner) { openStoragePermissionRationale() }
        importViewModel.importedDocument.observe(viewLifecycleOwner) { openDocument(it, false) }
        //GAP importViewModel.screenshotsRequested.observe(viewLifecycleOwner) { openScreenshotsDialog(it) }
        importViewModel.progressSignal.observe(viewLifecycleOwner) { updateFabVisibility() }
        // FILES allows images or PDFs, PHOTOS images only; screenshots and camera reuse the same
        // paths as the buttons.
        importViewModel.importOptionsSignal.observe(viewLifecycleOwner) {
            when (it) {
                LibraryImportOptions.FILES -> imagePicker.pickImagesOrPdf(true)
                LibraryImportOptions.PHOTOS -> imagePicker.pickImages(true)
                LibraryImportOptions.SCREENSHOTS -> openScreenshotsDialog(ImportDone.Source.LibraryImportFile)
                LibraryImportOptions.CAMERA -> openCamera()
                else -> Unit
            }
        }
        importViewModel.screenshotsSignal.observe(viewLifecycleOwner) {
            (activity as? NavigatorActivity)?.navigateSafely(ScreenshotsNavDirections(it.name, 0L))
        }
        // Screenshot imports go through uploadUris, so they also pass the storage permission
        // check.
        libraryViewModel.screenshotEventSource.observe(viewLifecycleOwner) { uploadUris(it.source, it.uris) }
        // An I/O error re-creates the content subscription so the list reloads.
        importViewModel.ioErrorSignal.observe(viewLifecycleOwner) { observeContent() }
        screenshotViewModel.screenshots.observe(viewLifecycleOwner) { updateFabVisibility(); showScreenshotSuggestion(it) }
        screenshotViewModel.dismissAssistant.observe(viewLifecycleOwner) { (activity as? NavigatorActivity)?.navigateTo(R.id.action_turnOfAssistant) }
        // The suggestion opens the screenshots screen; its dismiss button counts a dismissal.
        binding?.screenshotSuggestionView?.setOnClickListener {
            binding?.screenshotSuggestionView?.visibility = View.GONE
            openScreenshotsDialog(ImportDone.Source.ScreenshotImportSuggest)
        }
        binding?.dismissBtn?.setOnClickListener {
            binding?.screenshotSuggestionView?.visibility = View.GONE
            screenshotViewModel.onRequestDismissAssistant()
        }
        //GAP screenshotViewModel.screenshotImported.observe(viewLifecycleOwner) { observeContent() }
        //GAP passwordViewModel.protectedSelectedAlert.observe(viewLifecycleOwner) { trackProtectedFolderAlert() }
        passwordViewModel.unlockedPath.observe(viewLifecycleOwner) { openDocument(it, true) }
        passwordViewModel.requestActionLiveData.observe(viewLifecycleOwner) { (activity as? NavigatorActivity)?.navigateSafely(ActionCheckPassword()) }
        // After the right password the pending action runs on the protected items (OPEN goes through unlockedPath).
        passwordViewModel.resultActionLiveData.observe(viewLifecycleOwner) { action ->
            val items = passwordViewModel.pendingActions.toList()
            when (action) {
                PasswordAction.EXPORT -> libraryViewModel.shareItems(items, libraryViewModel.shareMethodSource)
                PasswordAction.DELETE -> passwordViewModel.documentDeletedMethod?.let { launch(Dispatchers.Main) { libraryViewModel.deleteDocuments(items, it) } }
                PasswordAction.UNBLOCK -> observeContent()
                else -> Unit
            }
        }
        // The add buttons show only in the root and only while nothing is selected.
        libraryAdapter.selection.selectionCount.observe(viewLifecycleOwner) {
            setFabsVisible(libraryViewModel.isRoot && it == 0)
        }
        // A selection switches the list into selection mode (taps then toggle, the rows are rebound)
        // and the screen from DEFAULT into EDIT, whose toolbar shows the selection bar.
        libraryAdapter.selection.selectionEvent.observe(viewLifecycleOwner) { change ->
            if ((change as SelectionChange).active != libraryAdapter.selectionState.active) {
                libraryAdapter.selectionState = change
                libraryAdapter.notifyItemRangeChanged(0, libraryAdapter.itemCount)
            }
            // Only DEFAULT moves to EDIT; a selection made in another mode leaves the mode
            // unchanged.
            if (change.active && getMode() == Library.Mode.DEFAULT) setMode(Library.Mode.EDIT)
        }
        libraryViewModel.deleteEventSource.observe(viewLifecycleOwner) { deleteSelected() }
        libraryViewModel.protectEventSource.observe(viewLifecycleOwner) {
            (activity as? NavigatorActivity)?.navigateSafely(ActionCreatePassword((it as DocumentLibrary).path.path))
        }
        libraryViewModel.refreshEventSource.observe(viewLifecycleOwner) { observeContent() }
        libraryViewModel.fabsVisible.observe(viewLifecycleOwner) { setFabsVisible(it) }
        // The view model signals the feature intro once after the first scan or import: it opens over the library.
        introFeatureViewModel.introScreenEvent.observe(viewLifecycleOwner) {
            updateFabVisibility()
            (activity as? NavigatorActivity)?.navigateTo(R.id.action_featureIntroDialog)
        }

        // URIs shared into the app arrive as strings; they are parsed and imported once with the
        // ShareWith source.
        val uris = navArgs.uris
        if (uris != null && uris.isNotEmpty() && !importHandled) {
            importHandled = true
            val uriList = ArrayList<Uri>(uris.size)
            for (uri in uris) {
                uriList.add(Uri.parse(uri))
            }
            uploadUris(ImportDone.Source.ShareWith, uriList)
        }

        // Checked after the intro observer is attached, so its event is received.
        introFeatureViewModel.checkIsShowIntroFeaturesScreen()
    }

    /**
     * Content is subscribed here, after onViewCreated, so the view lifecycle owner and all
     * observers exist; it runs on every view creation.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        observeContent()
    }

    /**
     * GONE, not INVISIBLE, so the hidden buttons take no layout space.
     */
    fun setFabsVisible(visible: Boolean) {
        if (visible) {
            binding?.newFolderBtn?.visibility = View.VISIBLE
            binding?.newFileBtn?.visibility = View.VISIBLE
        } else {
            binding?.newFolderBtn?.visibility = View.GONE
            binding?.newFileBtn?.visibility = View.GONE
        }
    }

    /**
     * The mode is kept in the view model; modeStateSource observers react to it.
     */
    fun setMode(mode: Library.Mode) {
        libraryViewModel.setMode(mode)
    }

    /**
     * Reads the target of the last mode transition, or NONE before any transition.
     */
    fun getMode(): Library.Mode = libraryViewModel.modeStateSource.value?.to ?: Library.Mode.NONE

    /**
     * Proposes a free default name in the create-folder dialog.
     */
    private fun createFolder() {
        val name = generateFolderName()
        (activity as? NavigatorActivity)?.navigateSafely(
            ActionCreateFolderDialogFragment(RenameSource.Fab, RenameAction.Create, RenameFileType.Folder, name, false)
        )
    }

    /**
     * Returns false in the root, which has no parent, so onBackPressed leaves the back press to
     * the caller; otherwise it returns true even when no navigator is found.
     */
    private fun navigateToParent(): Boolean {
        val parent = libraryViewModel.folder.path.getParent() ?: return false
        (context as? NavigatorActivity)?.navigateSafely(ActionOpenFolder("Library", null, parent.path, false))
        return true
    }

    /**
     * Drops the previous subscription so two sources never feed the adapter, then subscribes anew;
     * switchMap reloads whenever contentSource emits.
     */
    private fun observeContent() {
        contentLiveData?.removeObserver(contentObserver)

        val viewModel = libraryViewModel
        val content = viewModel.contentSource.switchMap { viewModel.loadContent(it) }
        val nonNullContent = MediatorLiveData<List<LibraryItem>>()
        // Null results are skipped, so the adapter keeps its last list instead of receiving null.
        nonNullContent.addSource(content) { if (it != null) nonNullContent.value = it }
        // Tied to the view lifecycle, so it stops when the view is destroyed even without
        // onDestroyView's cleanup.
        nonNullContent.observe(viewLifecycleOwner, contentObserver)
        contentLiveData = nonNullContent
    }

    /**
     * Closes the motion menu, opens the camera for the current folder, and sends the analytics
     * event only if camera permission was already granted.
     */
    private fun openCamera() {
        binding?.rootMotionLayout?.transitionToStart()
        // Hard cast: this path requires a NavigatorActivity to be attached.
        val navigator = activity as NavigatorActivity
        val path = libraryViewModel.folder.path.path
        navigator.navigateSafely(ActionLibraryFragmentToCameraFragment(null, "Camera", path, false, "None", -1, "Camera"))
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            AnalyticsManager.tracker.track(OpenScanScreenEvent("Back from Library", emptyMap<String, Any>()))
        }
    }

    /**
     * Only shows the buttons that belong to the configured mode and never hides them; any other
     * mode name does nothing.
     */
    fun updateFabVisibility() {
        when (abTestConfig.libraryModeName) {
            LibraryModeName.Default -> binding?.rootMotionLayout?.visibility = View.VISIBLE
            LibraryModeName.OneButton -> binding?.cameraFab?.visibility = View.VISIBLE
            LibraryModeName.TwoButton -> {
                binding?.cameraFab?.visibility = View.VISIBLE
                binding?.galleryFab?.visibility = View.VISIBLE
            }
            else -> Unit
        }
    }

    /**
     * Runs the suspend delete on the main dispatcher inside this fragment's job, so destroying the
     * fragment cancels it.
     */
    fun deleteDocFiles(documents: List<DocumentLibrary>, method: DocumentDeletedEvent.Method) {
        launch(Dispatchers.Main) {
            libraryViewModel.deleteDocuments(documents, method)
        }
    }

    private fun openStoragePermissionRationale() {
        (activity as? NavigatorActivity)?.let {
            it.navigateTo(R.id.action_storageReadPermissionRationaleDialogFragment)
        }
    }

    /**
     * Each call builds a new share function bound to this fragment.
     */
    private fun onDocShare(document: DocumentLibrary) = DocumentRendererShareFunction(this).invoke(document)

    private fun onDocMoreClick(document: DocumentLibrary) {
        // The selected document is stored in the view model before the sheet opens.
        libraryViewModel.onRequestDocument(document.path)
        (activity as? NavigatorActivity)?.navigateTo(R.id.action_docMoreDialog)
    }

    /**
     * The tapped folder is stored in importEventSource before the folder sheet opens.
     */
    private fun onFolderMoreClick(folder: FolderLibrary) {
        libraryViewModel.importEventSource.value = folder
        (activity as? NavigatorActivity)?.navigateTo(R.id.action_folderMoreDialog)
    }

    /**
     * Shows today's new screenshots as a suggestion: their count and the first one's picture. The
     * view model is told only after it is shown.
     */
    private fun showScreenshotSuggestion(screenshots: List<Screenshot>) {
        // Skipped when detached; first() throws on an empty list, so callers must pass at least
        // one screenshot.
        context?.let {
            binding?.screenshotSuggestionView?.visibility = View.VISIBLE
            // The count is used both to pick the plural form and as its format argument.
            binding?.newScreenshotsTitle?.text = resources.getQuantityString(R.plurals.new_screenshots, screenshots.size, screenshots.size)
            binding?.screenshotImage?.let { imageView -> Glide.with(it).load(Uri.parse(screenshots.first().uri)).centerCrop().into(imageView) }
            screenshotViewModel.onRequestAssistantShowed(screenshots)
        }
    }

    /**
     * The import source is stored before the permission check, so it is already set when either
     * the direct path or the launcher callback loads screenshots.
     */
    private fun openScreenshotsDialog(source: ImportDone.Source) {
        importViewModel.importSource = source

        activity?.let {
            requestStoragePermission(it, screenshotsPermissionLauncher) {
                importViewModel.loadScreenshots()
            }
        }
    }

    /**
     * The direct path imports uris at once; after a permission prompt, the launcher imports the
     * copy kept in pendingUris.
     */
    private fun uploadUris(source: ImportDone.Source, uris: List<Uri>) {
        pendingUris.clear()
        pendingUris.addAll(uris)

        importViewModel.importSource = source

        activity?.let {
            requestStoragePermission(it, uploadPermissionLauncher) {
                importViewModel.importUris(uris)
            }
        }
    }

    /**
     * Handles back in order: close an open FAB menu, then leave search or edit, then go to the
     * parent folder; returns false only in the root with nothing else to undo.
     */
    override fun onBackPressed(): Boolean {
        val menuScrim = binding?.contentOverlayView
        if (menuScrim != null && menuScrim.visibility == View.VISIBLE) {
            binding?.rootMotionLayout?.transitionToStart()
            return true
        }

        // In SEARCH with text typed, the first press clears the text, the second returns to
        // DEFAULT, and the third goes to the parent.
        if (getMode() != Library.Mode.DEFAULT) {
            val text = binding?.appBarBinding?.toolbarEditText?.text
            if (!text.isNullOrEmpty()) {
                binding?.appBarBinding?.toolbarEditText?.setText(null as CharSequence?)
            } else {
                setMode(Library.Mode.DEFAULT)
            }
            return true
        }

        return navigateToParent()
    }

    /**
     * Inserts a header only when its ordinal is higher than the last one inserted, so headers
     * appear once each and in increasing order.
     */
    fun addDateTarget(index: Int, target: Library.DateTarget) {
        val last = lastDateTarget
        if (last == null || last.ordinal < target.ordinal) {
            // The index counts source items, so earlier headers are added: a first header at index
            // 0 lands at 0, and a later one at index 3 then lands at 4.
            libraryAdapter.insertItem(insertCount + index, target)
            insertedPositions.add(index + insertCount)
            lastDateTarget = target
            insertCount++
        }
    }

    /**
     * Opens the preview for path, passing the current item variant and the rename flag through the
     * nav arguments.
     */
    fun openDocument(path: Path, rename: Boolean) {
        (activity as? NavigatorActivity)?.navigateSafely(
            LibraryToDocumentPreviewNavDirections(
                "Document",
                path.path,
                "Library",
                -1,
                false,
                libraryViewModel.itemVariant.name,
                rename
            )
        )
    }

    /**
     * Only subfolders can be renamed from the title; in the root it does nothing.
     */
    private fun renameFolder() {
        if (!libraryViewModel.isRoot) {
            (activity as? NavigatorActivity)?.let { navigator ->
                val name = libraryViewModel.folder.getName()
                navigator.navigateSafely(
                    ActionRenameDialogFragment(
                        RenameSource.Library,
                        RenameAction.Rename,
                        RenameFileType.Folder,
                        name,
                        true
                    )
                )
            }
        }
    }

    /**
     * Derives a folder name that does not clash with folders already shown in the current content.
     */
    fun generateFolderName(): String {
        val baseName =
            requireContext().getString(R.string.library_new_folder_name_prefix)

        // Before any content subscription, the bare prefix is returned without checking.
        val content = contentLiveData ?: return baseName

        // Index 0 gives the bare prefix and index n gives "prefix n"; with prefix P, if P and "P
        // 1" exist, the result is "P 2".
        val nameForIndex: (Int) -> String = { index -> if (index == 0) baseName else "$baseName $index" }
        // First candidate name that no folder in the current content uses yet
        return (0..Int.MAX_VALUE).asSequence().map(nameForIndex).first { name ->
            val items = content.value
            // Only folder names count, so a document with the same name does not block a
            // candidate; a null content value accepts the bare prefix.
            !(items != null && items.any { (it as? FolderLibrary)?.name == name })
        }
    }
}

/**
 * Picks the storage permission to check and request for the device's SDK level.
 */
private fun storagePermission(): String {
    val sdk = Build.VERSION.SDK_INT
    // API 33 and up asks for READ_MEDIA_IMAGES, API 29 to 32 for READ_EXTERNAL_STORAGE, and older
    // versions for WRITE_EXTERNAL_STORAGE.
    return if (sdk >= 33) {
        "android.permission.READ_MEDIA_IMAGES"
    } else if (sdk >= 29) {
        "android.permission.READ_EXTERNAL_STORAGE"
    } else {
        "android.permission.WRITE_EXTERNAL_STORAGE"
    }
}
