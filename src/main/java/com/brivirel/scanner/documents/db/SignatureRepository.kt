/*
 * Stores signature data in ObjectBox: reusable library signatures with their path actions, and
 * signatures attached to a page, each built from a drawn stroke and its points. Most public
 * suspend methods delegate to a private method ending in Work. They run it on
 * DocumentDispatchers.singleThreadDispatcher, or inside runInTransaction for the two drop methods.
 * Saving a page's signatures deletes the stored ones, rebuilds them through attachSignaturesToPage
 * and then saves the page. Pages are found by name through pageDao, and an unknown name makes the
 * save, drop and get calls return with no change or an empty list.
 */
package com.brivirel.scanner.documents.db

import com.brivirel.scanner.documents.DocumentDispatchers
import com.brivirel.scanner.documents.db.dao.pageDao
import com.brivirel.scanner.documents.db.entities.sign.ActionType
import com.brivirel.scanner.documents.entities.sign.QuadPathAction
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.db.entities.sign.AttachedPathAction
import com.brivirel.scanner.documents.db.entities.sign.AttachedSignature
import com.brivirel.scanner.documents.db.entities.sign.LibraryPathAction
import com.brivirel.scanner.documents.db.entities.sign.LibrarySignature
import com.brivirel.scanner.documents.entities.sign.BoundedSignStroke
import io.objectbox.BoxStore
import kotlinx.coroutines.withContext
import java.util.LinkedList

/**
 * Every call here except attachSignaturesToPage either switches to
 * DocumentDispatchers.singleThreadDispatcher or goes through new_.
 */
class SignatureRepository(store: BoxStoreWrapper) : BaseRepository(store) {

    suspend fun getLibrarySignature(id: Long) = withContext(DocumentDispatchers.singleThreadDispatcher) {
        getLibrarySignatureWork(id)
    }

    suspend fun createSignature(signature: LibrarySignature) = withContext(DocumentDispatchers.singleThreadDispatcher){
        createSignatureWork(signature)
    }

    suspend fun loadAllLibrarySignatures() = withContext(DocumentDispatchers.singleThreadDispatcher) {
        loadAllLibrarySignaturesWork()
    }

    /**
     * Runs on the caller's thread and writes path actions and signatures but not the page itself,
     * so the caller must save the page for the new relation entries to persist;
     * savePageSignaturesWork does this right after calling it.
     */
    fun attachSignaturesToPage(page: Page, signatures: List<BoundedSignStroke>) {
        val attachedSigns = signatures.map { sign ->
            val bounds = sign.bounds
            AttachedSignature(
                pathWidth = sign.offsetX,
                pathHeight = sign.offsetY,
                top = bounds.top,
                left = bounds.left,
                bottom = bounds.bottom,
                right = bounds.right,
                color = sign.signColor,
                colorInt = sign.color,
                strokeWidth = sign.strokeWidth
            ).apply {
                // The parent library signature is linked only by id, taken from the stroke's
                // startTime, so no library entity is read here.
                libraryParentSignature.targetId = sign.startTime
                this.page.targetId = page.id
                this.page.target = page
                // The first point becomes MOVE, any quad point becomes QUAD whatever its index,
                // and the rest LINE; e.g. points P, Q (quad), R give MOVE, QUAD, LINE, storing
                // four floats for Q (end x, y, then control x, y) and two for each other point.
                val attachedPathActions = sign.points.mapIndexed { index, it ->
                    AttachedPathAction(
                        type = if (it is QuadPathAction) ActionType.QUAD else if (index == 0) ActionType.MOVE else ActionType.LINE,
                        points = if (it is QuadPathAction) floatArrayOf(it.offsetX, it.offsetY, it.controlX, it.controlY)
                        else floatArrayOf(it.offsetX, it.offsetY)
                    ).also { action -> action.attachedSignature.target = this }// Moving points into existed sign
                }
                // Each signature's actions are written while mapping, one put per signature,
                // before the signatures themselves are stored in one batch below.
                boxStore.boxFor(AttachedPathAction::class.java).put(attachedPathActions)
            }
        }
        boxStore.boxFor(AttachedSignature::class.java).put(attachedSigns) //initialize signature ids
        page.signatures.addAll(attachedSigns)
    }

    /**
     * Replaces, rather than adds to, the signatures attached to the named page.
     */
    suspend fun savePageSignatures(pageId: String, signatures: LinkedList<BoundedSignStroke>) {
        withContext(DocumentDispatchers.singleThreadDispatcher) {
            savePageSignaturesWork(pageId, signatures)
        }
    }

    suspend fun dropAllAttachedSignatures(pageId: String) {
        runInTransaction {
            dropAllAttachedSignaturesWork(pageId)
        }
    }

    suspend fun dropLibrarySignatures(signatures: List<LibrarySignature>) {
        runInTransaction {
            dropLibrarySignaturesWork(signatures)
        }
    }

    suspend fun getAttachedSignatures(pageId: String) = withContext(DocumentDispatchers.singleThreadDispatcher) {
        getAttachedSignaturesWork(pageId)
    }

    suspend fun calcAllLibrarySignatures() = withContext(DocumentDispatchers.singleThreadDispatcher) {
        calcAllLibrarySignaturesWork()
    }

    private fun libraryBox() = boxStore.boxFor(LibrarySignature::class.java)

    private fun getLibrarySignatureWork(id: Long): LibrarySignature? = libraryBox().get(id)

    private fun createSignatureWork(signature: LibrarySignature): Long = libraryBox().put(signature)

    private fun loadAllLibrarySignaturesWork(): List<LibrarySignature> = libraryBox().all

    private fun calcAllLibrarySignaturesWork(): Long = libraryBox().count()

    private fun savePageSignaturesWork(pageId: String, signatures: LinkedList<BoundedSignStroke>) {
        // An unknown page name stops here before anything is deleted.
        val page = boxStore.pageDao().findByName(pageId) ?: return
        boxStore.deleteAttachedSignatures(page.id)
        // Clears the relation's loaded list so it no longer holds the signatures just deleted
        // before the new ones are appended.
        page.signatures.reset()
        attachSignaturesToPage(page, signatures)
        boxStore.pageDao().save(page)
    }

    private fun dropAllAttachedSignaturesWork(pageId: String) {
        val page = boxStore.pageDao().findByName(pageId) ?: return
        boxStore.deleteAttachedSignatures(page.id)
    }

    private fun dropLibrarySignaturesWork(signatures: List<LibrarySignature>) {
        for (signature in signatures) {
            // Path actions go first, then the signatures themselves; an empty list removes
            // nothing.
            boxStore.boxFor(LibraryPathAction::class.java).remove(signature.pathActions)
        }
        libraryBox().remove(signatures)
    }

    /**
     * An unknown page name yields an empty list rather than null.
     */
    private fun getAttachedSignaturesWork(pageId: String): List<AttachedSignature> =
        boxStore.pageDao().findByName(pageId)?.signatures?.toList().orEmpty()

    /** Links every named page to the other pages cut from the same original image. */
    suspend fun savePagesIdsLocatedOnSameOriginalImage(localImageIndex: Long, pagesInOrder: ArrayList<String>) {
        // Names with no matching page are dropped and only found pages get linked; e.g. names A,
        // B, X with X unknown link A to B and B to A.
        val pages = pagesInOrder.mapNotNull { boxStore.pageDao().findByName(it) }
        for (page in pages) {
            // Clearing first makes each call replace earlier links instead of adding to them.
            page.pagesLocatedOnSameOriginalImage.clear()
            page.pagesLocatedOnSameOriginalImage.addAll(pages.filter { it.id != page.id })
        }
        boxStore.pageDao().saveAll(pages)
    }

}
