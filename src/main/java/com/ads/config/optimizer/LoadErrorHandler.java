package com.ads.config.optimizer;

import io.reactivex.functions.Consumer;

// shared callback: load error logging (the merged predicate and rule-pattern branches of other libraries are cut)
public final class LoadErrorHandler implements Consumer {
    /**
     * accept ignores type.
     */
    public final int type;
    public final String value;

    public LoadErrorHandler(String value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public void accept(Object o) {
        // Always logs the throwable as a load failure under value, so o must be a Throwable.
        OptimizerConfigImpl.invokeLogFailure(value, (Throwable) o);
    }
}
