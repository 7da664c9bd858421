package com.brivirel.am4.core.chooser;

import timber.log.Timber;

public abstract class Chooser<P, R> {

    // Chooser whose result this one works on.
    public Chooser<?, P> fallback;

    protected final void logD(String message) {
        Timber.tag("AppMessages4G").d(message);
    }

    /**
     * Input and result types depend on the subclass, so callers cast both.
     */
    public abstract R choose(Object input);
}
