package com.dormevan.pico

import android.app.Application
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.pico.data.crashManager.repository.CrashRepositoryImpl
import com.dormevan.pico.data.crashManager.repository.storage.CrashStorageFactory
import com.dormevan.pico.domain.crashManager.internal.CrashManagerImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Pico's crash flag: an uncaught exception is stored, the next run reads "crashed" once, the run after that does not. */
// Outside the app on purpose: a "next run" has to open the crash file anew, and DataStore allows one active store per
// file in a process. Under the app its Pico holds that file once it stored a crash, so a second store reads nothing
// (IllegalStateException "multiple DataStores active for the same file", read as "not crashed").
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashFlagTest {
    @Test
    fun theNextRunReadsTheCrashOnce() = runBlocking {
        val repository = CrashRepositoryImpl(CrashStorageFactory.create(RuntimeEnvironment.getApplication()))
        val saved = Thread.getDefaultUncaughtExceptionHandler()
        try {
            // No earlier handler to hand the exception on to (it would end the test).
            Thread.setDefaultUncaughtExceptionHandler(null)
            CrashManagerImpl(repository).loggingHandler.uncaughtException(Thread.currentThread(), IllegalStateException("crash"))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved)
        }

        assertEquals(EitherSuccess(true), CrashManagerImpl(repository).lastExecutionCrashJob.await())
        assertEquals(EitherSuccess(false), CrashManagerImpl(repository).lastExecutionCrashJob.await())
    }

    /** A crash that can't be recorded (another store holds the crash file) still reaches the earlier default handler. */
    @Test
    fun anUnrecordedCrashStillReachesTheEarlierHandler() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        CrashStorageFactory.create(app).storeCrash()
        val saved = Thread.getDefaultUncaughtExceptionHandler()
        val received = mutableListOf<Throwable>()
        val crash = IllegalStateException("crash")
        try {
            Thread.setDefaultUncaughtExceptionHandler { _, e -> received += e }
            val manager = CrashManagerImpl(CrashRepositoryImpl(CrashStorageFactory.create(app)))
            runCatching { manager.loggingHandler.uncaughtException(Thread.currentThread(), crash) }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved)
        }
        assertSame(crash, received.singleOrNull())
    }
}
