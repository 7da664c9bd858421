/*
 * Provides the OracleResponseDataStore through SingletonFactory.getOrCreate. It hands getOrCreate
 * a factory object that carries the context and the logger, and callers reach it through the
 * static instance.
 */
package com.dormevan.oracle.impl;

import android.content.Context;

import com.dormevan.core.library.SingletonFactory;
import com.dormevan.spidersense.Logger2;

public final class OracleDataStoreFactory extends SingletonFactory {
    public static final OracleDataStoreFactory instance = new OracleDataStoreFactory();

    public final OracleResponseDataStore getDataStore(Context context, Logger2 spiderSense) {

        return (OracleResponseDataStore) getOrCreate(new OracleResponseDataStore$Companion$getInstance$1(context, spiderSense));
    }
}
