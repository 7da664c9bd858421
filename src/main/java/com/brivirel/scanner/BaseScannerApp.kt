/*
 * Sets up the app at startup: it starts a Koin container with the Android context and the app's
 * module list, then runs the initializers that container supplies, in list order. It then loads
 * the initialization module a second time and, on Android 7.1 and later, starts observing
 * documents for shortcuts.
 */
package com.brivirel.scanner

import android.os.Build
import com.brivirel.scanner.di.getAppModule
import com.brivirel.scanner.di.getAdsModule
import com.brivirel.scanner.di.getInitializationModule
import com.brivirel.scanner.di.getSubModule
import com.brivirel.scanner.di.getViewModelModule
import com.brivirel.scanner.documents.db.getDbModule
import com.brivirel.scanner.launch.featureIntroduction.getFeatureIntroductionModule
import com.brivirel.scanner.shortcut.ShortcutsObserver
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.logger.Level
import unnamed.BaseApplication
import unnamed.Initializer
import unnamed.KoinOwner
import unnamed.get
import unnamed.loadKoinModules
import unnamed.named
import unnamed.startKoin

abstract class BaseScannerApp : BaseApplication(), KoinOwner {

    override fun initApplication() {
        startKoin {
            // Koin logs only messages at error level.
            androidLogger(Level.ERROR)
            androidContext(this@BaseScannerApp)
            modules(
                listOf(
                    getInitializationModule(),
                    getAppModule(),
                    getSubModule(),
                    getViewModelModule(),
                    getAdsModule(),
                    getDbModule(),
                    getFeatureIntroductionModule()
                )
            )
        }
        // Runs every initializer registered under the "initializers" qualifier
        val initializers = get<List<Initializer>>(named("initializers"))
        // The initializers can only be resolved from the container, so this loop must come after
        // startKoin.
        for (initializer in initializers) {
            initializer.init()
        }
        // The initialization module is loaded again here, after every initializer has finished.
        loadKoinModules(getInitializationModule())

        // The observer is created only on API level 25 (N_MR1) or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutsObserver(this).observeDocuments()
        }
    }
}
