/*
 * Handles a failed ML Kit task in one of two ways chosen by kind, and target must have the type
 * that kind expects or the cast throws ClassCastException. Kind 0 expects a
 * BarcodeScannerProcessor and ignores the exception, passing the processor and a new
 * BarcodeScannerProcessor$postImage$2$1 block to p_2.b. Any other kind expects a
 * RemoteConfigManager and hands it the exception.
 */
package com.brivirel.scanner.camera.barcode;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.perf.config.RemoteConfigManager;

import kotlinx.coroutines.internal.p_2;
import kotlinx.coroutines.m0;

// Failure listener shared by several call sites; kind selects the handler.
public final class BarcodeScanFailureListener implements OnFailureListener {
    public final int kind;
    public final Object target;

    public BarcodeScanFailureListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 0:
                BarcodeScannerProcessor barcodeScannerProcessor = (BarcodeScannerProcessor) this.target;
                kotlinx.coroutines.scheduling.e_2 dispatcher = m0.do_;
                com.google.android.exoplayer2.upstream.p_2.b(barcodeScannerProcessor, p_2.do_, null,
                        new BarcodeScannerProcessor$postImage$2$1(barcodeScannerProcessor, null), 2);
                return;
            default:
                RemoteConfigManager.if_((RemoteConfigManager) this.target, exc);
                return;
        }
    }
}
