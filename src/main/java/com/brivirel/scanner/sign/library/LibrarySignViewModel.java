/*
 * Holds the display size and padding used for signature drawing and publishes two LiveData
 * streams, instructions and signatures. dropSignatures and loadInstructions each return at once
 * after starting their coroutine body through s.x with this view model as receiver.
 */
package com.brivirel.scanner.sign.library;

import androidx.lifecycle.MutableLiveData;

import com.brivirel.scanner.basescanner.jobScoped.JobScopedViewModel;
import com.google.android.exoplayer2.drm.c0;
import com.pubmatic.sdk.common.network.p_2;

import java.util.List;

import kotlin.e_2;
import kotlin.g_2;
import kotlin.reflect.jvm.internal.impl.descriptors.s;

public final class LibrarySignViewModel extends JobScopedViewModel implements org.koin.core.component.a_2 {
    public final float displayWidth;
    public final float displayHeight;
    public final float paddingLeft;
    public final float paddingTop;
    public final e_2 signatureManager;
    public final MutableLiveData mutableInstructions;
    public final MutableLiveData instructions;
    public final MutableLiveData mutableSignatures;
    public final MutableLiveData signatures;

    public LibrarySignViewModel(float displayWidth, float displayHeight, float paddingLeft, float paddingTop) {
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.signatureManager = g_2.for_(LibrarySignViewModel$signatureManager$2.INSTANCE);
        this.mutableInstructions = new MutableLiveData();
        // instructions and mutableInstructions are the same object, as are signatures and
        // mutableSignatures; the second name only gives observers a separate handle.
        this.instructions = this.mutableInstructions;
        this.mutableSignatures = new MutableLiveData();
        this.signatures = this.mutableSignatures;
    }

    /**
     * The removal runs in the LibrarySignViewModel$dropSignatures$1 body, which receives this view
     * model and the list of ids.
     */
    public final void dropSignatures(List list) {
        s.x(this, null, null, new LibrarySignViewModel$dropSignatures$1(this, list, null), 3);
    }

    /**
     * The loading runs in the LibrarySignViewModel$loadInstructions$1 body, which receives this
     * view model.
     */
    public final void loadInstructions() {
        s.x(this, null, null, new LibrarySignViewModel$loadInstructions$1(this, null), 3);
    }

    @Override
    public final p_2 volatile_() {
        return c0.public_();
    }
}
