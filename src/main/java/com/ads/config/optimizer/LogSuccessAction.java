/*
 * Completion callback that logs a successful load under its tag; message must hold a String for
 * the cast in run.
 */
package com.ads.config.optimizer;

import io.reactivex.functions.Action;

public final class LogSuccessAction implements Action {
    public final Object message;

    public LogSuccessAction(Object message) {
        this.message = message;
    }

    @Override
    public final void run() {
        OptimizerConfigImpl.invokeLogSuccess((String) this.message);
    }
}
