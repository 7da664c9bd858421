/*
 * Sets up crash tracking. The default uncaught exception handler is read once at construction, and
 * the logging handler records each crash through the repository before forwarding to that stored
 * handler. The constructor does not install it.
 */
package com.dormevan.pico.domain.crashManager.internal;

import com.dormevan.pico.data.crashManager.repository.CrashRepositoryImpl;
import com.dormevan.pico.domain.crashManager.CrashManager;
import com.google.android.exoplayer2.upstream.p_2;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.h0;
import kotlinx.coroutines.m0;

public final class CrashManagerImpl implements CrashManager {

    public final LoggingUncaughtExceptionHandler loggingHandler;
    /**
     * May be null; the logging handler then skips forwarding.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Lazily started job that checks whether the last execution crashed.
     */
    public final h0 lastExecutionCrashJob;

    /**
     * Creates a new instance of the Pico crash manager.
     */
    public CrashManagerImpl(CrashRepositoryImpl repository) {
        super();
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.loggingHandler = new LoggingUncaughtExceptionHandler(this, repository);
        // CoroutineStart.LAZY keeps the crash check from running until the job is started.
        this.lastExecutionCrashJob = p_2.try_(
            org.chromium.support_lib_boundary.util.a_2.if_(m0.for_),
            null,
            CoroutineStart.LAZY,
            new CrashManagerImpl$didLastExecutionCrash$1(repository, null),
            1
        );
    }
}
