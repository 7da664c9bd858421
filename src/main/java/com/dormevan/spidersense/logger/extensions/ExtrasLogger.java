/*
 * Decorates a SpiderSense logger so that logged events and failable operations carry a fixed list
 * of extras. setLogger attaches the extras before forwarding. setCallback, setEvents and
 * setEnabled pass straight through unchanged. The operation handler is an ExtrasFailableOperation
 * built once around the inner logger's handler.
 */
package com.dormevan.spidersense.logger.extensions;

import com.dormevan.spidersense.SpiderSense;
import com.dormevan.spidersense.logger.DebugEvent;
import com.dormevan.spidersense.logger.extensions.failableOperation.FailableOperation;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ExtrasLogger implements SpiderSense {

    public final ExtrasFailableOperation failableOperation;

    public final List extraKeys;

    public final SpiderSense logger;

    public ExtrasLogger(SpiderSense spiderSense, List extraKeys) {
        this.logger = spiderSense;
        this.extraKeys = extraKeys;
        // getOperationHandler is called once, here, so a handler the inner logger returns later is
        // not picked up.
        this.failableOperation = new ExtrasFailableOperation(spiderSense.getOperationHandler(), extraKeys);
    }

    @Override
    public void setCallback(Function1 callback) {
        this.logger.setCallback(callback);
    }

    @Override
    public FailableOperation getOperationHandler() {
        return this.failableOperation;
    }

    @Override
    public void setLogger(DebugEvent event) {
        this.logger.setLogger(ExtrasKt.withExtras(event, this.extraKeys));
    }

    @Override
    public void setEvents(ArrayList events) {
        // The list is forwarded as is; its events do not get the extras.
        this.logger.setEvents(events);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.logger.setEnabled(enabled);
    }
}
