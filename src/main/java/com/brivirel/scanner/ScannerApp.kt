/*
 * Starts the main process: plants CrashlyticsTree, starts Koin, runs each named initializer,
 * unloads the initialization module and schedules the idle notification. On Android 7.1 and later
 * it also watches documents for shortcuts.
 */
package com.brivirel.scanner

import android.content.Context
import android.os.Build
import androidx.multidex.MultiDex
import com.brivirel.scanner.di.initializationModule
import com.brivirel.scanner.init.Initializer
import com.brivirel.scanner.log.CrashlyticsTree
import com.brivirel.scanner.notifications.retain.IdleScheduler
import com.brivirel.scanner.shortcut.ShortcutsObserver
import org.koin.core.component.get
import org.koin.core.context.startKoin
import org.koin.core.context.unloadKoinModules
import org.koin.core.qualifier.named
import timber.log.Timber

open class ScannerApp : KoinComponentBase() {

    override fun onMainProcessCreate() {
        Timber.plant(CrashlyticsTree())
        // Koin must start before the get calls below; Timber is planted first so initializer logs
        // reach it.
        startKoin(InitApplicationConfig(this))
        get<List<Initializer>>(named("initializers"))
            .forEach { it.init() }
        // Unloaded after the initializers ran, so its definitions can't be resolved later.
        unloadKoinModules(initializationModule)
        // Each start moves the idle retain notification's alarm four days ahead.
        get<IdleScheduler>().scheduleIdle()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutsObserver(this).observeDocuments()
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Needs the base context attached by super first; on Android 5.0 and later it does
        // nothing.
        MultiDex.install(this)
    }
}
