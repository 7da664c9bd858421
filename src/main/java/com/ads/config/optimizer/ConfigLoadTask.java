/*
 * Packages one OptimizerConfigImpl loading step as an RxJava Action so loadConfig can run it off
 * the calling thread, with arg carrying that step's input.
 */
package com.ads.config.optimizer;

import io.reactivex.functions.Action;

// 0: network load, 1: cache load, otherwise: reload from the given url
public final class ConfigLoadTask
        implements Action {
    public final int type;
    public final OptimizerConfigImpl owner;
    public final Object arg;

    public ConfigLoadTask(OptimizerConfigImpl owner, Object arg, int type) {
        this.type = type;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // arg must match the code: 0 and 1 cast it to a request, any other code casts it to a
            // String, so a mismatch fails with ClassCastException inside run.
            case 0:  OptimizerConfigImpl.invokeLoadNetwork(owner, (OptimizerConfigRequest) this.arg); return;
            case 1:  OptimizerConfigImpl.invokeLoadFromCache(owner, (OptimizerConfigRequest) this.arg); return;
            default: OptimizerConfigImpl.invokeReloadNetwork(owner, (String) this.arg); return;
        }
    }
}
