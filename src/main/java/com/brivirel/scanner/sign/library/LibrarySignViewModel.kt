package com.brivirel.scanner.sign.library

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.scanner.documents.SignatureManager
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import unnamed.EventTracker
import unnamed.RotationResolver
import unnamed.ScopedViewModel
import unnamed.SignatureInstruction
import unnamed.SignatureItem
import unnamed.SignaturePaint
import unnamed.SignatureRenderer
import unnamed.SignaturesCountEvent
import unnamed.SignaturesDeletedEvent

class LibrarySignViewModel(
    private val width: Float,
    private val height: Float,
    private val scale: Float,
    private val padding: Float) : ScopedViewModel(), KoinComponent {
    /**
     * Created on first use by a load or a drop.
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

    fun dropSignatures(selectedInstructions: List<Long>) {
        launch {
            signatureManager.deleteInstructions(selectedInstructions)
            // Posted only after the deletion finishes. postValue works from any thread, but if
            // several values are posted before the main thread runs, only the last is delivered.
            mutableSelectedIds.postValue(selectedInstructions)
            EventTracker.track(SignaturesDeletedEvent())
        }
    }

    fun loadInstructions() {
        launch {
            val instructions: List<SignatureInstruction> = signatureManager.getInstructions()
            val signatures: List<SignatureItem> = buildSignatureItems(width, height, instructions)
            mutableSignatures.postValue(signatures)
            // Counts the stored instructions, which equals the number of items built.
            trackSignatureCount(instructions.size)
        }
    }

    private fun trackSignatureCount(count: Int) {
        EventTracker.track(SignaturesCountEvent(count))
    }

    private fun buildSignatureItems(
        width: Float,
        height: Float,
        signatures: List<SignatureInstruction>
    ): List<SignatureItem> {
        // One renderer is shared by every item in a load.
        val builder = SignatureRenderer(scale, SignaturePaint())
        return signatures.map {
            SignatureItem(
                it.id,
                drawable = builder.render(it, width, height, padding),
                rotation = it.rotation ?: RotationResolver().resolve(it.shape),
                scale = it.scale
            )
        }
    }
}
