package com.dormevan.install;

import android.content.Context;

import com.android.billingclient.api.i_2;
import com.dormevan.concierge.Concierge;
import com.dormevan.serialization.json.MoshiFactory;
import com.dormevan.storage.StorageKey;
import com.google.android.exoplayer2.upstream.p_2;
import com.google.common.reflect.q_2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.m0;

public final class InstallManagerImpl implements InstallManager {
    
    /**
     * Once cachedInfo is non-null, it is returned directly without running the coroutine block.
     * While it is null, every call runs the block.
     */
    public final java.lang.Object getInfo(final Continuation p0) {
        final InstallInfo installInfo = cachedInfo;
        return (installInfo != null) ?
                installInfo : p_2.w(p0, m0.for_,
                                    new InstallManagerImpl$getInfo$3(
                                            this, null));
    }
    
    /**
     * Nothing is cached here, so each call runs the block again.
     */
    public final java.lang.Object getInstallEvent(final Continuation p0) {
        return p_2.w(p0, m0.for_, new InstallManagerImpl$getInstallEvent$2(this, null));
    }
    
    public InstallInfo cachedInfo;
    
    public final android.content.Context context;
    
    public final com.dormevan.concierge.Concierge concierge;
    
    public final q_2 tracker;
    
    public final i_2 installStore;
    
    public InstallManagerImpl(final Context context, final q_2 tracker,
                              final Concierge concierge) {
        super();
        this.context = context;
        this.concierge = concierge;
        this.tracker = tracker;
        // The store name is fixed, so every instance builds its store from the same name and the
        // shared Moshi instance.
        this.installStore = new i_2("INSTALL_MANAGER", context, MoshiFactory.moshi);
    }
    
    /**
     * These keys are created once at class load and shared by all instances.
     */
    public static final StorageKey APP_VERSION_KEY = new StorageKey("appVersionKey");
    
    public static final StorageKey BUNDLE_VERSION_KEY = new StorageKey("bundleVersionKey");
    
    public static final StorageKey IS_OLD_USER_KEY = new StorageKey("isOldUserKey");
}
