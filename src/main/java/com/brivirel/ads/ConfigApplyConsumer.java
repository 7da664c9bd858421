/*
 * An Rx consumer that ignores each emitted value and applies the GlobalConfig captured at
 * construction to the hub's stub, so every emission reapplies that same config object.
 */
package com.brivirel.ads;

import com.ads.config.global.GlobalConfig;

import io.reactivex.functions.Consumer;

public final class ConfigApplyConsumer implements Consumer, InitCallback {

    public final OptimizerHub hub;
    public final GlobalConfig globalConfig;

    public ConfigApplyConsumer(OptimizerHub hub, GlobalConfig globalConfig) {
        this.hub = hub;
        this.globalConfig = globalConfig;
    }

    @Override
    public void accept(final Object value) {
        hub.stub.applyConfig(globalConfig);
    }

}
