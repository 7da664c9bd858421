/*
 * Gives the library screens one entry point to the stored folders, documents and pages under one
 * folder path, working through DocumentRepository and direct ObjectBox queries on its boxStore.
 * Folder contents can be read once (getPages) or observed as LiveData (watchFolder,
 * observeThumbnails). Both sort with the comparator of the sort order stored in LibSortStore and
 * turn entities into display items through convertToDocFiles, which attaches a contact to each
 * Document. move, rename and folderExists require path to be a folder and act on its direct
 * children, and runInTransaction lets a caller group calls into one repository transaction.
 * Navigators compare equal by path alone.
 */
package com.brivirel.scanner.documents

import android.content.Context
import androidx.lifecycle.map
import com.brivirel.scanner.documents.db.ContactRepository
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.BaseEntity
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.entities.Document_
import com.brivirel.scanner.documents.db.entities.Folder_
import com.brivirel.scanner.documents.entities.Document2
import com.brivirel.scanner.documents.entities.Folder2
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.db.dao.documentDao
import com.brivirel.scanner.documents.db.dao.folderDao
import com.brivirel.scanner.documents.db.dao.pageDao
import com.brivirel.scanner.documents.db.getDocumentByPath
import com.brivirel.scanner.documents.entities.DocumentItem
import com.brivirel.scanner.documents.entities.PageImage
import com.brivirel.scanner.documents.entities.lib.LibraryItem
import com.brivirel.scanner.documents.entities.lib.toDocumentLibrary
import com.brivirel.scanner.documents.entities.DocumentsSnapshot
import com.brivirel.scanner.documents.libSort.LibSortStore
import com.brivirel.scanner.documents.libSort.LibrarySortOrder
import com.brivirel.scanner.documents.mappers.toDocument
import com.brivirel.scanner.documents.mappers.toEntity
import com.brivirel.scanner.documents.mappers.toPageInDocument
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import io.objectbox.android.ObjectBoxLiveData
import com.brivirel.scanner.documents.utils.sha256
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder
import java.util.regex.Pattern
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DocumentNavigator(context: Context, val path: Path) : KoinComponent {
    private val context = context.applicationContext
    val repository = get<DocumentRepository>()
    val contacts = get<ContactRepository>()

    /**
     * The pages of a document, read, deleted and reordered through the repository.
     */
    val pageStore = PageStore()

    /**
     * An inner class, so every call goes through the enclosing navigator's repository.
     */
    inner class PageStore {
        suspend fun getPages(documentPath: Path): List<PageImage> =
            repository.getDocumentPageIds(documentPath).orEmpty().sortedBy { it.number }.map {
                PageImage(it.id, java.io.File(java.io.File(documentPath.toFile(repository.filesDir), "images"), it.croppedImageFileName))
            }

        suspend fun deletePage(documentPath: Path, pageId: Long) = repository.removeDocPage(documentPath, pageId)

        suspend fun reorder(documentPath: Path, order: List<PageOrder>) {
            // Maps each page entry's id to its pageId, and each order item's pageId is looked up
            // among those ids. Items that match no current page are dropped, and the rest are
            // sorted by number and sent as pageIds to updatePageOrder.
            val names = repository.getDocumentPageIds(documentPath).orEmpty().associate { it.id to it.pageId }
            repository.updatePageOrder(documentPath, ArrayList(order.sortedBy { it.number }.mapNotNull { names[it.pageId] }))
        }
    }

    /**
     * Reads the name of the folder stored at path and throws IllegalStateException when no folder
     * matches.
     */
    fun getName(): String {
        val dao = repository.boxStore.folderDao()
        return dao.buildPathQuery(path)
            .property(Folder_.name)
            .findString() ?: throw IllegalStateException("Folder with path='$path' not found")
    }

    suspend fun createFolder(name: String): Folder2 {
        val folder = repository.createFolder(path, name)
        return Folder2(folder.name, folder.path, folder.lastModified)
    }

    fun checkPassword(path: Path, password: String): Boolean? {
        val doc = repository.boxStore.getDocumentByPath(path)
        val siteHash = sha256(password)
        // An unsecured document accepts any password. A secured one accepts a password only when
        // its sha256 equals the stored password.
        return (
                !doc.isSecured || (doc.isSecured && siteHash == doc.password)
                )
    }

    /**
     * Observe path changes
     */
    fun watchFolder(path: Path) = observeFolderItems(path).map {
        // Each emission of the merged entity list is mapped again to display items, and
        // LiveData.map runs this on the main thread.
        convertToDocFiles(it)
    }

    /**
     * The documents and folders whose parent is the folder at path, in the stored library sort order, kept
     * up to date while observed.
     */
    private fun observeFolderItems(path: Path): LiveData<List<BaseEntity>> {
        val store = repository.boxStore
        // An unknown path falls back to parent id 0, so both queries then match entities stored
        // with parentId 0.
        val folderId = store.folderDao().findIdByPath(path) ?: 0L
        val documents = ObjectBoxLiveData(store.documentDao().box.query().equal(Document_.parentIdProperty, folderId).build())
        val folders = ObjectBoxLiveData(store.folderDao().box.query().equal(Folder_.parentId, folderId).build())
        return MediatorLiveData<List<BaseEntity>>().apply {
            // Either source may still hold null before its first result, and null counts as empty.
            // The sort order is read again on every change, so a changed preference takes effect
            // on the next update.
            val update = { _: Any? -> value = (documents.value.orEmpty() + folders.value.orEmpty()).sortedWith(sortOrder().comparator) }
            // Both sources share one update, so a change to documents or to folders rebuilds the
            // whole merged, sorted list.
            addSource(documents, update)
            addSource(folders, update)
        }
    }

    /**
     * The most recently changed documents (at most limit) and the ids of every document, kept up to date
     * while observed.
     */
    fun observeThumbnails(limit: Int): LiveData<DocumentsSnapshot> =
        ObjectBoxLiveData(repository.boxStore.documentDao().box.query().orderDesc(Document_.lastModifiedProperty).build())
            .map(ThumbnailMapper(limit)::apply)

    /**
     * getOrNull covers stored ordinals outside the enum's range, negative ones included, and those
     * fall back to LastModifiedDate, as does a missing key.
     */
    private fun sortOrder(): LibrarySortOrder = LibrarySortOrder.values().getOrNull(
        get<LibSortStore>().preferences.getInt("LIBRARY_SORT_ORDER", LibrarySortOrder.LastModifiedDate.ordinal)
    ) ?: LibrarySortOrder.LastModifiedDate

    /**
     * The documents and folders of this folder, in the stored library sort order.
     */
    fun getPages(): List<DocumentItem> {
        val store = repository.boxStore
        // Unlike observeFolderItems, an unknown path gives an empty list here.
        val folderId = store.folderDao().findIdByPath(path) ?: return emptyList()
        val items = store.documentDao().box.query().equal(Document_.parentIdProperty, folderId).build().find() +
                store.folderDao().box.query().equal(Folder_.parentId, folderId).build().find()
        return convertToDocFiles(items.sortedWith(sortOrder().comparator)).orEmpty()
    }

    suspend fun getPage(pageId: String) =
        repository.getPage(pageId)!!.toPageInDocument(repository.filesDir)

    fun getDocumentPages(pageId: String) =
        repository.boxStore.pageDao().findByName(pageId).let { page ->
            val document = page?.document?.target
            // Finds the page by name and returns every page of its document in their natural sort
            // order. A missing page or missing document gives an empty list.
            if (page != null && document != null) document.pages.sorted() else emptyList()
        }.map {
            it.toPageInDocument(repository.filesDir)
        }

    fun getPagesOfDocument(documentPath: Path) =
        repository.getDocumentPageIds(documentPath)?.map {
            it.toPageInDocument(repository.filesDir)
        } ?: emptyList()

    fun getDocument(documentPath: Path): Document2? {
        // Folder paths are rejected with IllegalArgumentException. An unknown document gives null,
        // and a contact is looked up only when the document exists.
        require(!documentPath.isFolder()) { "Path can't be folder" }
        val doc = repository.boxStore.documentDao().findByPath(documentPath)
        val contact = if(doc != null) contacts.getContact(doc.id) else null
        return doc?.let {
            it.toDocument(repository.getDocumentPageIds(documentPath), repository.filesDir, contact)
        }
    }

    /**
     * Makes one repository lookup per name, and results keep the order of pageNames.
     */
    suspend fun queryPagesIds(pageNames: List<String>): List<Long> = pageNames.map {
        repository.getPage(it).id
    }

    suspend fun move(path: Path, newPath: Path) {
        require(this.path.isFolder()) { "Parent must be folder" }
        // Allows only direct children: the level must be exactly one deeper, and the path text
        // must begin with this folder's path text plus at least one more character. Pattern.quote
        // makes the parent text match literally, not as regex syntax.
        if (!(path.level == this.path.level + 1 && Regex(Pattern.quote(this.path.path) + ".+").matches(path.path))) {
            throw IllegalArgumentException("Only direct child can be moved")
        }
        repository.moveDocument(path, newPath)
    }

    /**
     * The library items of the given stored documents (a folder's content); a null list gives null.
     */
    fun collectPageIds(documents: List<BaseEntity>?): List<LibraryItem>? =
        convertToDocFiles(documents)?.filterIsInstance<Document2>()?.map { it.toDocumentLibrary() }

    /**
     * Deletes the selected library items: documents with their pages, folders with everything in them.
     */
    suspend fun deleteItems(items: List<LibraryItem>) {
        // Hands every item's path to the repository in one call as an ArrayList.
        repository.delete(ArrayList(items.map { it.path }))
    }

    /**
     * Renames the folder this navigator is at; true once it holds the name.
     */
    fun renameFolder(name: String): Boolean {
        repository.renameFolder(path, name)
        return true
    }

    suspend fun delete(path: Path) {
        // Folder paths go to deleteFolder and all other paths go to deleteDocument.
        if(path.isFolder()) repository.deleteFolder(path) else repository.deleteDocument(path)
    }

    fun rename(path: Path, name: String) {
        val boxStore = repository.boxStore
        require(this.path.isFolder())
        var counter = 1
        var folderName = name
        // Throws when this navigator's folder is not stored.
        val id = requireNotNull(boxStore.folderDao().findIdByPath(this.path)).toLong()
        // Looks for a document name in this folder that is not taken, ignoring case: it tries
        // name, then "name (1)", "name (2)" and so on. For example, if "Scan" and "scan (1)"
        // exist, the result is "Scan (2)".
        while (true) {
            val builder = boxStore.documentDao().box
                .query()
                .equal(
                    Document_.parentIdProperty,
                    id
                )
                .equal(
                    Document_.nameProperty,
                    folderName,
                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                )
            if (builder.build().count() > 0) {
                // The post-increment makes 1 the first suffix.
                folderName = "$name (${counter++})"
            } else {
                break
            }
        }
        val document = boxStore.getDocumentByPath(path)
        // The document is written, with a fresh lastModified, only when its name actually changes.
        if (document.name != folderName) {
            document.name = folderName
            document.lastModified = System.currentTimeMillis()
            boxStore.boxFor(Document::class.java).put(document)
        }
    }

    suspend fun runInTransaction(block: suspend DocumentNavigator.() -> Unit) {
        // The block runs with this navigator as its receiver inside the repository's transaction.
        repository.runInTransaction { block(this@DocumentNavigator) }
    }

    /**
     * A case-insensitive match among the direct subfolders of path. It throws if path is not a
     * folder or has no stored folder.
     */
    fun folderExists(name: String): Boolean {
        require(path.isFolder())
        val dao = repository.boxStore.folderDao()
        val builder = dao.box
            .query()
            .equal(
                Folder_.parentId,
                requireNotNull(dao.findIdByPath(path)).toLong()
            )
            .equal(
                Folder_.name,
                name,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
        return builder.build().count() > 0
    }

    /**
     * A null list gives null. A contact is looked up only for Document entities, and every other
     * entity maps with a null contact.
     */
    fun convertToDocFiles(items: List<BaseEntity>?) = items?.map {
        val contact = if(it is Document) contacts.getContact(it.id) else null
        toEntity(it, repository.filesDir, contact, repository::getDocumentPageIds)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DocumentNavigator

        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the path text, which agrees with equals as long as equal Path values carry equal
        // path text.
        return path.path.hashCode()
    }

    override fun toString(): String {
        return "DocumentNavigator(path=$path)"
    }


}
