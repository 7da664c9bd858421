package com.dormevan.install;

import android.content.Context;

import com.dormevan.concierge.Concierge;
import com.dormevan.core.library.SingletonFactory;

public final class InstallManagerFactory extends SingletonFactory {
    
    /**
     * concierge is only forwarded to the provider. The cast assumes getOrCreate returns what the
     * provider builds.
     */
    public final InstallManager getInstance(final Context context, final Concierge concierge) {
        return (InstallManager) getOrCreate(new InstallManagerProvider(context, concierge));
    }
    
    public static final InstallManagerFactory instance = new InstallManagerFactory();
}
