/*
 * Adapts the shared TransactionManager to the module-initializer and track-id listener interfaces
 * by delegating both calls to TransactionManager.instance, so every initializer object drives the
 * same static state.
 */
package com.brivirel.android.transaction.manager;

import android.app.Application;

import androidx.annotation.Keep;

import com.brivirel.android.module.ModuleInitializer;

import unnamed.LdTrackIdListener;
import unnamed.ModuleConfiguration;

@Keep
public final class TransactionManagerInitializer implements ModuleInitializer, LdTrackIdListener {

    @Override
    public void initModule(Application app, ModuleConfiguration moduleConfig) {
        TransactionManager.instance.initModule(app, moduleConfig);
    }

    @Override
    public void setLdTrackId(String ldTrackId) {
        TransactionManager.instance.setLdTrackId(ldTrackId);
    }
}
