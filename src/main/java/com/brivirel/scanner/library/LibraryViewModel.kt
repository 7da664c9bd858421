/*
 * Holds the state and one-shot events of a library screen for one folder path. Every read, move,
 * rename and delete goes through the DocumentNavigator that Koin builds for that path. Folder
 * content flows from the navigator's watched folder, through the search filter, into LibraryItem
 * lists. Folder rows are filled by querying the object store for their documents in the current
 * sort order. Sort order and view variant are persisted in preferences and mirrored in LiveData.
 * Actions that need a dialog or another screen are posted to SingleEventLiveData channels the
 * screen observes, and deletes run on the IO dispatcher before analytics events are built from the
 * selection.
 */
package com.brivirel.scanner.library

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.brivirel.ktandroid.analytics.EventRouter
import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.DocumentDeletedEvent
import com.brivirel.scanner.analytics.event.FolderDeletedEvent
import com.brivirel.scanner.analytics.event.ImportDone
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.analytics.event.rename.FileRenamedEvent
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource
import com.brivirel.scanner.basescanner.jobScoped.ScopedViewModel
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.analytics.event.enum_.LibraryViewItem
import com.brivirel.scanner.documents.db.dao.documentDao
import com.brivirel.scanner.documents.db.dao.folderDao
import com.brivirel.scanner.documents.db.entities.Document_
import com.brivirel.scanner.documents.entities.lib.toDocumentLibrary
import com.brivirel.scanner.documents.entities.lib.toFolderLibrary
import com.brivirel.scanner.documents.entities.Document2
import com.brivirel.scanner.documents.entities.DocumentItem
import com.brivirel.scanner.documents.entities.Folder2
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.documents.entities.lib.FolderLibrary
import com.brivirel.scanner.documents.entities.lib.LibraryItem
import com.brivirel.scanner.documents.itemVariant.ItemVariant
import com.brivirel.scanner.documents.itemVariant.ItemVariantPreferences
import com.brivirel.scanner.documents.libSort.LibrarySortOrder
import com.brivirel.scanner.documents.libSort.LibSortStore
import com.brivirel.scanner.documents.utils.hasTextRecognized
import com.brivirel.scanner.library.dialog.libraryOptions.SortOrderListener
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.screenshot.ScreenshotEvent
import com.brivirel.scanner.rename.RenameCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Besides screen state, it implements RenameCallback through renameFile and applyRename, so a
 * rename dialog's result comes back here.
 */
class LibraryViewModel(path: Path) : ScopedViewModel(),
    KoinComponent,
    LibraryMarker,
    SortOrderListener,
    RenameCallback {

    /**
     * Koin builds the navigator with this path as parameter, so one view model serves exactly one
     * folder.
     */
    val documentRepository: DocumentNavigator = get { parametersOf(path) }
    private val lazyTracker: EventRouter by inject()
    /**
     * True when the folder's path has no parent; computed once at construction.
     */
    val isRootMissing: Boolean = documentRepository.path.getParent() == null
    private val _searchClosedEvent = SingleEventLiveData<Unit>()
    val searchClosedEventSource: SingleEventLiveData<Unit> = _searchClosedEvent

    val selectedItem: MutableLiveData<LibraryItem?> = MutableLiveData(null)

    /**
     * Starts with the folder's pages, read synchronously at construction; updateSortOrder re-reads
     * and posts a new list.
     */
    private val _documentsLive: MutableLiveData<List<DocumentItem>> =
        MutableLiveData(documentRepository.getPages())
    val documentsLiveSource: MutableLiveData<List<DocumentItem>> = _documentsLive

    /**
     * Holds the previous and the new mode; it starts as NONE to DEFAULT so the first observer
     * already sees a transition.
     */
    private val _modeLiveData: MutableLiveData<ModeChange> =
        MutableLiveData(ModeChange(Library.Mode.NONE, Library.Mode.DEFAULT))
    val modeStateSource: MutableLiveData<ModeChange> = _modeLiveData
    fun setMode(mode: Library.Mode) {
        // requireNotNull throws if the mode LiveData ever holds no value; a request for the mode
        // already targeted is ignored.
        val current = requireNotNull(modeStateSource.value?.to)
        if (current == mode) return
        // Leaving SEARCH fires searchClosedEvent through setValue, so setMode must be called on
        // the main thread.
        if (current == Library.Mode.SEARCH) {
            _searchClosedEvent.value = Unit
        }
        // The change carries the mode it leaves, e.g. moving from SEARCH to DEFAULT posts
        // ModeChange(SEARCH, DEFAULT).
        _modeLiveData.postValue(ModeChange(current, mode))
    }

    /**
     * Carries the item whose rename dialog should open; renameFile reads its value back later, so
     * it also holds the pending rename target.
     */
    private val _renameEvent = SingleEventLiveData<Any>()
    val renameEventSource: SingleEventLiveData<Any> = _renameEvent

    private val _deleteEvent = SingleEventLiveData<Any>()
    val deleteEventSource: SingleEventLiveData<Any> = _deleteEvent

    private val _shareEvent = SingleEventLiveData<Any>()
    val shareEventSource: SingleEventLiveData<Any> = _shareEvent

    private val _recognizeEvent = SingleEventLiveData<Any>()
    val recognizeEventSource: SingleEventLiveData<Any> = _recognizeEvent

    private val _protectEvent = SingleEventLiveData<Any>()
    val protectEventSource: SingleEventLiveData<Any> = _protectEvent

    private val _importEvent = SingleEventLiveData<LibraryItem>()
    val importEventSource: SingleEventLiveData<LibraryItem> = _importEvent

    /**
     * The document whose "more" menu opens; the menu reads it from importEventSource.
     */
    fun onRequestDocument(path: Path) {
        // Nothing is posted when the navigator finds no document at the path.
        documentRepository.getDocument(path)?.let { _importEvent.value = it.toDocumentLibrary() }
    }

    private val _sortEvent = SingleEventLiveData<Any>()
    val sortEventSource: SingleEventLiveData<Any> = _sortEvent

    private val _scanEvent = SingleEventLiveData<Any>()
    val scanEventSource: SingleEventLiveData<Any> = _scanEvent

    private val _closeEvent = SingleEventLiveData<Unit>()
    val closeEventSource: SingleEventLiveData<Unit> = _closeEvent

    private val _moveEvent = SingleEventLiveData<Unit>()
    val moveEventSource: SingleEventLiveData<Unit> = _moveEvent

    private val _selectEvent = SingleEventLiveData<Unit>()
    val selectEventSource: SingleEventLiveData<Unit> = _selectEvent

    private val _messageEvent = SingleEventLiveData<Int>()
    val messageEventSource: SingleEventLiveData<Int> = _messageEvent


    private val sortOrderPrefs: LibSortStore = get()
    private val _sortOrderLive: MutableLiveData<LibrarySortOrder> = run {
        // Stored as the enum ordinal under the same key updateSortOrder writes, so reordering the
        // LibrarySortOrder constants changes what a saved value means.
        val ordinal = sortOrderPrefs.preferences.getInt(
            "LIBRARY_SORT_ORDER",
            LibrarySortOrder.LastModifiedDate.ordinal
        )
        // getOrNull turns an ordinal past the last constant into the LastModifiedDate default
        // instead of throwing.
        val sortOrder =
            LibrarySortOrder.values().getOrNull(ordinal) ?: LibrarySortOrder.LastModifiedDate
        MutableLiveData(sortOrder)
    }
    val sortOrderLive: MutableLiveData<LibrarySortOrder> = _sortOrderLive
    /**
     * Falls back to LastModifiedDate if the LiveData is empty; toLibraryItems sorts each folder's
     * documents with it.
     */
    val sortOrder: LibrarySortOrder
        get() = _sortOrderLive.value ?: LibrarySortOrder.LastModifiedDate

    private val itemVariantProvider: ItemVariantPreferences = get()
    private val _itemVariant = MutableLiveData(itemVariantProvider.getItemVariant())
    val itemVariantSource: MutableLiveData<ItemVariant> = _itemVariant
    /**
     * FULL is only the fallback for an empty LiveData; deleteDocuments maps COMPACT to the compact
     * analytics item and every other variant to the big one.
     */
    val itemVariant: ItemVariant get() = _itemVariant.value ?: ItemVariant.FULL

    /** Stores the library's view variant (list or grid) and shows it. */
    fun updateItemVariant(itemVariant: ItemVariant) {
        // Persisted before the LiveData is set; setValue requires the main thread.
        itemVariantProvider.setItemVariant(itemVariant)
        _itemVariant.value = itemVariant
    }

    var isLoading = false

    private val _refreshEvent = SingleEventLiveData<Boolean>()
    val refreshEventSource: SingleEventLiveData<Boolean> = _refreshEvent

    private val _scrollEvent = SingleEventLiveData<Int>()
    /**
     * Carries a list position to scroll to; updateSortOrder posts 0.
     */
    val scrollEventSource: SingleEventLiveData<Int> = _scrollEvent

    private val lazyPreferences: PlusOptimizedPreferences by inject()

    var hasPendingDelete = false
    var pendingData: Any? = null
    val pendingItems = ArrayList<LibraryItem>()

    /**
     * Set by shareItems before it posts, so whoever handles the share event reads where the share
     * began; defaults to Library.
     */
    var shareMethodSource: ShareMethodSource = ShareMethodSource.Library

    /**
     * The library screen reads the folder through these: whether it is the root, and the folder's navigator.
     */
    val isRoot: Boolean get() = documentRepository.path.isRoot
    val folder: DocumentNavigator get() = documentRepository

    /**
     * These channels are public, unlike the private-backed ones above, so callers post to them
     * directly.
     */
    val fileLimitEvent = SingleEventLiveData<Unit>()
    val scanLimitEvent = SingleEventLiveData<Unit>()
    val protectedFolderEvent = SingleEventLiveData<Unit>()
    val documentClickEvent = SingleEventLiveData<DocumentLibrary>()
    val openDocumentEvent = SingleEventLiveData<Path>()
    val createFolderEvent = SingleEventLiveData<Unit>()
    val permissionRationaleEvent = SingleEventLiveData<Unit>()
    val modeEvent = SingleEventLiveData<Library.Mode>()
    val fabsVisible = MutableLiveData<Boolean>()

    /**
     * The folder's content is reloaded whenever its source changes (a new sort order posts it).
     */
    val contentSource: LiveData<List<DocumentItem>> = documentsLiveSource

    /**
     * The library items of this folder, kept up to date with the stored documents and folders.
     */
    fun loadContent(items: List<DocumentItem>): LiveData<List<LibraryItem>> =
        documentRepository.watchFolder(documentRepository.path).switchMap { docs ->
            filterSource.map { text ->
                toLibraryItems(this, docs ?: items).filter { text.isNullOrEmpty() || it.name.contains(text, ignoreCase = true) }
            }
        }

    /**
     * The search text of the toolbar; a non-empty one keeps the items whose name contains it.
     */
    private val filterSource = MutableLiveData<String?>(null)

    /**
     * setValue re-runs the filter mapping inside loadContent, rebuilding the items from the last
     * watched list with the new text.
     */
    fun setFilter(text: String?) {
        filterSource.value = text
    }

    /**
     * The folder's name, shown as the title of a folder's screen.
     */
    val folderTitle: LiveData<String> by lazy { MutableLiveData(if (isRoot) "" else documentRepository.getName()) }

    /**
     * Deletes the selected documents and folders (confirmed from the library's delete dialog).
     */
    fun deleteItems(items: List<Any>) {
        // Entries that are not LibraryItem are dropped before deleting; the method marks a
        // long-tap deletion for analytics.
        launch {
            deleteDocuments(items.filterIsInstance<LibraryItem>(), DocumentDeletedEvent.Method.LongTapOnLibrary)
        }
    }

    /**
     * True only when the document exists, has at least one page, and at least one page has
     * recognized text; a 4-page document with no recognized text gives false.
     */
    fun hasPages(path: Path): Boolean {
        val document = documentRepository.getDocument(path) ?: return false
        return !document.pages.isNullOrEmpty()
                && document.pages?.any { it.hasTextRecognized() } == true
    }

    /**
     * Helpers taking the view model as an argument, exposed to Java as static methods through
     * JvmStatic.
     */
    companion object {
        /**
         * Maps documents directly and fills each folder with its documents' page ids; it runs one
         * store query per folder on the caller's thread, and loadContent calls it again on every
         * filter change.
         */
        @JvmStatic
        fun toLibraryItems(viewModel: LibraryViewModel, items: List<DocumentItem>): List<LibraryItem> =
            items.map { item ->
                when (item) {
                    is Document2 -> item.toDocumentLibrary()
                    is Folder2 -> {
                        val path = item.path
                        val sortOrder = viewModel.sortOrder
                        val navigator = viewModel.documentRepository
                        val store = navigator.repository.boxStore
                        // Throws IllegalArgumentException if a Folder2 carries a path that is not
                        // a folder.
                        require(path.isFolder())
                        val folderId = store.folderDao().findIdByPath(path)
                        // A folder missing from the store yields no documents, so its row is built
                        // with an empty page list.
                        val folderDocuments = if (folderId != null) {
                            val builder = store.documentDao().box.query()
                            builder.equal(Document_.parentIdProperty, folderId)
                            // Documents whose parent id is the folder's id are sorted with the
                            // current sort order, so the page ids gathered below follow that
                            // order.
                            builder.build().find().sortedWith(sortOrder.comparator)
                        } else {
                            emptyList()
                        }

                        // A null result from collectPageIds counts as no pages.
                        val pages = navigator.collectPageIds(folderDocuments) ?: emptyList()
                        item.toFolderLibrary(pages)
                    }
                }
            }

        /**
         * Sums pages: a document counts its page list, a folder asks the repository; a 3-page
         * document and a folder holding 5 pages give 8. Suspends for each folder's count.
         */
        @JvmStatic
        suspend fun countScannedPages(viewModel: LibraryViewModel, items: List<LibraryItem>): Int {
            var pages = 0
            items.forEach { item ->
                pages += when (item) {
                    is DocumentLibrary -> item.pages.size
                    is FolderLibrary -> viewModel.documentRepository
                        .repository.calcPageCountInFolder(item.path)
                }
            }
            return pages
        }
    }

    /**
     * Persists the order, publishes it, then re-reads the folder's pages and posts them so
     * contentSource delivers a freshly sorted list; postValue may be called from any thread.
     */
    fun updateSortOrder(sortOrder: LibrarySortOrder) {
        launch {
            sortOrderPrefs.preferences.edit().putInt("LIBRARY_SORT_ORDER", sortOrder.ordinal).apply()
            _sortOrderLive.postValue(sortOrder)

            val updatedDocuments = documentRepository.getPages()
            _documentsLive.postValue(updatedDocuments)

            // Scrolling back to the top after re-sorting only happens when the optimizeScrollToTop
            // preference is on.
            if (lazyPreferences.optimizeScrollToTop) {
                _scrollEvent.postValue(0)
            }
        }
    }

    /**
     * Covers three cases: renaming an item from its menu, renaming this navigator's own folder, or
     * creating a folder.
     */
    override fun renameFile(name: String, action: RenameAction, shouldPopBack: Boolean) {
        launch {
            // From an item's "more" menu (not the folder's own title) the item in renameEvent is
            // renamed: a document with a unique name in this folder, a folder as given.
            val item = _renameEvent.value
            // All three conditions must hold; otherwise the call falls through to the folder
            // rename or create path below.
            if (action == RenameAction.Rename && !shouldPopBack && item is LibraryItem) {
                if (item is DocumentLibrary) {
                    documentRepository.rename(item.path, name)
                } else {
                    documentRepository.repository.renameFolder(item.path, name)
                }
                // Tracks the rename with the item's type, asks the screen to refresh, then returns
                // so the close logic below is skipped.
                AnalyticsManager.tracker.track(
                    FileRenamedEvent(
                        FileRenamedEvent.Source.Library,
                        if (item is DocumentLibrary) FileRenamedEvent.FileType.Document else FileRenamedEvent.FileType.Folder
                    )
                )
                _refreshEvent.postValue(true)
                return@launch
            }
            // Rename renames the navigator's own folder and reports success as a Boolean; any
            // other action creates a folder and counts as success.
            val renameResult = when (action) {
                RenameAction.Rename -> documentRepository.renameFolder(name)
                else -> documentRepository.createFolder(name).let { true }
            }
            // The screen closes when asked to pop back or when the rename returned false; a
            // successful Rename with shouldPopBack false leaves it open.
            if (shouldPopBack || !renameResult) {
                applyRename(action)
            }
        }
    }

    /**
     * Posts closeEvent from a coroutine; renameFile calls this when the screen should leave.
     */
    override fun applyRename(action: RenameAction) {
        launch {
            // Both actions close the screen.
            val canClose = when (action) {
                RenameAction.Create -> {
                    true
                }
                RenameAction.Rename -> {
                    true
                }
            }
            if (canClose) _closeEvent.postValue(Unit)
        }
    }

    private val _screenshotEvent = SingleEventLiveData<ScreenshotEvent>()
    val screenshotEventSource: SingleEventLiveData<ScreenshotEvent> = _screenshotEvent

    /**
     * The screenshots picked on the screenshots screen are imported by the library (it observes
     * screenshotEventSource) into a new document.
     */
    fun importScreenshots(source: ImportDone.Source, uris: List<Uri>) {
        launch {
            _screenshotEvent.postValue(ScreenshotEvent(uris, source))
        }
    }

    /**
     * Only posts the document on protectEvent; the protecting itself is left to whoever observes
     * it.
     */
    fun protectDocument(docLibraryItem: DocumentLibrary) {
        launch {
            _protectEvent.postValue(docLibraryItem)
        }
    }

    /**
     * Posts the path on openDocumentEvent so the screen opens that document.
     */
    fun openDocumentForRecognize(path: Path) {
        launch {
            openDocumentEvent.postValue(path)
        }
    }

    /**
     * Deletes the single item at once, tagged as a deletion from the more-options menu.
     */
    fun requestDeleteItem(item: LibraryItem) {
        launch {
            deleteDocuments(listOf(item), DocumentDeletedEvent.Method.MoreOptionsOnLibrary)
        }
    }

    /**
     * Opens the rename dialog for the item (the screen observes renameEventSource); renameFile then
     * renames it.
     */
    fun renameItem(item: LibraryItem) {
        launch {
            _renameEvent.postValue(item)
        }
    }

    /**
     * Opens the share sheet for the item (the screen observes shareEventSource): a document alone,
     * a folder with its documents.
     */
    fun shareItem(item: LibraryItem) {
        launch {
            _shareEvent.postValue(item)
        }
    }

    /**
     * Documents dropped onto a folder move into it; the library refreshes from the store.
     */
    fun moveDocuments(docs: List<Any>, folder: FolderLibrary) {
        // Runs on IO since each move touches the store; items that are not DocumentLibrary, such
        // as folders, are skipped.
        launch(Dispatchers.IO) {
            docs.filterIsInstance<DocumentLibrary>().forEach { documentRepository.move(it.path, folder.path) }
            // postValue is needed because this coroutine runs off the main thread.
            _refreshEvent.postValue(true)
        }
    }

    /**
     * Documents dropped onto the parent-folder row move up one level.
     */
    fun moveDocumentsToParent(docs: List<Any>) {
        launch(Dispatchers.IO) {
            // Folders in the dropped list are filtered out; only documents move up.
            documentRepository.moveDocumentsToParentAction(docs.filterIsInstance<DocumentLibrary>())
            _refreshEvent.postValue(true)
        }
    }

    /**
     * Exactly one item is posted as that item and anything else as the list: [a] posts a, while
     * [a, b] or an empty list posts the list.
     */
    fun shareItems(items: List<LibraryItem>, source: ShareMethodSource) {
        launch {
            // Set before posting so observers of shareEvent read the matching source.
            shareMethodSource = source
            _shareEvent.postValue(items.singleOrNull() ?: items)
        }
    }

    /**
     * Deletes on IO, then reports analytics from the selection as passed in; an empty selection
     * returns before any work.
     */
    suspend fun deleteDocuments(
        selectedItems: List<LibraryItem>,
        method: DocumentDeletedEvent.Method
    ) {
        if (selectedItems.isEmpty()) return
        withContext(Dispatchers.IO) {
            documentRepository.deleteItems(selectedItems)
        }

        // documentsCount adds each folder's documents to the directly selected ones: one document
        // plus folders holding 3 and 4 gives 8 documents and 2 folders.
        val foldersCount = selectedItems.count { it is FolderLibrary }
        var documentsCount = selectedItems.count { it is DocumentLibrary }
        selectedItems.forEach {
            if (it is FolderLibrary) {
                documentsCount += it.docs.size
            }
        }
        if (foldersCount > 0) {
            // A long-tap deletion is tagged LongTap; every other method is tagged Library.
            if (method == DocumentDeletedEvent.Method.LongTapOnLibrary) {
                AnalyticsManager.tracker.track(
                    FolderDeletedEvent(FolderDeletedEvent.Source.LongTap, documentsCount, foldersCount)
                )
            } else {
                AnalyticsManager.tracker.track(
                    FolderDeletedEvent(FolderDeletedEvent.Source.Library, documentsCount, foldersCount)
                )
            }
        }
        // Document analytics fire only when at least one document is selected.
        if (selectedItems.any { it is DocumentLibrary }) {
            // The protected flag is true when the secured count equals the whole selection, false
            // when it is 0, and null otherwise; folders count toward the size, so two secured
            // documents plus one folder give null.
            val protectedCount = selectedItems.count { it is DocumentLibrary && it.isSecured }
            AnalyticsManager.tracker.track(
                DocumentDeletedEvent(
                    DocumentDeletedEvent.Source.Library,
                    method,
                    0,
                    selectedItems.size,
                    when (protectedCount) {
                        selectedItems.size -> true
                        0 -> false
                        else -> null
                    },
                    if (itemVariant == ItemVariant.COMPACT) LibraryViewItem.Compact else LibraryViewItem.Big
                )
            )
            // deletions outside the root library are tracked separately
            if (!documentRepository.path.isRoot) {
                // The amount is the whole selection size, folders included.
                AnalyticsManager.tracker.track(
                    ScannerAnalyticsEvent(
                        "Delete Document Inside Folder",
                        mapOf("Docs Amount" to selectedItems.size)
                    )
                )
            }
        }
    }
}
