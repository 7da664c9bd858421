package com.brivirel.am4.core.chooser;

public abstract class Chooser {

    // Chooser whose result this one works on.
    public Chooser fallback;

    /**
     * Input and result types depend on the subclass, so callers cast both.
     */
    public abstract Object choose(Object input);
}
