/*
 * Exposes the transaction manager setup as a kept public class. initModule delegates to the
 * internal TransactionManager object, and setLdTrackId forwards an id straight to
 * TransactionManagerCore with no initialization check here.
 */
package com.brivirel.android.transaction.manager

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.Config
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.transaction.manager.core.TransactionManagerCore

@Keep
class TransactionManagerInitializer : ModuleInitializer {

    override fun initModule(application: Application, config: Config) {
        TransactionManager.initModule(application, config)
    }

    fun setLdTrackId(ldTrackId: String) {
        TransactionManagerCore.setLdTrackId(ldTrackId)
    }
}
