/*
 * Loads the signature library into adapter items and deletes selected signatures, publishing
 * results through LiveData and reporting analytics events. Each public call starts a coroutine
 * through launch. loadInstructions fits every stored signature into the item area given to the
 * constructor. dropSignatures removes the signatures found for the given ids, then posts those ids
 * to selectedIds.
 */
package com.brivirel.scanner.sign.library

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import android.graphics.PointF
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.SignaturesCountEvent
import com.brivirel.scanner.analytics.event.SignaturesDeletedEvent
import com.brivirel.scanner.basescanner.jobScoped.ScopedViewModel
import com.brivirel.scanner.documents.SignatureManager
import com.brivirel.scanner.documents.entities.sign.SignStroke as SignatureInstruction
import com.brivirel.scanner.sign.drawInstructors.SignPathTransformer
import com.brivirel.scanner.sign.view.paint.SignColorPalette
import com.brivirel.scanner.sign.library.LibrarySignatureAdapterItem as SignatureItem
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * width, height and padding define the area each signature is fitted into; scale multiplies stroke
 * widths.
 */
class LibrarySignViewModel(
    private val width: Float,
    private val height: Float,
    private val scale: Float,
    private val padding: Float) : ScopedViewModel(), KoinComponent {
    /**
     * Created on first use by either public method.
     */
    private val signatureManager: SignatureManager by lazy {
        SignatureManager()
    }

    private val mutableSignatures: MutableLiveData<List<SignatureItem>> = MutableLiveData()
    val signatures: LiveData<List<SignatureItem>>
        get() = mutableSignatures

    private val mutableSelectedIds: MutableLiveData<List<Long>> = MutableLiveData()
    val selectedIds: LiveData<List<Long>>
        get() = mutableSelectedIds

    /**
     * Ids with no stored signature are skipped by mapNotNull, yet all requested ids are still
     * posted afterwards.
     */
    fun dropSignatures(selectedInstructions: List<Long>) {
        launch {
            signatureManager.signatureStorage.dropLibrarySignatures(
                selectedInstructions.mapNotNull { signatureManager.signatureStorage.getLibrarySignature(it) })
            mutableSelectedIds.postValue(selectedInstructions)
            AnalyticsManager.tracker.track(SignaturesDeletedEvent())
        }
    }

    fun loadInstructions() {
        launch {
            val instructions: List<SignatureInstruction> = signatureManager.loadAllLibrarySignatures()
            val signatures: List<SignatureItem> = buildSignatureItems(width, height, instructions)
            mutableSignatures.postValue(signatures)
            // Reports the number loaded on every call, not only the first.
            trackSignatureCount(instructions.size)
        }
    }

    private fun trackSignatureCount(count: Int) {
        AnalyticsManager.tracker.track(SignaturesCountEvent(count))
    }

    private fun buildSignatureItems(
        width: Float,
        height: Float,
        signatures: List<SignatureInstruction>
    ): List<SignatureItem> {
        // Each signature is fitted into the item's area, its stroke scaled with it.
        return signatures.map {
            // Color falls back to the palette entry for signColor when no explicit color is
            // stored. The lambda's offset is half of aw minus w and of ah minus h, so w 80, h 40,
            // aw 100, ah 60 gives (10, 10). The item and the transformer both get strokeWidth
            // times scale.
            SignatureItem(
                it.strokeId,
                color = it.color ?: SignColorPalette.colorOf(it.signColor),
                strokeWidth = it.strokeWidth * scale,
                pathDrawInstruction = SignPathTransformer(it.strokeWidth * scale) { w, h, aw, ah, _ -> PointF((aw - w) / 2, (ah - h) / 2) }
                    .transformPath(it, width, height, padding)
            )
        }
    }
}
