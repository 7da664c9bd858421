/*
 * Pairs an executor with a runnable, both stored at construction.
 */
package com.google.mlkit.common.sdkinternal;

import java.util.concurrent.Executor;

public final class p_2 {

    public final Executor do_;
    public final Runnable if_;

    public p_2(Executor executor, Runnable runnable) {
        this.do_ = executor;
        this.if_ = runnable;
    }
}
