package com.dormevan.install;

import android.content.Context;

import com.dormevan.concierge.Concierge;
import com.dormevan.core.library.SingletonFactory;
import com.google.common.reflect.q_2;

public final class InstallManagerFactory extends SingletonFactory {
    
    /**
     * tracker and concierge are only forwarded to the lambda. The cast assumes getOrCreate returns
     * what the lambda builds.
     */
    public final InstallManager getInstance(final Context context, final q_2 tracker,
                                            final Concierge concierge) {
        return (InstallManager) getOrCreate(new InstallManager$Companion$getInstance$1(context, tracker, concierge));
    }
    
    public static final InstallManagerFactory instance = new InstallManagerFactory();
}
