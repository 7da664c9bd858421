/*
 * Turns one LifecycleAdapter callback into a Consumer of observers. The constructor fixes the
 * adapter and a selector code, and accept casts each element to Lifecycle.Observer and passes it
 * with the adapter to the selected static method.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;

// Forwards the observer to the LifecycleAdapter callback selected by do_.
public final class c_2 implements Consumer {
    /**
     * Codes 0 to 4 map to if_, for_, do_, case_ and try_ in that order. Every other value falls to
     * new_, so an out-of-range code still calls a method rather than failing.
     */
    public final int do_;
    public final LifecycleAdapter if_;

    public c_2(LifecycleAdapter lifecycleAdapter, int i) {
        this.do_ = i;
        this.if_ = lifecycleAdapter;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.do_;
        LifecycleAdapter lifecycleAdapter = this.if_;
        Lifecycle.Observer observer = (Lifecycle.Observer) obj;
        switch (i) {
            case 0:
                LifecycleAdapter.if_(lifecycleAdapter, observer);
                return;
            case 1:
                LifecycleAdapter.for_(lifecycleAdapter, observer);
                return;
            case 2:
                LifecycleAdapter.do_(lifecycleAdapter, observer);
                return;
            case 3:
                LifecycleAdapter.case_(lifecycleAdapter, observer);
                return;
            case 4:
                LifecycleAdapter.try_(lifecycleAdapter, observer);
                return;
            default:
                LifecycleAdapter.new_(lifecycleAdapter, observer);
                return;
        }
    }
}
