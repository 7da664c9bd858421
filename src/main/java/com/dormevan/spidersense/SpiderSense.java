/*
 * Declares how a SpiderSense is set up: a callback, an enabled flag, an event list and a logger
 * are set through it. getOperationHandler returns its FailableOperation.
 */
package com.dormevan.spidersense;

import com.dormevan.spidersense.logger.DebugEvent;
import com.dormevan.spidersense.logger.extensions.failableOperation.FailableOperation;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public interface SpiderSense {
    public static final int VERSION = 0;

    public abstract void setCallback(Function1 callback);

    public abstract void setEnabled(boolean enabled);

    public abstract void setEvents(ArrayList events);

    public abstract void setLogger(DebugEvent logEvent);

    FailableOperation getOperationHandler();
}
