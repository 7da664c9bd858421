package com.dormevan.pico.domain.crashManager.internal;

import com.dormevan.pico.data.crashManager.repository.CrashRepositoryImpl;
import com.dormevan.pico.domain.crashManager.internal.repository.CrashRepository;

/**
 * Pico implementation of {@link Thread.UncaughtExceptionHandler}. Whenever an uncaught exception
 * occurs, it records the crash through the crash repository and then forwards the exception
 * to the previous default uncaught exception handler, if any.
 */
public final class LoggingUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final CrashManagerImpl manager;
    public final CrashRepository repository;

    /**
     * Keeps the manager so the previous default handler can be read when a crash happens.
     */
    public LoggingUncaughtExceptionHandler(CrashManagerImpl crashManager, CrashRepositoryImpl repository) {
        this.manager = crashManager;
        this.repository = repository;
    }

    /**
     * Method invoked when the given thread terminates due to the
     * given uncaught exception.
     * <p>Any exception thrown by this method will be ignored by the
     * Java Virtual Machine.
     *
     * @param thread the thread
     * @param throwable  the exception
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The crash is recorded before the previous handler runs, because that handler may end the
        // process.
        try {
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> LoggingUncaughtExceptionHandlerKt.loggingUncaughtExceptionHandler(this.repository, continuation));
        } catch (InterruptedException interrupted) {
            Thread.currentThread().interrupt();
        } finally {
            Thread.UncaughtExceptionHandler defaultHandler = this.manager.defaultHandler;
            // Null when no default handler existed when the manager was built. In that case the
            // exception goes no further.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        }

    }
}
