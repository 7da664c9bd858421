/*
 * Cancellation listener whose action depends on kind. Kind 0 calls do_(null) on a
 * DocumentPrintAdapter's layoutJob and then clears that field. Any other kind calls do_(null) on
 * an f1 held directly.
 */
package com.brivirel.scanner.print;

import android.os.CancellationSignal;

import kotlinx.coroutines.f1;

public final class PrintCancelListener implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final Object target;

    public PrintCancelListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        // target must match kind: a DocumentPrintAdapter for 0 and an f1 otherwise; if not, the
        // cast throws ClassCastException when the signal fires.
        switch (this.kind) {
            case 0:
                f1 job = ((DocumentPrintAdapter) this.target).layoutJob;
                if (job != null) {
                    job.do_(null);
                }
                ((DocumentPrintAdapter) this.target).layoutJob = null;
                break;
            default:
                ((f1) this.target).do_(null);
                break;
        }
    }
}
