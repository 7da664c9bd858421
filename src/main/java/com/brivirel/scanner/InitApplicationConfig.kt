/*
 * Serves as the Koin start block. Invoking it registers the application as Koin's Android context
 * and loads the app's eight dependency modules in a single call.
 */
package com.brivirel.scanner

import android.app.Application
import com.brivirel.scanner.di.adsModule
import com.brivirel.scanner.di.appModule
import com.brivirel.scanner.di.bspLibsModule
import com.brivirel.scanner.di.initializationModule
import com.brivirel.scanner.di.subModule
import com.brivirel.scanner.di.viewModelModule
import com.brivirel.scanner.documents.db.dbModule
import com.brivirel.scanner.launch.featureIntroduction.featureIntroductionModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * Koin start configuration of the app: the application context and every module the app defines.
 */
class InitApplicationConfig(private val application: Application) : (KoinApplication) -> Unit {

    override fun invoke(koin: KoinApplication) {
        // Makes the application the Context that module definitions obtain through
        // androidContext().
        koin.androidContext(application)
        // All eight modules are loaded together here; definitions from a module left off this list
        // cannot be resolved anywhere in the app.
        koin.modules(
            initializationModule,
            appModule,
            viewModelModule,
            adsModule,
            featureIntroductionModule,
            dbModule,
            bspLibsModule,
            subModule,
        )
    }
}
