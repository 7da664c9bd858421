package com.brivirel.scanner

import org.robolectric.RuntimeEnvironment
import com.brivirel.scanner.init.Initializer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun applicationStartsKoinAndRunsItsInitializers() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ScannerApp)
        // Koin is started by ScannerApp; the initializer module is unloaded after the list ran.
        val koin = GlobalContext.get()
        assertTrue(koin.getOrNull<List<Initializer>>(org.koin.core.qualifier.named("initializers")) == null)
    }
}
