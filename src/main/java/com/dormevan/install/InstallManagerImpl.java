/*
 * Provides install info and install events by delegating to InstallManagerWorkKt, passing this
 * manager along with its KVStorage named INSTALL_MANAGER and three storage keys.
 */
package com.dormevan.install;

import android.content.Context;

import com.dormevan.concierge.Concierge;
import com.dormevan.serialization.json.MoshiFactory;
import com.dormevan.storage.KVStorage;
import com.dormevan.storage.StorageKey;

import kotlin.coroutines.Continuation;


public final class InstallManagerImpl implements InstallManager {
    
    public final java.lang.Object getInfo(final Continuation continuation) {
        // The field is read once, so the null check and the return see the same value. A non-null
        // cachedInfo returns at once; otherwise computeInstallInfo runs with this manager.
        final InstallInfo installInfo = cachedInfo;
        return (installInfo != null) ?
                installInfo : InstallManagerWorkKt.computeInstallInfo(this, continuation);
    }
    
    public final java.lang.Object getInstallEvent(final Continuation continuation) {
        // No cache is checked here: every call goes to computeInstallEvent.
        return InstallManagerWorkKt.computeInstallEvent(this, continuation);
    }
    
    public InstallInfo cachedInfo;
    
    public final android.content.Context context;
    
    public final com.dormevan.concierge.Concierge concierge;
    
    
    public final KVStorage installStore;
    
    public InstallManagerImpl(final Context context, final Concierge concierge) {
        super();
        this.context = context;
        this.concierge = concierge;
        // Each InstallManagerImpl builds its own KVStorage object in the constructor, using the
        // shared MoshiFactory.moshi.
        this.installStore = new KVStorage("INSTALL_MANAGER", context, MoshiFactory.moshi);
    }
    
    public static final StorageKey APP_VERSION_KEY = new StorageKey("appVersionKey");
    
    public static final StorageKey BUNDLE_VERSION_KEY = new StorageKey("bundleVersionKey");
    
    public static final StorageKey IS_OLD_USER_KEY = new StorageKey("isOldUserKey");
}
