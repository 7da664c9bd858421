/*
 * Coroutine exception handler registered under CoroutineExceptionHandler.Key, so a coroutine
 * context that holds it receives its uncaught exceptions here.
 */
package com.dormevan.concierge.domain.internal;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class StackTraceExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Fixed when the handler is built and read on every exception.
     */
    public final int reportMode;

    public StackTraceExceptionHandler(int reportMode) {
        // Using the handler key means that, when contexts are combined, this element replaces any
        // other exception handler already there.
        super(CoroutineExceptionHandler.Key);
        this.reportMode = reportMode;
    }

    // Mode 0 prints the stack trace; any other mode ignores the exception.
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        switch (this.reportMode) {
            case 0:
                exception.printStackTrace();
                return;
            default:
                return;
        }
    }
}
