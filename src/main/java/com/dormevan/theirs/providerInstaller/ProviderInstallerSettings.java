/*
 * Gets the DataStore from the ProviderInstallerPreferencesKt property delegate once, at
 * construction, and exposes its data flow wrapped in a ProviderInstallFlowWrapper.
 */
package com.dormevan.theirs.providerInstaller;

import android.content.Context;

import androidx.datastore.core.DataStore;

import kotlin.reflect.KProperty;
import kotlinx.coroutines.flow.Flow;

/**
 * Exposes the provider-related settings persisted in a DataStore.
 */
public final class ProviderInstallerSettings {
    public final Context context;
    public final ProviderInstallFlowWrapper flow;

    public ProviderInstallerSettings(Context context) {
        this.context = context;
        // The delegate's getValue needs the first entry of the delegated property metadata.
        KProperty property = ProviderInstallerPreferencesKt.delegatedProperties[0];
        Flow data = ((DataStore) ProviderInstallerPreferencesKt.providerInstallerPreferencesDelegate
                .getValue(context, property)).getData();
        flow = new ProviderInstallFlowWrapper(data);
    }
}
