/*
 * Builds the force updater via getOrCreate, giving its provider two lambdas that fetch the minimum
 * required and the minimum suggested build numbers through oracleListener.
 */
package com.dormevan.forceupdater;

import android.content.Context;

import com.dormevan.core.library.SingletonFactory;
import com.dormevan.oracle.OracleListener;

public final class ForceUpdaterFactory extends SingletonFactory {
    
    public final ForceUpdater getInstance(final Context context, final OracleListener oracleListener) {
        // Neither fetch runs here; each lambda only captures oracleListener and runs when it is
        // invoked with a continuation.
        return (ForceUpdater) getOrCreate(
                new ForceUpdaterImplProvider(context, continuation -> ForceUpdaterGetInstance1Kt.fetchMinRequiredBuildNumber(oracleListener, continuation),
                                                         continuation -> ForceUpdaterGetInstance2Kt.fetchMinSuggestedBuildNumber(oracleListener, continuation)));
    }
    
    public static final ForceUpdaterFactory instance = new ForceUpdaterFactory();
}
