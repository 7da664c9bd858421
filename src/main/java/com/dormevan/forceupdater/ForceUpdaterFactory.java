package com.dormevan.forceupdater;

import android.content.Context;

import com.dormevan.core.library.SingletonFactory;
import com.dormevan.oracle.OracleListener;

public final class ForceUpdaterFactory extends SingletonFactory {
    
    /**
     * Both coroutine lambdas capture oracleListener. The cast assumes getOrCreate returns what the
     * outer lambda builds.
     */
    public final ForceUpdater getInstance(final Context context, final OracleListener oracleListener) {
        return (ForceUpdater) getOrCreate(
                new ForceUpdater$Companion$getInstance$3(context, new ForceUpdater$Companion$getInstance$1(oracleListener, null),
                                                         new ForceUpdater$Companion$getInstance$2(oracleListener, null)));
    }
    
    public static final ForceUpdaterFactory instance = new ForceUpdaterFactory();
}
