/*
 * Supplies LocalExperimentsManager objects: getInstance wraps its three arguments in a
 * LocalExperimentsManagerProvider and hands that to the inherited getOrCreate.
 */
package com.dormevan.experiments.local;

import android.content.Context;

import com.dormevan.concierge.Concierge;
import com.dormevan.core.library.SingletonFactory;


public final class LocalExperimentsManagerFactory extends SingletonFactory {
    
    /**
     * The cast assumes getOrCreate returns what the provider builds.
     */
    public final LocalExperimentsManager getInstance(final Context context, final Concierge concierge, final java.util.List<String> experiments) {
        return (LocalExperimentsManager) getOrCreate(
                new LocalExperimentsManagerProvider(experiments, context, concierge));
    }
    
    /**
     * Created once during class initialization; callers reach getInstance through this field.
     */
    public static final LocalExperimentsManagerFactory instance = new LocalExperimentsManagerFactory();
}
