/*
 * Defers one OptimizerConfigImpl operation as an RxJava Action, bound to a config instance and a
 * payload whose expected type depends on kind.
 */
package com.ads.config.optimizer;

import io.reactivex.functions.Action;

public final class OptimizerConfigTask implements Action {
    public final int kind;
    public final OptimizerConfigImpl config;
    public final Object payload;

    public OptimizerConfigTask(final OptimizerConfigImpl config, final Object payload, final int kind) {
        this.kind = kind;
        this.config = config;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Kind 0 loads over the network and kind 1 loads the cached config, both from an
        // OptimizerConfigRequest. Any other kind reloads using a String payload, and a mismatched
        // payload throws ClassCastException only when run is called.
        switch (this.kind) {
            case 0: {
                OptimizerConfigImpl.invokeLoadNetworkRequest(this.config, (OptimizerConfigRequest)this.payload);
                return;
            }
            case 1: {
                OptimizerConfigImpl.invokeLoadCachedConfig(this.config, (OptimizerConfigRequest)this.payload);
                return;
            }
            default: {
                OptimizerConfigImpl.invokeReloadNetworkConfig(this.config, (String)this.payload);
                return;
            }
        }
    }
}
