/*
 * Static entry point that routes events and properties to one shared CompositeLogger. It also
 * holds a scope on the default dispatcher with a SupervisorJob, so one failed child does not
 * cancel the others.
 */
package com.brivirel.bigfoot;

import com.brivirel.bigfoot.logger.CompositeLogger;
import com.brivirel.bigfoot.model.events.AppEvent;
import com.brivirel.bigfoot.model.events.BigFootEvent;
import com.brivirel.bigfoot.model.events.CustomEvent;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class BigFoot {
    public static final CompositeLogger logger = new CompositeLogger();
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null)));

    /**
     * Events that already are BigFootEvents pass through unchanged; any other AppEvent is wrapped
     * in a CustomEvent first.
     */
    public static final void log(AppEvent eventInfo) {
        BigFootEvent event = eventInfo instanceof BigFootEvent ? (BigFootEvent) eventInfo : null;
        BigFootEvent logEvent = event;
        if (logEvent == null) {
            logEvent = new CustomEvent(eventInfo);
        }
        logger.logEvent(logEvent);
    }

    public static final void setProperty(String key, Object value) {
        logger.logProperty(key, value);
    }

    /**
     * Unlike log, takes a BigFootEvent directly and skips the wrapping step.
     */
    public static final void send(BigFootEvent event) {
        logger.logEvent(event);
    }
}
