package com.brivirel.scanner.documents.db

import android.support.v4.media.c_2
import com.brivirel.scanner.documents.DispatcherPools
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.db.entities.sign.AttachedPathAction
import com.brivirel.scanner.documents.db.entities.sign.AttachedSignature
import com.brivirel.scanner.documents.db.entities.sign.LibrarySignature
import com.brivirel.scanner.documents.entities.sign.BoundedSignStroke
import io.objectbox.BoxStore
import kotlinx.coroutines.withContext
import java.util.LinkedList

/**
 * Every call here except attachSignaturesToPage either switches to
 * DispatcherPools.singleThreadDispatcher or goes through new_.
 */
class SignatureRepository(store: BoxStoreWrapper) : c_2<BoxStore>(store) {

    suspend fun getLibrarySignature(id: Long) = withContext(DispatcherPools.singleThreadDispatcher) {
        getLibrarySignatureWork(id)
    }

    suspend fun createSignature(signature: LibrarySignature) = withContext(DispatcherPools.singleThreadDispatcher){
        createSignatureWork(signature)
    }

    suspend fun loadAllLibrarySignatures() = withContext(DispatcherPools.singleThreadDispatcher) {
        loadAllLibrarySignaturesWork()
    }

    /**
     * Not suspend and no dispatcher switch, so it runs on the caller's thread. Each signature's
     * path actions are stored before the signatures themselves.
     */
    fun attachSignaturesToPage(page: Page, signatures: List<BoundedSignStroke>) {
        val attachedSigns = signatures.map { sign ->
            val bounds = sign.bounds
            AttachedSignature(
                strokeId = sign.strokeId,
                offsetX = sign.offsetX,
                offsetY = sign.offsetY,
                top = bounds.top,
                left = bounds.left,
                bottom = bounds.bottom,
                right = bounds.right,
                color = sign.signColor,
                actualColor = sign.color,
                strokeWidth = sign.strokeWidth
            ).apply {
                // The stroke's startTime is used as the target id of the library parent signature.
                libraryParentSignature.targetId = sign.startTime
                // Sets both the relation id and the target object, so the relation resolves
                // without loading the page.
                this.page.targetId = sign.pageId
                this.page.target = page
                val attachedPathActions = sign.points.map {
                    AttachedPathAction(
                        timestamp = it.timestamp,
                        type = it.type,
                        values = it.values
                    ).also { action -> action.attachedSignature.target = this }// Moving points into existed sign
                }
                // One put per signature. It runs inside the map, before the signatures are put
                // below.
                if_.boxFor(AttachedPathAction::class.java).put(attachedPathActions)
            }
        }
        if_.boxFor(AttachedSignature::class.java).put(attachedSigns) //initialize signature ids
        // Added only after the put above, so the page's list holds signatures that already carry
        // their ids.
        page.signatures.addAll(attachedSigns)
    }

    /**
     * Takes a LinkedList, not any List.
     */
    suspend fun savePageSignatures(pageId: String, signatures: LinkedList<BoundedSignStroke>) {
        withContext(DispatcherPools.singleThreadDispatcher) {
            savePageSignaturesWork(pageId, signatures)
        }
    }

    suspend fun dropAllAttachedSignatures(pageId: String) {
        new_ {
            dropAllAttachedSignaturesWork(pageId)
        }
    }

    suspend fun dropLibrarySignatures(signatures: List<LibrarySignature>) {
        new_ {
            dropLibrarySignaturesWork(signatures)
        }
    }

    suspend fun getAttachedSignatures(pageId: String) = withContext(DispatcherPools.singleThreadDispatcher) {
        getAttachedSignaturesWork(pageId)
    }

    suspend fun calcAllLibrarySignatures() = withContext(DispatcherPools.singleThreadDispatcher) {
        calcAllLibrarySignaturesWork()
    }
}
