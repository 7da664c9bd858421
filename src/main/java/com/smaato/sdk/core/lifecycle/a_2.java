/*
 * Adapts one ActivityLifecycle callback to the Consumer interface so it can be passed to code that
 * walks a collection of observers. Each instance holds one lifecycle and one selector code. accept
 * casts its argument to Lifecycle.Observer and calls the static ActivityLifecycle method that the
 * code picks.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;

// Forwards the observer to the ActivityLifecycle callback selected by do_.
public final class a_2 implements Consumer {
    /**
     * Set once in the constructor. Codes 0 to 4 each pick one callback; any other value, negatives
     * included, goes to try_.
     */
    public final int do_;
    public final ActivityLifecycle if_;

    public a_2(ActivityLifecycle activityLifecycle, int i) {
        this.do_ = i;
        this.if_ = activityLifecycle;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.do_;
        ActivityLifecycle activityLifecycle = this.if_;
        // An element that is not a Lifecycle.Observer fails here with ClassCastException, before
        // any callback runs.
        Lifecycle.Observer observer = (Lifecycle.Observer) obj;
        switch (i) {
            case 0:
                ActivityLifecycle.if_(activityLifecycle, observer);
                return;
            case 1:
                ActivityLifecycle.case_(activityLifecycle, observer);
                return;
            case 2:
                ActivityLifecycle.new_(activityLifecycle, observer);
                return;
            case 3:
                ActivityLifecycle.for_(activityLifecycle, observer);
                return;
            case 4:
                ActivityLifecycle.do_(activityLifecycle, observer);
                return;
            default:
                ActivityLifecycle.try_(activityLifecycle, observer);
                return;
        }
    }
}
