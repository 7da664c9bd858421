package com.brivirel.scanner.di

import com.brivirel.scanner.bsplibs.oracle.OracleStore
import com.brivirel.scanner.bsplibs.secretmenu.SecretMenuInstaller
import com.brivirel.scanner.getpremium.SubscriptionViewModel
import com.brivirel.scanner.library.ScreenshotAssistantViewModel
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KoinDefinitionsTest {

    /** A1: the definitions that the app's start registers resolve in the Koin it starts. */
    @Test
    fun theRegisteredDefinitionsResolve() {
        val koin = GlobalContext.get()
        koin.get<OracleStore>()
        koin.get<SecretMenuInstaller>()
        koin.get<SubscriptionViewModel>()
        koin.get<ScreenshotAssistantViewModel>()
    }
}
