/*
 * Hands out ForceUpdater objects through the SingletonFactory base, reached via the shared
 * INSTANCE field.
 */
package com.dormevan.forceupdater;

import android.content.Context;

import com.dormevan.core.library.SingletonFactory;
import com.dormevan.oracle.OracleResponseStore;

public final class ForceUpdaterCompanion extends SingletonFactory {

    public static final ForceUpdaterCompanion INSTANCE = new ForceUpdaterCompanion();

    public final ForceUpdater getInstance(final Context context, final OracleResponseStore responseStore) {

        // Wraps the context and two helpers bound to responseStore into one factory object and
        // passes it to getOrCreate. The cast throws ClassCastException if the result is not a
        // ForceUpdater.
        return (ForceUpdater) getOrCreate(new ForceUpdater$Companion$getInstance$3(context, new ForceUpdater$Companion$getInstance$1(responseStore, null), new ForceUpdater$Companion$getInstance$2(responseStore, null)));
    }
}
