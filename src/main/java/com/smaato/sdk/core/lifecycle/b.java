/*
 * Wraps one AndroidXLifecycle callback as a Consumer so it can be applied to each observer in
 * turn. The lifecycle and a selector code are fixed at construction, and accept casts the element
 * to Lifecycle.Observer before it calls the chosen static method.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;

// Forwards the observer to the AndroidXLifecycle callback selected by do_.
public final class b implements Consumer {
    /**
     * The code-to-method mapping belongs to this class alone. Code 1 reaches do_ here but case_ in
     * the ActivityLifecycle adapter, so codes cannot be reused across adapters. Values outside 0
     * to 4 reach try_.
     */
    public final int do_;
    public final AndroidXLifecycle if_;

    public b(AndroidXLifecycle androidXLifecycle, int i) {
        this.do_ = i;
        this.if_ = androidXLifecycle;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.do_;
        AndroidXLifecycle androidXLifecycle = this.if_;
        Lifecycle.Observer observer = (Lifecycle.Observer) obj;
        switch (i) {
            case 0:
                AndroidXLifecycle.if_(androidXLifecycle, observer);
                return;
            case 1:
                AndroidXLifecycle.do_(androidXLifecycle, observer);
                return;
            case 2:
                AndroidXLifecycle.new_(androidXLifecycle, observer);
                return;
            case 3:
                AndroidXLifecycle.case_(androidXLifecycle, observer);
                return;
            case 4:
                AndroidXLifecycle.for_(androidXLifecycle, observer);
                return;
            default:
                AndroidXLifecycle.try_(androidXLifecycle, observer);
                return;
        }
    }
}
